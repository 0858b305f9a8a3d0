/*
 * A tag row kept in mutable fields, with read-only getters that return the same columns under the
 * other names the screens use.
 */
package models

/**
 * A tag (event type) from the event_types table. caldavCalendarId is 0 for a local type;
 * syncType 0 marks a type the user manages in the tag screen.
 */
data class EventType(
    var id: Long?,
    var title: String,
    var color: Int,
    var caldavCalendarId: Int = 0,
    var caldavDisplayName: String = "",
    var syncType: Int = 0
) {
    // The same columns under the names the screens read them by.
    val calendarId get() = caldavCalendarId
    val name get() = title
    /**
     * type reads syncType, so a 0 here means the same as a syncType of 0.
     */
    val type get() = syncType
    fun id() = id
    fun color() = color
}
