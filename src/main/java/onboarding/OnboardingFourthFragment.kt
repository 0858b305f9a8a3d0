package onboarding

import android.view.View
import android.widget.TextView
import app.attrs.ViewIds
import com.daldania.schedule.businessplanner.R

class OnboardingFourthFragment : OnboardingFragment() {



    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {

        viewCache20.clear()
    }

    override val layoutResId = R.layout.fragment_onboarding_4
    /**
     * The cast throws if the view does not exist yet or lacks tvNext.
     */
    override val nextButton: TextView
        get() = findCachedView(ViewIds.tvNext) as TextView
    var viewCache20 = mutableMapOf<Int, View>()

    /**
     * Caches lookups by id in viewCache20. Returns null without a view. Only found views are
     * stored, so misses are retried.
     */
    fun findCachedView(id: Int): View? {
        var cached = viewCache20[id]

        if (cached == null) {
            val rootView = view ?: return null

            cached = rootView.findViewById(id)

            if (cached != null) {
                viewCache20[id] = cached
            }
        }

        return cached
    }
}
