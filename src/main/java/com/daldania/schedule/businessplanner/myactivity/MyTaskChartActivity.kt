/*
 * Shows task charts one month per page in a horizontal pager, with header arrows to step between
 * months and a button to add a task. Every page is a ChartDetailFragment built up front for a
 * fixed window of months around today, and a page index maps to a month offset of position minus
 * rangeMonth. The page listener keeps currentSelectTime, the month label, the add button and the
 * native ad in step with the visible page. addNewTask reads currentSelectTime, and a chart item
 * pick returns that item's time to the caller and closes the screen.
 */
package com.daldania.schedule.businessplanner.myactivity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import activity.ThemedActivity
import app.calendar.adapters.ChartPagerAdapter
import app.task.fragment.ChartDetailFragment
import extensions.AppUtils
import extensions.DayCodeUtils
import helpers.Formatter
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.OnAdsPopupListener
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.models.TaskChartDataItem
import kotlinx.android.synthetic.main.activity_my_task_chart.*
import views.ViewUtils
import java.text.SimpleDateFormat
import org.joda.time.DateTime

@SuppressLint("SimpleDateFormat")
class MyTaskChartActivity : ThemedActivity(), ChartDetailFragment.ChartItemListener {

    private var adManager: AdManager? = null
    /**
     * The pager holds 2 × 24 + 1 = 49 pages, so index 24 is the current month and index 0 is 24
     * months back.
     */
    private val rangeMonth = 24
    /**
     * Holds the month of the visible page, shifted from now by whole months. It keeps today's day
     * of month and time of day, and addNewTask builds its day code from it.
     */
    var currentSelectTime: DateTime = DateTime()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_task_chart)
        setTheme(R.style.Theme_AppCompat_NoActionBar)
        AppUtils.logEvent(this, "TASK_CHART_ACTIVITY")

        val llHeader = findViewById<LinearLayout>(R.id.linearTopBar)
        applyThemeColors(llHeader)

        val llMain = findViewById<LinearLayout>(R.id.linear_parent_chart)
        llMain.setBackgroundColor(
            ContextCompat.getColor(
                this,
                if (AppUtils.getSettings(this).isDarkMode) R.color.dark_theme_background else R.color.gray_background
            )
        )

        applyStatusBarPadding(llMain)

        // The AdManager must exist before setupViewPager, because each ChartDetailFragment is
        // given this reference at construction and would otherwise hold null.
        adManager = AdManager(this, lifecycle, "TaskChartActivity")
        adManager?.initNativeTopHome(
            viewNativeTaskChart, if (AppUtils.getSettings(this).isDarkMode)
                R.layout.layout_adsnative_google_small_dark
            else
                R.layout.layout_adsnative_google_small
        )

        adManager?.initPopupInApp("")

        setupViewPager()
        setupClickListeners()
    }


    private fun setupViewPager() {
        val adapter = ChartPagerAdapter(supportFragmentManager)
        // Reset to now so the label set at the end of setupViewPager shows the current month
        // before any page is selected.
        currentSelectTime = DateTime()

        // One page per month, rangeMonth months before and after the current one
        for (monthOffset in -rangeMonth..rangeMonth) {
            val month = currentSelectTime.plusMonths(monthOffset)
            adapter.addFragment(ChartDetailFragment(month, adManager, this))
        }

        viewpager_chart.adapter = adapter


        viewpager_chart.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                val currentTime = DateTime()

                // This is rebuilt from a fresh DateTime, not by stepping the old value, so the
                // month depends only on the position. For example, position 26 gives now plus 2
                // months and position 0 gives now minus 24.
                currentSelectTime = DateTime().plusMonths(position - rangeMonth)

                // Update month display
                val sdf = SimpleDateFormat("MMM")
                tv_month.text = DayCodeUtils.formatMonth(
                    sdf.format(
                        currentSelectTime.toDate()
                    )
                )

                // Past months hide the add button. If today is in month 5, the page for month 4 of
                // the same year hides it and month 5 shows it. Any month of a later year shows it,
                // because the year test comes first.
                setAddTaskVisible(
                    currentSelectTime.year > currentTime.year ||
                        (currentSelectTime.year == currentTime.year && currentSelectTime.monthOfYear >= currentTime.monthOfYear)
                )


                // Each page decides for itself whether its native ad area is shown.
                if (adapter.getItem(position) is ChartDetailFragment) {
                    setNativeAdVisible((adapter.getItem(position) as ChartDetailFragment).isNativeAdVisible())
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })


        // Start on the page of the current month
        viewpager_chart.post {
            // setCurrentItem fires onPageSelected once the item changes from 0, so the listener
            // above must already be registered for the label and buttons to update.
            viewpager_chart.setCurrentItem(rangeMonth)
        }

        val sdf = SimpleDateFormat("MMM")
        tv_month.text = DayCodeUtils.formatMonth(
            sdf.format(
                currentSelectTime.toDate()
            )
        )
    }

    private fun setupClickListeners() {
        img_prev.setOnClickListener { goToPreviousMonth() }
        img_next.setOnClickListener { goToNextMonth() }
        img_back.setOnClickListener { onBackClick() }
        imAddNewTask.setOnClickListener { onAddPopupClick() }

    }

    private fun goToPreviousMonth() {
        val currentItem = viewpager_chart.currentItem
        // ViewPager clamps out-of-range items, so on the first or last page the arrows do nothing.
        viewpager_chart.setCurrentItem(currentItem - 1)
    }

    private fun goToNextMonth() {
        val currentItem = viewpager_chart.currentItem
        viewpager_chart.setCurrentItem(currentItem + 1)
    }

    private fun onBackClick() {
        onBackPressed()
    }

    /**
     * A new task is opened only after the popup reports it was closed. The other two callbacks do
     * nothing.
     */
    private fun onAddPopupClick() {
        adManager?.showPopInAppPreviewBack(object : OnAdsPopupListener {
            override fun onAdOpened() {

            }

            override fun onAdsClose() {
                addNewTask()
            }

            override fun onReloadPopupAds() {

            }
        })
    }

    private fun addNewTask() {
        AppUtils.logEvent(this, "TASK_CHART_ADD_NEW_TASK_ICON")
        val taskIntent = Intent(this, CustomTaskActivity::class.java)
        val dayCode = Formatter.getDayCode(currentSelectTime)
        taskIntent.putExtra(
            "new_event_start_ts",
            AppUtils.getEventStartTs(this@MyTaskChartActivity, dayCode, true)
        )
        taskIntent.putExtra("new_event_set_hour_duration", true)
        startActivity(taskIntent)
    }


    /**
     * Sets result code 1124 with the item's epoch millis under CHART_TIME_DATA and finishes,
     * handing the chosen time back to the starting screen.
     */
    override fun onTaskSelected(dataItem: TaskChartDataItem) {
        AppUtils.logEvent(this, "TASK_CHART_ITEM_DATA")
        val returnIntent = Intent(this, MainActivity::class.java)
        returnIntent.putExtra("CHART_TIME_DATA", dataItem.dateTime.millis)
        setResult(1124, returnIntent)
        finish()
    }

    fun setAddTaskVisible(show: Boolean) {
        ViewUtils.setVisible(imAddNewTask, show)
    }

    fun setNativeAdVisible(show: Boolean) {
        ViewUtils.setVisible(viewNativeTaskChart, show)
    }

}
