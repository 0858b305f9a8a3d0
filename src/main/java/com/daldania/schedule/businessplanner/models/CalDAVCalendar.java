/*
 * Holds one device calendar's id, names, colour and access level as read from the calendar
 * provider. Every field except the colour is fixed at construction.
 */
package com.daldania.schedule.businessplanner.models;

import android.provider.CalendarContract;

/** A device calendar (a CalendarContract.Calendars row). */
public class CalDAVCalendar {
  private final int id;
  private final String displayName;
  private final String accountName;
  private final String ownerName;
  private int color;
  private final int accessLevel;

  public CalDAVCalendar(int id, String displayName, String accountName, String ownerName, int color,
      int accessLevel) {
    this.id = id;
    this.displayName = displayName;
    this.accountName = accountName;
    this.ownerName = ownerName;
    this.color = color;
    this.accessLevel = accessLevel;
  }

  public int getId() {
    return id;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getAccountName() {
    return accountName;
  }

  public String getOwnerName() {
    return ownerName;
  }

  public int getColor() {
    return color;
  }

  public void setColor(int color) {
    this.color = color;
  }

  /**
   * Joins the name and the account: "Home" and "Personal" give "Home (Personal)".
   */
  public String getFullTitle() {
    return displayName + " (" + accountName + ")";
  }

  /**
   * Contributor and every higher level (editor, owner, root) pass. The read and free/busy levels
   * do not.
   */
  public boolean canWrite() {
    return accessLevel >= CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR;
  }
}
