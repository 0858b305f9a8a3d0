/*
 * Shows months in a horizontal pager, one page per month, and keeps the toolbar title in step with
 * the month on screen. The selected day code drives everything: refreshPages builds 251 month
 * codes centered on it, installs a fresh adapter and page listener, and jumps to the middle page.
 * Swiping writes that page's code back into the selection. resetToToday, the date picker and
 * setSelectedDate each change the selection and then call refreshPages, so the chosen month
 * becomes the new center. refreshPages dereferences viewPager, so it only works after onCreateView
 * has set it.
 */
package app.ui.taskchart

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import app.attrs.ViewIds
import app.calendar.DayPagerAdapter2
import app.calendar.store.EventsListener
import extensions.DayCodeUtils
import support.Formatter
import com.simplemobiletools.commons.views.MyViewPager
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.myactivity.MainActivity
import java.text.SimpleDateFormat
import android.content.res.Resources
import org.joda.time.DateTime
import commons.ColorResolver
import commons.DialogUtils
import commons.ViewUtils

class MonthPagerFragment : CalendarFragmentHolder(), EventsListener {

    private var viewPager: MyViewPager? = null
    private var centerIndex = 0

    private var changed: Boolean = false
    private val pageCount = 251
    private val extraPages = 5


    private var todayCode: String = ""
    private var selectedDayCode: String = ""



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument leaves the selection empty, and getSelectedDateTime then returns
        // null.
        selectedDayCode = arguments
            ?.getString("day_code")
            ?: ""

        todayCode = Formatter.todayDayCode()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_months_days_holder, container, false)

        viewPager = view.findViewById(ViewIds.monthsDaysViewPager)

        // Time-based id for the pager
        val viewId = (System.currentTimeMillis() % 100000).toInt()
        // The id is the clock in milliseconds modulo 100000, so it lies between 0 and 99999.
        viewPager!!.id = viewId

        // The pager is filled before the view is returned, so the first page shown is the selected
        // month.
        refreshPages()



        return view
    }

    // One day code per month, centered on the month of the given day code
    private fun buildDayCodes(centerCode: String): List<String> {

        val result = ArrayList<String>(pageCount)

        // Moving to the first of the month before adding months puts every code on day 1, whatever
        // the day of the center code.
        val base = Formatter
            .parseDayCode(centerCode)
            .withDayOfMonth(1)

        // For 251 pages half is 125, so i runs from -125 to 125, giving exactly pageCount codes
        // with the center month at index 125. For example, centered on a June code, index 124 is
        // May 1 and index 126 is July 1.
        val half = pageCount / 2

        for (i in -half..half) {

            val date = base.plusMonths(i)

            val code = Formatter.getDayCodeFromDateTime(date)

            result.add(code)
        }

        return result
    }

    fun refreshPages() {

        val codes = buildDayCodes(selectedDayCode)

        // A new adapter is built on each call, so the old page list is replaced rather than
        // shifted.
        val adapter = DayPagerAdapter2(
            childFragmentManager,
            codes,
            this
        )

        // 251 / 2 = 125, the index holding the selected month.
        centerIndex = codes.size / 2

        val pager = viewPager!!

        pager.adapter = adapter

        // The listener captures this call's codes list, so a position maps into the pages built
        // here; the listener of the previous build goes first.
        pager.clearOnPageChangeListeners()
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {

                // The selection becomes the page's first-of-month code, so a day chosen earlier is
                // replaced by day 1 of that month.
                selectedDayCode = codes[position]

                val newChanged = isSelectionChanged()

                if (changed != newChanged) changed = newChanged

                updateTitle()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        pager.currentItem = centerIndex

        updateTitle()
    }


    @SuppressLint("SimpleDateFormat")
    fun updateTitle() {

        // The parsed value is turned into a string and parsed again, giving a Joda DateTime for
        // the formatter.
        val date = DateTime(Formatter.parseDayCode(selectedDayCode).toString())

        // Produces a short month name followed by the four-digit year.
        val formatter = SimpleDateFormat("MMM, yyyy")

        val title = formatter.format(date.toDate())

        val localizedTitle =
            DayCodeUtils.localize(title)

        val activity = requireActivity()

        // Only a MainActivity host receives the title; other hosts get none.
        if (activity is MainActivity) {

            activity.setToolbarTitle(localizedTitle, "")
        }
    }


    override fun resetToToday() {

        // The rebuild that follows recenters the pager on today's month.
        selectedDayCode = todayCode

        refreshPages()
    }



    var pageViews = mutableMapOf<Int, View>()


    override fun nextPage() {
        // Moves one month without rebuilding; when the item changes, onPageSelected updates the
        // selection and the title.
        viewPager!!.currentItem += 1
    }

    override fun previousPage() {
        viewPager!!.currentItem -= 1
    }


    override fun showDatePicker() {

        requireActivity().setTheme(
            ColorResolver.resolveTheme(requireContext())
        )

        val view = layoutInflater.inflate(R.layout.date_picker, null)

        val picker = view.findViewById(R.id.datePicker) as DatePicker

        // Looks up the platform id of the date picker's day field so that only the month and year
        // stay visible.
        val dayId = Resources.getSystem()
            .getIdentifier("day", "id", "android")

        val dayPicker = picker.findViewById<View>(dayId)

        ViewUtils.hide(dayPicker)

        // The !! requires a non-empty selection; with an empty day code this throws.
        val pickerTime = getSelectedDateTime()!!

        // DatePicker months are 0-based and Joda's monthOfYear is 1-based, hence the minus one;
        // the day is pinned to 1.
        picker.init(
            pickerTime.year,
            pickerTime.monthOfYear - 1,
            1,
            null
        )

        val dialog = AlertDialog.Builder(requireContext())
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) { _, _ ->

                applyPickedDate(pickerTime, picker)
            }
            .create()

        // The dialog is handed to DialogUtils only while the fragment has an activity.
        getActivity()?.let {
            DialogUtils.setupDialog(
                it,
                view,
                dialog,
                callback = null
            )
        }
    }




    private fun applyPickedDate(
        currentTime: DateTime,
        picker: DatePicker
    ) {

        // picker.month is 0-based, so adding one converts it back; picker month 0 gives January 1
        // of the picked year.
        val newTime = currentTime.withDate(
            picker.year,
            picker.month + 1,
            1
        )

        setSelectedDate(newTime)
    }

    fun getSelectedDateTime(): DateTime? {

        return if (selectedDayCode == "") null
        else {

            val date = Formatter.parseDayCode(selectedDayCode)

            DateTime(date.toString())
        }
    }

    fun setSelectedDate(newTime: DateTime) {

        // Any day can come in here; buildDayCodes later moves the center to day 1.
        val newDayCode = Formatter.getDayCodeFromDateTime(newTime)

        selectedDayCode = newDayCode

        refreshPages()
    }

    fun isSelectionChanged(): Boolean {

        // The codes are compared only after DayCodeUtils.normalize, so only their normalized forms
        // matter.
        return DayCodeUtils.normalize(selectedDayCode) !=
                DayCodeUtils.normalize(todayCode)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearPageViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun clearPageViews() {
        pageViews.clear()
    }

    override fun refreshCurrentPage() {

        val adapter = viewPager?.adapter

        if (adapter is DayPagerAdapter2) {

            // Falls back to position 0 when there is no pager and asks the adapter to refresh the
            // pages around that position.
            adapter.refreshAround(viewPager?.currentItem ?: 0)
        }
    }


}
