/*
 * Feeds a ViewPager from two parallel lists of fragments and tab titles, where index i of one
 * always pairs with index i of the other. addFragment appends to both lists, and the position
 * lookups read them.
 */
package app.calendar.adapters

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.task.fragment.BaseFragment

class TabPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private val fragments = ArrayList<BaseFragment>()
    private val titles = ArrayList<String>()

    fun addFragment(fragment: BaseFragment, title: String) {
        // A fragment that is already added to a FragmentManager is skipped, so neither list grows
        // and no refresh happens.
        if (!fragment.isAdded) {
            fragments.add(fragment)
            titles.add(title)
            notifyDataSetChanged()
        }
    }

    fun getFragments(): ArrayList<BaseFragment> {
        return fragments
    }

    override fun getItem(position: Int): BaseFragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

}
