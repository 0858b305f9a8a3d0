/*
 * The host drives every calendar view through this one type. Every view must implement the five
 * navigation and refresh calls, while the three open ones default to doing nothing or to no
 * selected date.
 */
package app.ui.taskchart

import androidx.fragment.app.Fragment
import org.joda.time.DateTime

/** Base of the calendar tab's views (month, week): the host's today / next / previous / pick-a-date. */
abstract class CalendarFragmentHolder : Fragment() {
    abstract fun resetToToday()
    abstract fun nextPage()
    abstract fun previousPage()
    abstract fun showDatePicker()
    abstract fun refreshCurrentPage()
    open fun clearPageViews() {}
    open fun refreshWeekTitle() {}
    open fun getSelectedDate(): DateTime? = null
}
