/*
 * Base for task-click fragments that must implement refresh and clear a view-id cache whenever
 * their view is destroyed.
 */
package app.task.fragment

import android.view.View
import androidx.fragment.app.Fragment
import app.calendar.adapters.TaskDetailAdapter

abstract class BaseFragment : Fragment(), TaskDetailAdapter.OnTaskClickListener {
    private val viewCache = mutableMapOf<Int, View?>()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Open, and onDestroyView dispatches to any override.
     */
    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Refresh data for this fragment
     */
    abstract fun refresh()
}
