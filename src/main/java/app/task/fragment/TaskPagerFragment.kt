/*
 * Hosts four task pages, all tasks, day, week and month, in a ViewPager linked to a TabLayout, and
 * logs a screen name whenever a tab is selected. onViewCreated calls setupTabs, which creates
 * pagerAdapter. refreshAllPages and selectDateInDayTab act only once that has happened. Outside
 * callers use refreshAllPages to make every page reload and selectDate to switch to the day tab
 * and scroll it to a given date.
 */
package app.task.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.calendar.adapters.TabPagerAdapter
import app.helpers.AppUtils
import com.google.android.material.tabs.TabLayout
import com.daldania.schedule.businessplanner.R
import app.models.Task2
import org.joda.time.DateTime

class TaskPagerFragment : Fragment() {
    /**
     * Null until setupTabs runs; the refresh and date-selection paths skip their work while it is
     * null.
     */
    private var pagerAdapter: TabPagerAdapter? = null
    private var tasks = ArrayList<Task2>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTabs()
    }

    fun refreshAllPages() {
        // Null until setupTabs has run, in which case nothing is refreshed. The pages are the ones
        // the fragment manager holds, which after the view is made anew are not the adapter's own.
        val fragments: List<BaseFragment>? = pagerAdapter?.let { childFragmentManager.fragments.filterIsInstance<BaseFragment>() }
        if (fragments != null) {
            for (fragment in fragments) {
                fragment.refresh()
            }
        }
    }

    /**
     * Applies theme colours, builds the adapter and pages, links the tabs to the pager and
     * installs the tab-change logging.
     */
    fun setupTabs() {
        val llLevelUpAll = requireView().findViewById<FrameLayout>(R.id.llLevelupAll)

        llLevelUpAll.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(), if (AppUtils.settings(requireContext()).isDarkTheme)
                    R.color.dark_theme_background
                else
                    R.color.default_background_color
            )
        )

        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabs)
        tabLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(), if (AppUtils.settings(requireContext())
                        .isDarkTheme
                ) R.color.dark_theme_background else R.color.default_background_color
            )
        )

        pagerAdapter = TabPagerAdapter(
            childFragmentManager
        )

        try {
            AppUtils.trackScreen(requireContext(), "fra_task_all_task")
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }

        // The order fixes page positions: 0 all, 1 day, 2 week, 3 month. onPageSelected and
        // selectDateInDayTab both rely on the day page being at index 1.
        pagerAdapter?.addFragment(DetailTaskAllFragment(), this.getString(R.string.txt_task))
        pagerAdapter?.addFragment(TaskDayFragment(), this.getString(R.string.txt_day))
        pagerAdapter?.addFragment(TaskWeekFragment(), this.getString(R.string.week))
        pagerAdapter?.addFragment(TaskMonthFragment(), this.getString(R.string.txt_month))


        val viewPager = requireView().findViewById<ViewPager>(R.id.viewPagerTaskList)
        viewPager.setAdapter(this.pagerAdapter)

        tabLayout.setupWithViewPager(viewPager)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // From the first tab selection on, a limit of 4 keeps all four pages alive, so
                // switching tabs no longer recreates their views.
                requireView().findViewById<ViewPager>(R.id.viewPagerTaskList)
                    .setOffscreenPageLimit(4)
                var event = ""
                when (position) {
                    0 -> {
                        event = "fra_task_all_task"
                    }

                    1 -> {
                        event = "fra_task_day"
                    }

                    2 -> {
                        event = "fra_task_week"
                    }

                    else -> {
                        event = "fra_task_month"
                    }
                }
                try {
                    AppUtils.trackScreen(requireContext(), event)
                } catch (ex: IllegalStateException) {
                    ex.printStackTrace()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_task_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun selectDate(dateMillis: Long) {
        // The switch is posted to the pager's message queue, so it runs after any work already
        // queued there, such as a pending layout.
        requireView().findViewById<ViewPager>(R.id.viewPagerTaskList).post(Runnable {
            this.selectDateInDayTab(
                dateMillis
            )
        })
    }

    private fun selectDateInDayTab(dateMillis: Long) {
        try {
            // Switches to the day tab at position 1.
            requireView().findViewById<ViewPager>(R.id.viewPagerTaskList).setCurrentItem(1)

            // The page the pager shows, which after the view is made anew is the one the fragment
            // manager kept, not the adapter's own.
            val pagerFragment = pagerAdapter?.instantiateItem(requireView().findViewById(R.id.viewPagerTaskList), 1)
            if (pagerFragment is TaskDayFragment) {
                // Only a TaskDayFragment is scrolled; any other result is ignored.
                pagerFragment.scrollToDate(DateTime(dateMillis))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
