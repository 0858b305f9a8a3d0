/*
 * Implementers may skip onDaySelected, because its default body does nothing.
 */
package app.calendar.store

/** The month host its pages tell when a day is chosen. */
interface EventsListener {
    fun onDaySelected(dayCode: String) {}
}
