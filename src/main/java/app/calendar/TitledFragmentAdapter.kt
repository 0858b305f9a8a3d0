/*
 * Serves pages from two parallel lists, fragments and titles, which addFragment fills together so
 * the same index gives a page and its title. A fragment already added to a manager is ignored.
 * saveState returns null, so the pager gets no saved page state to restore.
 */
package app.calendar

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TitledFragmentAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {
    private val mFragments = ArrayList<Fragment>()
    private val mFragmentTitles: ArrayList<String> = ArrayList()
    fun addFragment(fragment: Fragment, title: String) {
        if (!fragment.isAdded) {
            mFragments.add(fragment)
            mFragmentTitles.add(title)
            notifyDataSetChanged()
        }

    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mFragmentTitles[position]
    }

    override fun saveState(): Parcelable? {
        return null
    }
}
