/*
 * Wraps the app's settings in typed getters and setters for theme, calendar sync, language,
 * reminders, week layout, list display, cached remote config and rating state. Each setter writes
 * one key with apply, so the next read sees the value at once while it reaches disk in the
 * background. Unset keys fall back to fixed defaults or to device state read at each call: the
 * locale's first weekday, the 12/24 hour setting or the default notification sound. Several
 * getters read the same key under other names and always agree. Colour getters come from resources
 * and the dark theme flag, not from stored values.
 */
package calendar.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.text.format.DateFormat;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;

import com.daldania.schedule.businessplanner.R;

/**
 * The app's settings, kept in one SharedPreferences file. It is Java so that Kotlin callers can use
 * both the getX()/setX() and the property forms.
 */
public class Preferences {
  private final Context context;

  private final SharedPreferences prefs;

  public Preferences(Context context) {
    // Keeping the application context means the settings object never holds on to an activity.
    this.context = context.getApplicationContext();
    // Every instance opens the same "Prefs" file in private mode, so instances made from different
    // contexts share values.
    this.prefs = this.context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
  }

  public int getDefaultColor() {
    // Unset, the default is the primary colour resource, read at each call.
    return prefs.getInt("default_color", ContextCompat.getColor(context, R.color.colorPrimary));
  }

  public void setDefaultSeeded(String seeded) {
    prefs.edit().putString("default_seeded", seeded).apply();
  }

  public String getDefaultSeeded() {
    // Unset reads as the empty string.
    return prefs.getString("default_seeded", "");
  }
  /** The dark theme flag; on the first run it is copied from the system. */
  public boolean isDarkTheme() {
    // Reads false until a value is stored.
    return prefs.getBoolean("dark_theme", false);
  }

  public void setDarkTheme(boolean dark) {
    // apply keeps the new value in memory at once, so isDarkTheme and the colour getters see it at
    // their next call.
    prefs.edit().putBoolean("dark_theme", dark).apply();
  }

  public void setDarkModeEnabled(boolean dark) {
    // Another name for setDarkTheme; both write dark_theme, as isDarkMode reads it.
    setDarkTheme(dark);
  }

  public boolean isDarkMode() {
    return isDarkTheme();
  }

  /** 1 for the dark theme, 0 for the light one. */
  public int getThemeType() {
    return isDarkTheme() ? 1 : 0;
  }

  /** True until a dark theme value has been stored. */
  public boolean isFirstRun() {
    // Any stored value, even false, ends the first run, so once setDarkTheme has written the key
    // this stays false.
    return !prefs.contains("dark_theme");
  }

  public boolean isSystemThemeEnabled() {
    // Off by default.
    return prefs.getBoolean("system_theme", false);
  }

  public void setSystemThemeEnabled(boolean enabled) {
    prefs.edit().putBoolean("system_theme", enabled).apply();
  }

  /** The device calendars chosen for sync, as comma separated calendar ids. */
  public String getSelectedCalendarIds() {
    // Empty when unset, which calendarIds reads as no ids.
    return prefs.getString("selected_calendar_ids", "");
  }

  public void setSelectedCalendarIds(String ids) {
    // The string is stored as given, and calendarIds parses it on every call.
    prefs.edit().putString("selected_calendar_ids", ids).apply();
  }

  public String getSyncedCalendars() {
    return getSelectedCalendarIds();
  }

  public void saveCalendarIds(String ids) {
    setSelectedCalendarIds(ids);
  }

  /** The selected calendar ids as a new list the caller may change. */
  public ArrayList<Integer> calendarIds() {
    ArrayList<Integer> ids = new ArrayList<>();
    // Splitting "3,,7 " gives "3", "" and "7 "; blanks are skipped and the rest trimmed, giving
    // [3, 7]. A non-numeric entry throws NumberFormatException.
    for (String id : getSelectedCalendarIds().split(",")) {
      if (!id.trim().isEmpty()) {
        ids.add(Integer.parseInt(id.trim()));
      }
    }
    return ids;
  }

  public ArrayList<Integer> getSelectedCalendarIdList() {
    // Like getVisibleCalendarIds, it returns a fresh list parsed at each call.
    return calendarIds();
  }

  public ArrayList<Integer> getVisibleCalendarIds() {
    return calendarIds();
  }

  /** All calendars start selected until a selection has been saved. */
  public boolean shouldSelectAllCalendars() {
    // Checks only whether the key exists, so an empty stored string still counts as a saved
    // selection.
    return !prefs.contains("selected_calendar_ids");
  }

  public boolean isCalendarSyncEnabled() {
    // Off by default.
    return prefs.getBoolean("calendar_sync", false);
  }

  public void setCalendarSyncEnabled(boolean enabled) {
    prefs.edit().putBoolean("calendar_sync", enabled).apply();
  }

  /** The calendar that "Todolist" events belong to; 0 is the local calendar. */
  public int getDefaultCalendarId() {
    return prefs.getInt("default_calendar_id", 0);
  }

  public String getDeviceIdPrefix() {
    // Empty when unset.
    return prefs.getString("device_id_prefix", "");
  }

  /** Set once the language screen has been shown. */
  public boolean isDoneLanguage() {
    return prefs.getBoolean("language_screen_shown", false);
  }

  /**
   * isDoneLanguage reads this same language_screen_shown key.
   */
  public void setLanguageScreenShown(boolean shown) {
    prefs.edit().putBoolean("language_screen_shown", shown).apply();
  }

  public String getSelectedLanguage() {
    // Holds the picker name that LanguageUtils maps to a code; empty when unset.
    return prefs.getString("selected_language", "");
  }

  public void setSelectedLanguage(String language) {
    prefs.edit().putString("selected_language", language).apply();
  }

  /** How many times the splash screen has opened the app. */
  public int getOpenAppCount() {
    return prefs.getInt("open_app_count", 0);
  }

  public void setOpenAppCount(int count) {
    prefs.edit().putInt("open_app_count", count).apply();
  }

  public void setAppLaunched(boolean launched) {
    prefs.edit().putBoolean("app_launched", launched).apply();
  }

  // Remote config values and their cache.
  public void setConfigLoaded(boolean loaded) {
    prefs.edit().putBoolean("config_loaded", loaded).apply();
  }

  /**
   * Both times read 0 until stored.
   */
  public long getLastConfigTime1() {
    return prefs.getLong("last_config_time_1", 0L);
  }

  public long getLastConfigTime2() {
    return prefs.getLong("last_config_time_2", 0L);
  }

  public void setCachedConfigA(String value) {
    prefs.edit().putString("cached_config_a", value).apply();
  }

  public void setCachedConfigB(String value) {
    prefs.edit().putString("cached_config_b", value).apply();
  }

  public void setCachedConfigC(String value) {
    prefs.edit().putString("cached_config_c", value).apply();
  }

  public void setEnableBanner(boolean enabled) {
    prefs.edit().putBoolean("enable_banner", enabled).apply();
  }

  public void setCountToShowRate(int count) {
    prefs.edit().putInt("count_to_show_rate", count).apply();
  }

  public void setShowBannerCollapsible(boolean show) {
    prefs.edit().putBoolean("show_banner_collapsible", show).apply();
  }

  // Theme colours: they follow the dark theme flag.
  public int getTextColor() {
    // The text colour resource is chosen by the dark theme flag at each call, so a theme switch
    // shows at the next read.
    return ContextCompat.getColor(context, isDarkTheme() ? R.color.white : R.color.text_black);
  }

  public int textColor() {
    return getTextColor();
  }

  public int getPrimaryTextColor() {
    return getTextColor();
  }

  public int getBackgroundColor() {
    // The dark background goes with the dark theme, the grey one otherwise.
    return ContextCompat.getColor(context, isDarkTheme() ? R.color.dark_theme_background : R.color.gray_background);
  }

  public int getPrimaryColor() {
    return ContextCompat.getColor(context, R.color.colorPrimary);
  }

  public int getThemeColor() {
    return getPrimaryColor();
  }

  public int getAccentColor() {
    return ContextCompat.getColor(context, R.color.colorApp);
  }

  /** The tag colour the colour picker marks first: the first colour of its palette. */
  public int getTagColor() {
    // An unset key reads as a fixed colour parsed from its hex text at each call.
    return prefs.getInt("tag_color", Color.parseColor("#583B9D"));
  }

  public int getHighlightColor() {
    return ContextCompat.getColor(context, R.color.color_highlight_weekends);
  }

  public int getWidgetBackground() {
    return ContextCompat.getColor(context, R.color.white);
  }

  public int getWidgetTextColor() {
    return ContextCompat.getColor(context, R.color.text_black);
  }

  // First day of the week: one value, read under several names.
  /** Unset, it follows the locale's first day of the week. */
  public boolean isStartOnSunday() {
    // Calendar.getInstance uses the default locale, so an unset value follows that locale's first
    // weekday.
    return prefs.getBoolean("start_on_sunday", Calendar.getInstance().getFirstDayOfWeek() == Calendar.SUNDAY);
  }

  public void setStartOnSunday(boolean startOnSunday) {
    prefs.edit().putBoolean("start_on_sunday", startOnSunday).apply();
  }

  public boolean getStartOnSunday() {
    return isStartOnSunday();
  }

  public boolean isSundayFirst() {
    return isStartOnSunday();
  }

  public boolean startsOnSunday() {
    return isStartOnSunday();
  }

  /** Calendar.SUNDAY or Calendar.MONDAY. */
  public int getWeekStartDay() {
    // Derived from the same flag, so it always agrees with isStartOnSunday.
    return isStartOnSunday() ? Calendar.SUNDAY : Calendar.MONDAY;
  }

  public boolean getHighlightWeekends() {
    // Off by default.
    return prefs.getBoolean("highlight_weekends", false);
  }

  public void setHighlightWeekends(boolean highlight) {
    prefs.edit().putBoolean("highlight_weekends", highlight).apply();
  }

  public boolean isHighlightEnabled() {
    return getHighlightWeekends();
  }

  /** Unset, it follows the device's 12/24 hour setting. */
  public boolean getUse24HourFormat() {
    // The default is read from the device at each call until a value is stored.
    return prefs.getBoolean("use_24_hour_format", DateFormat.is24HourFormat(context));
  }

  public void setUse24HourFormat(boolean use24Hour) {
    prefs.edit().putBoolean("use_24_hour_format", use24Hour).apply();
  }

  public boolean is24HourFormat() {
    return getUse24HourFormat();
  }

  public boolean isWeekNumbersShown() {
    return prefs.getBoolean("show_week_numbers", false);
  }

  public boolean getShowWeekNumbers() {
    return isWeekNumbersShown();
  }

  public boolean isDayLetterShown() {
    // Shown by default.
    return prefs.getBoolean("show_day_letter", true);
  }

  /** Days shown per page of the week view. */
  public int getWeeklyViewDays() {
    // Seven days when unset.
    return prefs.getInt("weekly_view_days", 7);
  }

  public void setWeeklyViewDays(int days) {
    prefs.edit().putInt("weekly_view_days", days).apply();
  }

  public int getVisibleDays() {
    return getWeeklyViewDays();
  }

  public boolean isDaysCountVisible() {
    return prefs.getBoolean("days_count_visible", true);
  }

  /** Multiplier of the hour row height (weekly_view_row_height) in the day and week views. */
  public float hourHeightScale() {
    // 1f keeps the row height; 1.5f makes each hour half again as tall.
    return prefs.getFloat("hour_height_scale", 1f);
  }

  public void setHourHeightScale(float scale) {
    prefs.edit().putFloat("hour_height_scale", scale).apply();
  }

  /** The hour the day view first scrolls to. */
  public int startHour() {
    // Unset, the view opens at hour 7.
    return prefs.getInt("start_hour", 7);
  }

  /** The screen a widget opens (the view_to_open extra); 6 as FirstOpenActivity falls back to. */
  public int getDefaultView() {
    return prefs.getInt("default_view", 6);
  }

  // Reminders.
  /** Snooze length in minutes; -4 means no snooze. */
  public int getSnoozeTime() {
    // Ten minutes when unset.
    return prefs.getInt("snooze_minutes", 10);
  }

  public void setSnoozeTime(int minutes) {
    prefs.edit().putInt("snooze_minutes", minutes).apply();
  }

  public int snoozeMinutes() {
    return getSnoozeTime();
  }

  public boolean getSnoozeEnabled() {
    // On by default; it is a separate key from the stored minutes.
    return prefs.getBoolean("snooze_enabled", true);
  }

  public void setSnoozeEnabled(boolean enabled) {
    prefs.edit().putBoolean("snooze_enabled", enabled).apply();
  }

  /** The default reminder offset in minutes; 0 is no reminder. */
  public int getReminderMinutes() {
    return prefs.getInt("reminder_minutes", 0);
  }

  public void setReminderMinutes(int minutes) {
    prefs.edit().putInt("reminder_minutes", minutes).apply();
  }

  public boolean getVibrateOnReminder() {
    // Off by default; isVibrateEnabled reads the same key.
    return prefs.getBoolean("vibrate_on_reminder", false);
  }

  public void setVibrateOnReminder(boolean vibrate) {
    prefs.edit().putBoolean("vibrate_on_reminder", vibrate).apply();
  }

  public boolean isVibrateEnabled() {
    return getVibrateOnReminder();
  }

  /** The reminder sound's uri; "silent" for none. Unset, the device's default notification sound. */
  public String getSoundUri() {
    // Unset, the value is the platform's default notification sound uri, built at each read.
    return prefs.getString("sound_uri", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString());
  }

  public void setSoundUri(String uri) {
    prefs.edit().putString("sound_uri", uri).apply();
  }

  public String getAlarmSoundUri() {
    return getSoundUri();
  }

  public String getNotificationRingtone() {
    return getSoundUri();
  }

  public String getSoundName() {
    // Unset, the name is the txt_default string in the current language.
    return prefs.getString("sound_name", context.getString(R.string.txt_default));
  }

  public void setSoundName(String name) {
    prefs.edit().putString("sound_name", name).apply();
  }

  public String getReminderSoundTitle() {
    return getSoundName();
  }

  /** The audio stream reminder sounds play on. */
  public int getStreamType() {
    // Unset, sounds use the alarm stream, so they follow the alarm volume.
    return prefs.getInt("stream_type", AudioManager.STREAM_ALARM);
  }

  public int getAlarmStreamType() {
    return getStreamType();
  }

  // Event types (tags) hidden from the lists, as comma separated ids.
  public String getHiddenEventTypes() {
    // Empty when none is hidden; getEventTypeIds and getTagIds read the same key.
    return prefs.getString("hidden_event_types", "");
  }

  public String getEventTypeIds() {
    return getHiddenEventTypes();
  }

  public String getTagIds() {
    return getHiddenEventTypes();
  }

  // Event lists.
  /** Font size of the month view's events, 4 to 14. */
  public int getFontSize() {
    // 12 when unset.
    return prefs.getInt("font_size", 12);
  }

  public void setFontSize(int size) {
    prefs.edit().putInt("font_size", size).apply();
  }

  /** Events equal in time and title sort by title text when true, else by location. */
  public boolean isSortByTitle() {
    return prefs.getBoolean("sort_by_title", false);
  }

  public boolean getSortByText() {
    return isSortByTitle();
  }

  /** Tasks equal in time and title sort by location when true, else by description. */
  public boolean getUseAlternativeLabel() {
    return prefs.getBoolean("use_alternative_label", false);
  }

  public boolean isAskBeforeAdd() {
    // On by default.
    return prefs.getBoolean("ask_before_add", true);
  }

  /** Past events are drawn dimmed. */
  public boolean isTintEvents() {
    // Dimming is on by default; shouldDimPastEvents reads the same key.
    return prefs.getBoolean("dim_past_events", true);
  }

  public boolean shouldDimPastEvents() {
    return isTintEvents();
  }

  public boolean isCompactMode() {
    return prefs.getBoolean("compact_mode", false);
  }

  public boolean shouldCheckDayOfYear() {
    return prefs.getBoolean("check_day_of_year", false);
  }

  public boolean shouldShowDescription() {
    // On by default.
    return prefs.getBoolean("show_description", true);
  }

  // Settings screen rows.
  public boolean isFirstSettingEnabled() {
    return prefs.getBoolean("first_setting", false);
  }

  public void setFirstSettingEnabled(boolean enabled) {
    prefs.edit().putBoolean("first_setting", enabled).apply();
  }

  public boolean isCelsius() {
    // On by default.
    return prefs.getBoolean("celsius", true);
  }

  public int getSelectedValue() {
    return prefs.getInt("selected_value", 0);
  }

  // Rating.
  public int getLaunchCount() {
    // Counts from 0, and setLaunchCount stores whatever count the caller passes.
    return prefs.getInt("launch_count", 0);
  }

  public void setLaunchCount(int count) {
    prefs.edit().putInt("launch_count", count).apply();
  }

  public void setRateQuestionDeclined(boolean declined) {
    prefs.edit().putBoolean("rate_question_declined", declined).apply();
  }

  /** True sends a good rating to the store listing, false to the in-app review. */
  public boolean shouldRateInStore() {
    return prefs.getBoolean("rate_in_store", false);
  }

  public void setReviewShown(boolean shown) {
    prefs.edit().putBoolean("review_shown", shown).apply();
  }
}
