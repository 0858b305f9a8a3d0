/*
 * Insert, read-all and delete-by-ids operations for stored event types.
 */
package app.calendar.store;

import java.util.List;

import models.EventType;

/** The event_types table. */
public interface EventTypeDao {
  long insert(EventType eventType);
  List<EventType> getEventTypes();
  void deleteEventTypes(List<Long> ids);
}
