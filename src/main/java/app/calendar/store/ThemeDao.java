package app.calendar.store;

/** The theme queries of EventsDatabase; no caller reads the theme table yet. */
public interface ThemeDao {
}
