/*
 * The callback takes no arguments, so it names no particular event.
 */
package listeners

/** Told when events were changed or deleted, so the screen reloads them. */
interface EventsChangeListener {
    fun onEventsChanged()
}
