package app.calendar.store;

import models.EventType;

/** The event_types table. */
public interface EventTypeDao {
  long insert(EventType eventType);
}
