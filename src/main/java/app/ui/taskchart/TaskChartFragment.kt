/*
 * Shows a month-by-month task chart in a ViewPager with 49 chart pages, one for each month from 24
 * months before to 24 months after the moment the pager is built, and opens on the current month.
 * onViewCreated calls initViews, which colors the background and top bar, takes the ad manager
 * from MainActivity when hosted there, then builds the pager and wires the previous and next
 * arrows. Selecting a page updates currentSelectTime and the month label, and chart pages report
 * taps back through onTaskSelected.
 */
package app.ui.taskchart

import app.calendar.adapters.ChartPagerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.task.fragment.ChartDetailFragment
import com.core.adslib.sdk.AdManager
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.models.TaskChartDataItem
import com.daldania.schedule.businessplanner.myactivity.MainActivity
import app.attrs.ViewIds
import org.joda.time.DateTime
import utils.AppUtils
import utils.DayCodeUtils
import java.text.SimpleDateFormat

@SuppressLint("SimpleDateFormat")
class TaskChartFragment : Fragment(), ChartDetailFragment.ChartItemListener {
    /**
     * Month of the selected page; reset to now when the pager is built and moved on each page
     * selection.
     */
    var currentSelectTime = DateTime()

    private var adManager: AdManager? = null
    /**
     * Months on each side of the current one, and also the index of the current-month page, since
     * page i holds offset i - rangeMonth (page 26 is two months ahead).
     */
    private val rangeMonth = 24

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.activity_my_task_chart, container, false)

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private fun goToPreviousMonth(unusedView: View?) {
        val viewPager = requireView().findViewById<ViewPager>(ViewIds.viewpager_chart)
        val currentItem = viewPager.currentItem
        viewPager.setCurrentItem(currentItem - 1)
    }

    private fun goToNextMonth(unusedView: View?) {
        val viewPager = requireView().findViewById<ViewPager>(ViewIds.viewpager_chart)
        val currentItem = viewPager.currentItem
        viewPager.currentItem = currentItem + 1
    }

    private fun scrollToCurrentMonth() {
        val viewPager = requireView().findViewById<ViewPager>(ViewIds.viewpager_chart)
        // Index rangeMonth is the page built with a month offset of zero.
        viewPager.currentItem = rangeMonth
    }

    private fun initViewPager() {
        val adapter = ChartPagerAdapter(childFragmentManager)
        // Pages are built relative to this fresh time.
        currentSelectTime = DateTime()


        for (i in -rangeMonth..rangeMonth) {
            val month = currentSelectTime.plusMonths(i)
            // Each page captures the ad manager as it is now, so adManager must be set before this
            // loop runs.
            val fragment = ChartDetailFragment(month, adManager, this)
            adapter.addFragment(fragment)
        }

        val viewPager = requireView().findViewById<ViewPager>(ViewIds.viewpager_chart)
        viewPager.adapter = adapter

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                val now = DateTime()
                // The month is derived from a new DateTime and the page offset, so position 23
                // means one month back from today.
                val targetMonth = DateTime().plusMonths(position-rangeMonth)
                currentSelectTime = targetMonth
                val tvCurrentMonth = requireView().findViewById<TextView>(ViewIds.tv_month)

                // "MMM" gives the abbreviated month name in the default locale; only its first
                // letter is then capitalized.
                val tempTxt = SimpleDateFormat("MMM").format(currentSelectTime.toDate())
                tvCurrentMonth.text = DayCodeUtils.capitalizeFirst(tempTxt)


                // True when the page's month is the current month or later, e.g. with now in March
                // 2024, Feb 2024 gives false and March 2024 gives true.
                val isForwardEnabled = (targetMonth.year > now.year) ||
                        (targetMonth.year == now.year && targetMonth.monthOfYear >= now.monthOfYear)
                setForwardEnabled(isForwardEnabled)


                // Reads the selected page's own detail state so the host reflects it.
                val currentFragment = adapter.getItem(position)
                if (currentFragment is ChartDetailFragment) {
                    setDetailVisible(currentFragment.isDetailVisible())
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })


        // Posted so the jump to the current month runs later on the UI thread, after the adapter
        // and listener are attached, and the jump then goes through onPageSelected.
        viewPager.post {
            scrollToCurrentMonth()
        }


        // Sets the label from the just-reset time before any page selection has arrived.
        val tvCurrentMonth = requireView().findViewById<TextView>(ViewIds.tv_month)
        val tempTxt = SimpleDateFormat("MMM").format(currentSelectTime.toDate())
        tvCurrentMonth.text = DayCodeUtils.capitalizeFirst(tempTxt)
    }


    private fun setupClickListeners() {
        val btnBack = requireView().findViewById<ImageView>(ViewIds.img_prev)
        val btnForward = requireView().findViewById<ImageView>(ViewIds.img_next)

        btnBack.setOnClickListener { view ->
            goToPreviousMonth(view)
        }

        btnForward.setOnClickListener { view ->
            goToNextMonth(view)
        }
    }

    fun initViews() {
        val llRoot = requireView().findViewById<LinearLayout>(ViewIds.linear_parent_chart)
        val bkgColor: Int = if (AppUtils.getConfig(requireContext()).isDarkTheme())
            R.color.dark_theme_background else R.color.gray_background
        llRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), bkgColor))
        val activity = getActivity()
        // Ad manager and top-bar theme colors are only taken when hosted by MainActivity;
        // otherwise adManager stays null for every page.
        if (activity is MainActivity) {
            adManager = activity.adManager

            val llTopBar = requireView().findViewById<LinearLayout>(ViewIds.linearTopBar)
            activity.applyThemeColors(llTopBar)
        }

        // Must follow the adManager assignment above, since pages take it at construction.
        initViewPager()
        setupClickListeners()
    }

    fun setForwardEnabled(enable: Boolean) {

    }

    fun setDetailVisible(visible: Boolean) {

    }

    //Called by Chart Detail
    override fun onTaskSelected(dataItem: TaskChartDataItem) {

        // Logs the event, then opens the task view at the item's time in epoch milliseconds when
        // hosted by MainActivity.
        AppUtils.logEvent(requireContext(), "TASK_CHART_ITEM_DATA")
        val activity = getActivity()
        if (activity is MainActivity) {
            activity.openTaskView(dataItem.dateTime.millis)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews relies on requireView, so it runs only once the view exists.
        initViews()
    }


}
