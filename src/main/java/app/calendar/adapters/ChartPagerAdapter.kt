/*
 * Holds an append-only list of ChartDetailFragment pages for a pager. Each append tells the pager
 * that the page count changed.
 */
package app.calendar.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import app.task.fragment.ChartDetailFragment

import java.util.ArrayList

class ChartPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private val fragments = ArrayList<ChartDetailFragment>()

    fun addFragment(fragment: ChartDetailFragment) {
        // A fragment that is already added to a host is not appended.
        if (!fragment.isAdded) {
            fragments.add(fragment)
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
