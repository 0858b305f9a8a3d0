/*
 * Base class for onboarding pages: each subclass names a layout and a next button, and the base
 * inflates the layout and, once the view exists, wires the button to the listener. Clicks are
 * ignored until the host assigns the listener.
 */
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

abstract class OnboardingFragment : Fragment() {
    interface OnboardingNextListener {
        fun onNextClicked()
    }

    abstract val layoutResId: Int

    /** Each fragment provides its own next button */
    abstract val nextButton: TextView

    /**
     * Set by the host; it is checked with isInitialized on each click.
     */
    lateinit var listener: OnboardingNextListener

    var viewCache = mutableMapOf<Int, View>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Subclasses that keep their own cache override this, and viewCache is then cleared only if
     * they call super.
     */
    open fun clearViewCache() {

        viewCache.clear()
    }




    /** Binds the next button once the view exists */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindNextButton()
    }

    private fun bindNextButton() {
        // nextButton is read here because subclasses look it up through the fragment's view, which
        // exists only from onViewCreated on.
        nextButton.setOnClickListener { onNextClick(it) }
    }

    private fun onNextClick(view: View) {

        if (::listener.isInitialized) {
            listener.onNextClicked()
        }
    }
}
