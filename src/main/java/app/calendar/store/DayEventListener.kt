/*
 * Lets a page share its vertical scroll and sizes with the host and read back the offset it should
 * restore.
 */
package app.calendar.store

/** The calendar host that the hour views of its pages keep in step (scroll, header and hour heights). */
interface DayEventListener {
    fun syncScrollY(y: Int)
    fun setHeaderImageHeight(height: Int)
    fun setHourHeight(height: Int)
    fun getScrollOffset(): Int
    fun getAvailableHeight(): Int
}
