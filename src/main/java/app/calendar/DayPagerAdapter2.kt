/*
 * Pages through a list of day codes, creating one events fragment per code with the shared
 * listener attached. Each created fragment is kept by position so refreshAround can later ask a
 * page and its neighbours to reload.
 */
package app.calendar

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.ui.taskchart.MonthDayEventsFragment
import app.calendar.store.EventsListener

class DayPagerAdapter2(
    fm: FragmentManager,
    private val mCodes: List<String>,
    private val mListener: EventsListener
) : FragmentStatePagerAdapter(fm) {
    private val fragmentCache = SparseArray<MonthDayEventsFragment>()
    override fun getItem(position: Int): Fragment {
        val bundle = Bundle().apply {
            putString("day_code", mCodes[position])
        }
        val fragment = MonthDayEventsFragment().apply {
            arguments = bundle
        }
        fragment.setListener(mListener)
        fragmentCache.put(position, fragment)
        return fragment
    }

    fun refreshAround(position: Int) {
        // Offsets -1..1 cover the given page and the pages on either side; a position with no
        // cached fragment is skipped by the null-safe call.
        for (offset in -1..1) {
            fragmentCache.get(position + offset)?.reloadEvents()
        }
    }

    override fun getCount(): Int =
        mCodes.size


}
