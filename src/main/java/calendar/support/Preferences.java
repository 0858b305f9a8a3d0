package calendar.support;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.daldania.schedule.businessplanner.R;

/**
 * The app's settings, kept in one SharedPreferences file. It is Java so that Kotlin callers can use
 * both the getX()/setX() and the property forms.
 */
public class Preferences {
  private final Context context;

  private final SharedPreferences prefs;

  public Preferences(Context context) {
    this.context = context.getApplicationContext();
    this.prefs = this.context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
  }

  public int getDefaultColor() {
    return prefs.getInt("default_color", ContextCompat.getColor(context, R.color.colorPrimary));
  }

  public void setDefaultSeeded(String seeded) {
    prefs.edit().putString("default_seeded", seeded).apply();
  }

  public String getDefaultSeeded() {
    return prefs.getString("default_seeded", "");
  }
  /** The dark theme flag; on the first run it is copied from the system. */
  public boolean isDarkTheme() {
    return prefs.getBoolean("dark_theme", false);
  }

  public void setDarkTheme(boolean dark) {
    prefs.edit().putBoolean("dark_theme", dark).apply();
  }

  public void setDarkModeEnabled(boolean dark) {
    setDarkTheme(dark);
  }

  /** True until a dark theme value has been stored. */
  public boolean isFirstRun() {
    return !prefs.contains("dark_theme");
  }

  public boolean isSystemThemeEnabled() {
    return prefs.getBoolean("system_theme", false);
  }

  public void setSystemThemeEnabled(boolean enabled) {
    prefs.edit().putBoolean("system_theme", enabled).apply();
  }

  /** The device calendars chosen for sync, as comma separated calendar ids. */
  public String getSelectedCalendarIds() {
    return prefs.getString("selected_calendar_ids", "");
  }

  public void setSelectedCalendarIds(String ids) {
    prefs.edit().putString("selected_calendar_ids", ids).apply();
  }

  public String getSyncedCalendars() {
    return getSelectedCalendarIds();
  }

  /** Set once the language screen has been shown. */
  public boolean isDoneLanguage() {
    return prefs.getBoolean("language_screen_shown", false);
  }

  public void setLanguageScreenShown(boolean shown) {
    prefs.edit().putBoolean("language_screen_shown", shown).apply();
  }

  public String getSelectedLanguage() {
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
}
