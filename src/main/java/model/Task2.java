/*
 * Holds one events-table row in memory: the columns as fields, plus a second layer of names the
 * screens call, several of which reach the same field. Every construction runs through the
 * 35-argument constructor, since the one-argument constructor delegates and copy rebuilds. Adding
 * a column therefore means editing each positional call, AppUtils.syncCalendars among them.
 * Reminders sit in three minutes/type slot pairs, and getReminders and setReminders turn them into
 * a list and back. The three transient fields hold editor state that Java serialization skips, so
 * it is lost whenever the row is serialized, such as in a Serializable extra.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the events table: a task or an event. The fields follow the table's column order,
 * which is the order of the constructor's arguments. Times are in seconds.
 *
 * <p>The type column tells them apart: {@link #TYPE_EVENT} (0) for events, including imported,
 * synced and contact rows, and {@link #TYPE_TASK} (1) for the app's own tasks. In flags, bit 1
 * marks an all-day row and bit 8 a done task.
 */
public class Task2 implements Serializable {
  public static final int TYPE_EVENT = 0;
  public static final int TYPE_TASK = 1;
  public static final int FLAG_ALL_DAY = 1;
  public static final int FLAG_DONE = 8;

  /**
   * Boxed so a row not yet in the table can hold null, as AppUtils.syncCalendars passes for a
   * first import.
   */
  private Long id;
  private long startTS;
  private long endTS;
  private String title;
  private String location;
  private String description;
  /**
   * Minutes before the start; -1 leaves the slot empty, and getReminderCount and getReminders skip
   * that slot.
   */
  private int reminder1Minutes;
  private int reminder2Minutes;
  private int reminder3Minutes;
  private int reminder1Type;
  private int reminder2Type;
  private int reminder3Type;
  /**
   * Seconds between occurrences, added straight to second timestamps when reminders are planned; 0
   * or less means no repeat.
   */
  private int repeatInterval;
  private int repeatRule;
  /**
   * In seconds; AppUtils.nextReminderTs treats 0 or less as no limit and compares the value with
   * an occurrence's start.
   */
  private long repeatLimit;
  /**
   * getDismissedKeys returns this same list, and copy hands it to the new row as the same object,
   * so a change through any of them shows in all.
   */
  private ArrayList<String> repetitionExceptions;
  private String attendees;
  private String importId;
  private String timeZone;
  /**
   * Read through bit masks; setStatus replaces the whole value.
   */
  private int flags;
  private long eventType;
  private String eventTypeName;
  private long parentId;
  private long lastUpdated;
  private String source;
  private int availability;
  /**
   * Also read as colorValue, defaultColor and getCategoryColor; syncCalendars fills it with the
   * device calendar's colour.
   */
  private int color;
  /**
   * TYPE_EVENT or TYPE_TASK; isTask and the list filters built on it read only this field.
   */
  private int type;
  private long interestingId;
  private int enableNotifyInteresting;
  /**
   * Null until set; after normalize, a row with no list holds empty text.
   */
  private String subTask;
  /**
   * Written by setCompletedLate and by setDone.
   */
  private int completeStatus;
  private int priority;
  /**
   * Nonzero makes AppUtils.notifyTask open the full-screen alarm instead of posting a
   * notification.
   */
  private int alarmReminder;
  private String url;

  /**
   * Arguments are positional in column order, so swapping two of the same type, such as location
   * and description, still compiles and mixes the columns. The exceptions list is kept as passed.
   */
  public Task2(
      Long id,
      long startTS,
      long endTS,
      String title,
      String location,
      String description,
      int reminder1Minutes,
      int reminder2Minutes,
      int reminder3Minutes,
      int reminder1Type,
      int reminder2Type,
      int reminder3Type,
      int repeatInterval,
      int repeatRule,
      long repeatLimit,
      ArrayList<String> repetitionExceptions,
      String attendees,
      String importId,
      String timeZone,
      int flags,
      long eventType,
      String eventTypeName,
      long parentId,
      long lastUpdated,
      String source,
      int availability,
      int color,
      int type,
      long interestingId,
      int enableNotifyInteresting,
      String subTask,
      int completeStatus,
      int priority,
      int alarmReminder,
      String url) {
    this.id = id;
    this.startTS = startTS;
    this.endTS = endTS;
    this.title = title;
    this.location = location;
    this.description = description;
    this.reminder1Minutes = reminder1Minutes;
    this.reminder2Minutes = reminder2Minutes;
    this.reminder3Minutes = reminder3Minutes;
    this.reminder1Type = reminder1Type;
    this.reminder2Type = reminder2Type;
    this.reminder3Type = reminder3Type;
    this.repeatInterval = repeatInterval;
    this.repeatRule = repeatRule;
    this.repeatLimit = repeatLimit;
    this.repetitionExceptions = repetitionExceptions;
    this.attendees = attendees;
    this.importId = importId;
    this.timeZone = timeZone;
    this.flags = flags;
    this.eventType = eventType;
    this.eventTypeName = eventTypeName;
    this.parentId = parentId;
    this.lastUpdated = lastUpdated;
    this.source = source;
    this.availability = availability;
    this.color = color;
    this.type = type;
    this.interestingId = interestingId;
    this.enableNotifyInteresting = enableNotifyInteresting;
    this.subTask = subTask;
    this.completeStatus = completeStatus;
    this.priority = priority;
    this.alarmReminder = alarmReminder;
    this.url = url;
  }

  /** A row that carries only a title, such as a list's section header (id -1). */
  public Task2(long id) {
    // Every text column, title included, stays null until it is set or normalize runs; reminder
    // slots are empty (-1), the event type is 1 and the type is TYPE_TASK.
    this(id, 0L, 0L, null, null, null, -1, -1, -1, 0, 0, 0, 0, 0, 0L, new ArrayList<>(), null, null,
        null, 0, 1L, null, 0L, 0L, null, 0, 0, TYPE_TASK, 0L, 0, null, 0, 0, 0, null);
  }

  /** The same row moved to other times and colour. */
  public Task2 copy(long startTs, long endTs, int color) {
    return new Task2(id, startTs, endTs, title, location, description, reminder1Minutes,
        reminder2Minutes, reminder3Minutes, reminder1Type, reminder2Type, reminder3Type,
        repeatInterval, repeatRule, repeatLimit, repetitionExceptions, attendees,
        importId, timeZone, flags, eventType, eventTypeName, parentId, lastUpdated, source,
        availability, color, type, interestingId, enableNotifyInteresting, subTask, completeStatus,
        priority, alarmReminder, url);
  }

  public Long getId() {
    return id;
  }

  public long getStartTS() {
    return startTS;
  }

  public long getEndTS() {
    return endTS;
  }

  public String getTitle() {
    return title;
  }

  public String getLocation() {
    return location;
  }

  public String getDescription() {
    return description;
  }

  public int getReminder1Minutes() {
    return reminder1Minutes;
  }

  public int getReminder2Minutes() {
    return reminder2Minutes;
  }

  public int getReminder3Minutes() {
    return reminder3Minutes;
  }

  public int getReminder1Type() {
    return reminder1Type;
  }

  public int getReminder2Type() {
    return reminder2Type;
  }

  public int getReminder3Type() {
    return reminder3Type;
  }

  public int getRepeatInterval() {
    return repeatInterval;
  }

  public int getRepeatRule() {
    return repeatRule;
  }

  public long getRepeatLimit() {
    return repeatLimit;
  }

  public ArrayList<String> getRepetitionExceptions() {
    return repetitionExceptions;
  }

  /** The day codes whose occurrence is taken out (the repetition exceptions). */
  public ArrayList<String> getDismissedKeys() {
    return repetitionExceptions;
  }

  public String getAttendees() {
    return attendees;
  }

  public String getImportId() {
    return importId;
  }

  public String getTimeZone() {
    return timeZone;
  }

  public int getFlags() {
    return flags;
  }

  public long getEventType() {
    return eventType;
  }

  public String getEventTypeName() {
    return eventTypeName;
  }

  public long getParentId() {
    return parentId;
  }

  public long getLastUpdated() {
    return lastUpdated;
  }

  public String getSource() {
    return source;
  }

  public int getAvailability() {
    return availability;
  }

  public int getColor() {
    return color;
  }

  public int getType() {
    return type;
  }

  public long getInterestingId() {
    return interestingId;
  }

  public int getEnableNotifyInteresting() {
    return enableNotifyInteresting;
  }

  public String getSubTask() {
    return subTask;
  }

  public int getCompleteStatus() {
    return completeStatus;
  }

  public int getPriority() {
    return priority;
  }

  public int getAlarmReminder() {
    return alarmReminder;
  }

  public String getUrl() {
    return url;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setFlags(int flags) {
    this.flags = flags;
  }

  public void setRepeatInterval(int repeatInterval) {
    this.repeatInterval = repeatInterval;
  }

  /** Null clears the rule. */
  public void setRepeatRule(Integer repeatRule) {
    this.repeatRule = repeatRule == null ? 0 : repeatRule;
  }

  public void setRepeatLimit(long repeatLimit) {
    this.repeatLimit = repeatLimit;
  }

  public void setParentId(long parentId) {
    this.parentId = parentId;
  }

  public void setSubTask(String subTask) {
    this.subTask = subTask;
  }

  // Derived members: other names the screens use for the columns above.

  public boolean isTask() {
    return type == TYPE_TASK;
  }

  /** The task lists keep only the task rows of a loaded range. */
  public boolean isVisible() {
    return isTask();
  }

  public boolean isActive() {
    return isTask();
  }

  public boolean isDisplayable() {
    return isTask();
  }

  /**
   * Looks at no date: true for every task row, like isVisible, isActive and isDisplayable.
   */
  public boolean isDueOn() {
    return isTask();
  }

  public boolean isDone() {
    // Tests only the done bit, so an event row with bit 8 set also reads as done; isTaskCompleted
    // adds the type check.
    return (flags & FLAG_DONE) != 0;
  }

  public boolean isCompleted() {
    return isDone();
  }

  public boolean isTaskCompleted() {
    return isTask() && isDone();
  }

  /** The flags value, whose bit 8 marks a done task. */
  public int getStatus() {
    return flags;
  }

  public void setStatus(int status) {
    // Replaces all flags: an all-day row (1) given setStatus(8) loses all-day, while getStatus() |
    // FLAG_DONE keeps it.
    this.flags = status;
  }

  /** complete_status: 1 when the task was marked done after its start time had passed. */
  public void setCompletedLate(int completedLate) {
    this.completeStatus = completedLate;
  }

  /**
   * Writes only completeStatus and leaves the done bit in flags alone, so isDone does not change.
   */
  public void setDone(int completedLate) {
    setCompletedLate(completedLate);
  }

  public boolean isAllDay() {
    return (flags & FLAG_ALL_DAY) != 0;
  }

  public boolean isPastEvent() {
    // Compares the end, not the start, with now in seconds, strictly, so a row ending in the
    // current second is not past yet.
    return endTS < System.currentTimeMillis() / 1000;
  }

  public boolean isPast() {
    return isPastEvent();
  }

  public boolean isRepeating() {
    // Only repeatInterval decides, so a row with a repeatRule but an interval of 0 does not
    // repeat.
    return repeatInterval > 0;
  }

  public Long id() {
    return id;
  }

  public String title() {
    return title;
  }

  public String sortTitle() {
    return title;
  }

  public String sortLocation() {
    return location;
  }

  public long getStartTime() {
    return startTS;
  }

  public long getEndTime() {
    return endTS;
  }

  public long getStartTs() {
    return startTS;
  }

  public long getEndTs() {
    return endTS;
  }

  public long startTs() {
    return startTS;
  }

  public long endTs() {
    return endTS;
  }

  /** The start of the occurrence this row stands for (a repeating row's copy carries its own). */
  public long getOccurrenceTs() {
    return startTS;
  }

  public long getSortKey() {
    return startTS;
  }

  /**
   * The columns cross over here: getSubtitle gives the description and getText gives the location.
   */
  public String getSubtitle() {
    return description;
  }

  public String getText() {
    return location;
  }

  /** The first reminder in minutes; -1 is none. */
  public int getReminder() {
    return reminder1Minutes;
  }

  public int getReminderCount() {
    // Slots are counted independently, so a row built with 10, -1, 30 counts 2.
    int count = 0;
    if (reminder1Minutes != -1) count++;
    if (reminder2Minutes != -1) count++;
    if (reminder3Minutes != -1) count++;
    return count;
  }

  /** The tag (event type) the row is filed under. */
  public long calendarId() {
    // Returns eventType, not a device calendar; getCalendarId reads that from source.
    return eventType;
  }

  public int defaultColor() {
    return color;
  }

  public int colorValue() {
    return color;
  }

  public String getCategoryName() {
    return eventTypeName;
  }

  public int getCategoryColor() {
    return color;
  }

  /** The source column: "Todolist" for the app's own rows, "caldav-<id>" for synced ones. */
  public String getCalendarName() {
    return source;
  }

  /** The device calendar id of a synced row ("caldav-<id>"), else 0. */
  public int getCalendarId() {
    // caldav-12 gives 12; a suffix that is not a number or too large for an int, and any other
    // source, give 0.
    if (source != null && source.startsWith("caldav-")) {
      try {
        return Integer.parseInt(source.substring("caldav-".length()));
      } catch (NumberFormatException e) {
        return 0;
      }
    }
    return 0;
  }

  /** The device calendar the row comes from (its calendar id). */
  public int getDeviceId() {
    return getCalendarId();
  }

  public String getSubTasksJson() {
    return subTask;
  }

  public void setSubTasksJson(String json) {
    this.subTask = json;
  }

  public String getAttendeesJson() {
    return attendees;
  }

  /** A detached occurrence points back to its series through parent_id. */
  public long getOriginalId() {
    return parentId;
  }

  public void setOriginalId(long originalId) {
    this.parentId = originalId;
  }

  /** import_id, the key a synced row is matched by. */
  public String getSyncKey() {
    return importId;
  }

  public void setSyncKey(String syncKey) {
    this.importId = syncKey;
  }

  public int getRepeatSeconds() {
    return repeatInterval;
  }

  public void setRepeatSeconds(int repeatSeconds) {
    this.repeatInterval = repeatSeconds;
  }

  /**
   * getRepeatDays, setRepeatDays and setRepeatType all reach repeatRule, just as getRepeatSeconds
   * and setRepeatSeconds reach repeatInterval.
   */
  public int getRepeatDays() {
    return repeatRule;
  }

  public void setRepeatDays(int repeatDays) {
    this.repeatRule = repeatDays;
  }

  public void setRepeatType(int repeatType) {
    this.repeatRule = repeatType;
  }

  public void setRepeatEnd(long repeatEnd) {
    this.repeatLimit = repeatEnd;
  }

  /** Gives null text columns the empty text the screens read. */
  public void normalize() {
    // eventTypeName, importId, timeZone, source and url are left null.
    if (title == null) title = "";
    if (location == null) location = "";
    if (description == null) description = "";
    if (attendees == null) attendees = "";
    if (subTask == null) subTask = "";
  }

  // The editor's names (CustomTaskActivity).

  /** 1 when the task is done, else 0. */
  public int getState() {
    return isDone() ? 1 : 0;
  }

  /** The set reminder slots (minutes -1 is an empty slot). */
  public java.util.List<com.daldania.schedule.businessplanner.models.Reminder> getReminders() {
    // A new list on each call, so editing it changes nothing until it goes back through
    // setReminders. Empty slots are skipped, so slot 3 can end up at index 0.
    ArrayList<com.daldania.schedule.businessplanner.models.Reminder> list = new ArrayList<>();
    if (reminder1Minutes != -1) list.add(new com.daldania.schedule.businessplanner.models.Reminder(reminder1Minutes, reminder1Type));
    if (reminder2Minutes != -1) list.add(new com.daldania.schedule.businessplanner.models.Reminder(reminder2Minutes, reminder2Type));
    if (reminder3Minutes != -1) list.add(new com.daldania.schedule.businessplanner.models.Reminder(reminder3Minutes, reminder3Type));
    return list;
  }

  /** Fills the three reminder slots in order; the slots left over are emptied. */
  public void setReminders(java.util.List<com.daldania.schedule.businessplanner.models.Reminder> reminders) {
    int n = reminders.size();
    // Only the first three entries are kept, and an empty list empties every slot. One 10-minute
    // reminder fills slot 1 and sets slots 2 and 3 to -1 with type 0.
    reminder1Minutes = n > 0 ? reminders.get(0).getMinutes() : -1;
    reminder1Type = n > 0 ? reminders.get(0).getType() : 0;
    reminder2Minutes = n > 1 ? reminders.get(1).getMinutes() : -1;
    reminder2Type = n > 1 ? reminders.get(1).getType() : 0;
    reminder3Minutes = n > 2 ? reminders.get(2).getMinutes() : -1;
    reminder3Type = n > 2 ? reminders.get(2).getType() : 0;
  }

  public long getStartDate() {
    return startTS;
  }

  /** Moves the start and keeps the duration. */
  public void setStartDate(long startDate) {
    // The end moves first, while startTS still holds the old start: start 1000, end 4600 and
    // setStartDate(2000) give end 5600, keeping 3600 s.
    endTS += startDate - startTS;
    startTS = startDate;
  }

  public void setStartTS(long startTS) {
    // Unlike setStartDate, this moves only the start, so the duration changes; setEndTS likewise
    // moves only the end.
    this.startTS = startTS;
  }

  public void setEndTS(long endTS) {
    this.endTS = endTS;
  }

  public long getLastModified() {
    return lastUpdated;
  }

  public void setLastModified(long lastModified) {
    this.lastUpdated = lastModified;
  }

  public long getCurrentTimestamp() {
    // The current time in seconds, not a stored value; lastUpdated is left as it is.
    return System.currentTimeMillis() / 1000;
  }

  /**
   * The editor's reminder state (next notification time, times fired, snooze time). No column holds
   * it: it lives with this object while a screen works on the row.
   */
  private transient Long notificationTime;

  private transient int repeatCount;

  private transient long snoozeTime;

  public Long getNotificationTime() {
    return notificationTime;
  }

  public void setNotificationTime(Long notificationTime) {
    this.notificationTime = notificationTime;
  }

  public int getRepeatCount() {
    return repeatCount;
  }

  public void setRepeatCount(int repeatCount) {
    this.repeatCount = repeatCount;
  }

  public int getReminderType() {
    // Reads only slot 1's type, as setReminderType writes it; the other slots go through
    // getReminders and setReminders.
    return reminder1Type;
  }

  public void setReminderType(int reminderType) {
    this.reminder1Type = reminderType;
  }

  public long getSnoozeTime() {
    return snoozeTime;
  }

  public void setSnoozeTime(long snoozeTime) {
    this.snoozeTime = snoozeTime;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public void setEventType(long eventType) {
    this.eventType = eventType;
  }

  public void setEventTypeName(String eventTypeName) {
    this.eventTypeName = eventTypeName;
  }

  public void setColor(int color) {
    this.color = color;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public void setAttendees(String attendees) {
    this.attendees = attendees;
  }
}
