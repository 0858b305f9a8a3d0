/*
 * Every time-range query takes its bounds in the order declared here, and that order differs
 * between methods: getEvent and getEvents take the end before the start, while
 * getLocalEventsStartingBetween takes the start first. Lists hold one entry per matching row.
 */
package app.calendar.store;

import java.util.List;

import model.Task2;

/**
 * The events table's queries; EventDaoImpl runs them. Ranges are in seconds. Task2 and Long
 * results are null when no row matches.
 */
public interface EventDao {
  long insert(Task2 task);
  void deleteEvents(List<Long> ids);
  int deleteBySourceAndImportId(String source, String importId);
  void updateRepetitionExceptions(String exceptions, long id);
  void updateFlags(long id, int newFlags);
  void updateRepeatLimit(long newLimit, long id);
  void updateImportIdAndSource(String importId, String source, long id);
  void resetEventType(long fromTypeId);
  List<Task2> getEvent(long id, long endRange, long startRange);
  List<Task2> getOneTimeEventWithId(long id, long endRange, long startRange);
  /**
   * A call with two longs picks this range overload rather than getEvents(List<Long>).
   */
  List<Task2> getEvents(long endRange, long startRange);
  List<Task2> getEvents(List<Long> ids);
  Task2 getLocalEvent(long eventId);
  Task2 loadEventById(long id);
  Task2 getEventById(long eventId);
  Task2 getEventWithImportId(String importId);
  List<Task2> getEventByTypes(long endRange, List<Long> typeIds);
  List<Task2> getOneTimeEventsByTypes(long endRange, long startRange, List<Long> typeIds);
  List<Task2> getLocalEventsStartingBetween(long startRange, long endRange, List<Long> typeIds);
  List<Task2> getEventsBySource(String source);
  List<Long> getIdsByEventType(long eventType);
  List<Long> getIdsByEventTypes(List<Long> eventTypes);
  List<Long> getParentIdsByParentIds(List<Long> ids);
  List<Task2> getImportedEvents();
  List<Task2> getImportedEventsByIds(List<Long> ids);
  List<Long> getImportIdsBySource(String source);
  Long findIdByImportId(String importId);
  List<Task2> getContactAnniversaryEvents();
  List<Task2> getBirthdayEvents();
  List<Task2> searchEvents(String query);
  List<Task2> getDailyEvent(long endRange, long startRange);
  List<Task2> getRepeatingEventBefore(long eventId, long newFrom);
  List<Task2> getEventsNeedingReminders(long now);
  List<Task2> getRepeatingEvent(long newFrom);

  /**
   * findById, getTask and loadTask all return exactly what getEventById returns for the same id.
   */
  default Task2 findById(long id) {
    return getEventById(id);
  }

  default Task2 getTask(long id) {
    return getEventById(id);
  }

  default Task2 loadTask(long id) {
    return getEventById(id);
  }

  /** The rows are local, so there is no device calendar copy to delete as well. */
  default void deleteEvents(List<Long> ids, boolean deleteFromCalendar) {
    // The flag is ignored, so this deletes by id only, the same as the one-argument form.
    deleteEvents(ids);
  }
}
