/*
 * Creates one DayViewFragment per day code for a pager, passing the code under "day_code" together
 * with the shared listener. It records each fragment it creates by position, so the helper methods
 * can reload, scroll or refresh the pages next to a given one.
 */
package app.calendar

import android.os.Bundle
import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import app.calendar.store.DayEventListener
import app.ui.taskchart.DayViewFragment

class DayPagerAdapter(
  fm: FragmentManager,
  private val dayCodes: List<String>,
  private val listener: DayEventListener
) : FragmentStatePagerAdapter(fm) {

  /**
   * Keyed by pager position and filled only in getItem. A position with no fragment created there
   * returns null, and the helpers below skip it.
   */
  val fragments = SparseArray<DayViewFragment>()

  override fun getItem(position: Int): Fragment {
    val day = dayCodes[position]
    val fragment = DayViewFragment()
    val args = Bundle()
    args.putString("day_code", day)
    fragment.arguments = args
    fragment.callback = listener
    fragments.put(position, fragment)
    return fragment
  }

  override fun getCount(): Int = dayCodes.size

  fun notifyFragmentsAround(position: Int) {
    // Обновляем текущий и соседние
    for (i in position - 1..position + 1) {
      fragments.get(i)?.reloadEvents()
    }
  }

  /**
   * Gives both adjacent pages the same vertical offset y and leaves the page at position itself
   * unchanged.
   */
  fun updateNeighbors(position: Int, y: Int) {
    fragments.get(position - 1)?.scrollToY(y)
    fragments.get(position + 1)?.scrollToY(y)
  }

  fun refreshNeighbors(position: Int) {
    fragments.get(position - 1)?.refreshLayoutIfHidden()
    fragments.get(position + 1)?.refreshLayoutIfHidden()
  }

}
