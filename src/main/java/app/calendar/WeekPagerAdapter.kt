package app.calendar

import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.calendar.store.DayEventListener
import app.ui.taskchart.DayEventsFragment

class WeekPagerAdapter(
    fm: FragmentManager,
    private val mWeekTimestamps: List<Long>,
    private val mListener: DayEventListener,
) : FragmentStatePagerAdapter(fm) {
    /**
     * Holds the fragment shown at each page position, built by getItem or restored by the fragment
     * manager. A position with no fragment yet reads as null, so the calls below skip it.
     */
    private val fragments = SparseArray<DayEventsFragment>()

    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        val item = mWeekTimestamps[position]
        bundle.putLong("week_start_timestamp", item)
        val fragment = DayEventsFragment()
        fragment.arguments = bundle
        fragment.setListener(mListener)
        fragments.put(position, fragment)
        return fragment
    }

    /** Pages the manager restored after a recreation skip getItem, so they get the listener here. */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as DayEventsFragment
        fragment.setListener(mListener)
        fragments.put(position, fragment)
        return fragment
    }

    fun getFragments() = fragments

    override fun getCount(): Int = mWeekTimestamps.size

    /**
     * Only the pages on either side of index are updated. On the first or last page the missing
     * side is null and skipped.
     */
    fun updateNeighbours(index: Int, visibleDay: Int) {
        fragments[index - 1]?.updateDay(visibleDay)
        fragments[index + 1]?.updateDay(visibleDay)
    }

    fun refreshRange(index: Int) {
        // Unlike the neighbour methods, this range includes index itself.
        for (i in (index - 1)..(index + 1))
            fragments[i]?.prefetch()
    }

    fun refreshNeighbours(index: Int) {
        fragments[index - 1]?.refresh()
        fragments[index + 1]?.refresh()
    }
}
