/*
 * One onboarding page with its own layout, whose next button is found in the fragment's view and
 * cached by id until the view is destroyed.
 */
package onboarding

import android.view.View
import android.widget.TextView
import app.attrs.ViewIds
import com.daldania.schedule.businessplanner.R

class OnboardingFirstFragment : OnboardingFragment() {


    override fun onDestroyView() {
        super.onDestroyView()
        // super.onDestroyView already calls the overridden clearViewCache, so views from the old
        // hierarchy are never returned after recreation.
        clearViewCache()
    }

    override fun clearViewCache() {

        cachedViews.clear()
    }

    override val layoutResId = R.layout.fragment_onboarding_1
    override val nextButton: TextView
        get() = findCachedView(ViewIds.tvNext) as TextView
    var cachedViews = mutableMapOf<Int, View>()

    /**
     * Returns null before the view exists; only views that are found are stored, so misses are
     * retried.
     */
    fun findCachedView(id: Int): View? {
        var cached = cachedViews[id]

        if (cached == null) {
            val rootView = view ?: return null

            cached = rootView.findViewById(id)

            if (cached != null) {
                cachedViews[id] = cached
            }
        }

        return cached
    }
}
