package model;

import java.util.ArrayList;

/**
 * One row of the events table: a task or an event. The fields follow the table's column order,
 * which is the order of the constructor's arguments.
 */
public class Task2 {
  private Long id;
  private long startTS;
  private long endTS;
  private String title;
  private String location;
  private String description;
  private int reminder1Minutes;
  private int reminder2Minutes;
  private int reminder3Minutes;
  private int reminder1Type;
  private int reminder2Type;
  private int reminder3Type;
  private int repeatInterval;
  private int repeatRule;
  private long repeatLimit;
  private ArrayList<String> repetitionExceptions;
  private String attendees;
  private String importId;
  private String timeZone;
  private int flags;
  private long eventType;
  private String eventTypeName;
  private long parentId;
  private long lastUpdated;
  private String source;
  private int availability;
  private int color;
  private int type;
  private long interestingId;
  private int enableNotifyInteresting;
  private String subTask;
  private int completeStatus;
  private int priority;
  private int alarmReminder;
  private String url;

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
}
