/*
 * Asks whether to throw away unsaved edits to an event or a task, shown as a bottom sheet that
 * also holds a native ad. onCreate inflates the layout and pins the window to the bottom at full
 * width. It then picks light or dark backgrounds, chooses the message from isEvent and loads the
 * ad. The BottomSheetBehavior is set up only once the dialog is shown, through the show listener.
 * Confirming calls DiscardListener.onDiscard before dismissing. Cancelling or dragging the sheet
 * away only dismisses.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.attrs.ViewIds
import utils.AppUtils
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.viewcustom.OneNativeContainer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.daldania.schedule.businessplanner.R
import graphics.DrawableUtils

class DiscardEditDialog(
    private val context: Context,
    private val activity: FragmentActivity,
    private val adManager: AdManager,
    private val isEvent: Boolean,
    private val listener: DiscardListener
) : Dialog(context, R.style.dialog_full) {

    interface DiscardListener {
        fun onDiscard()
    }

    /**
     * Called from the show listener. BottomSheetBehavior.from throws unless linearParent is a
     * CoordinatorLayout child with that behavior, and the !! throws if the id is absent. With
     * skipCollapsed set and the state set to STATE_EXPANDED, the sheet opens fully and never stops
     * half-collapsed.
     */
    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheet = findViewById<View>(R.id.linearParent)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.skipCollapsed = true
        behavior.isFitToContents = false
        behavior.isHideable = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Dragging the sheet out of view closes the dialog without calling the
                    // listener, so it has the same effect as cancel.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        dismiss()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * This is the only path that reaches the listener, and the listener runs before the dialog
     * closes.
     */
    private fun onDiscardClick(view: View) {
        listener.onDiscard()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_discard_edit)

        // The edited params are assigned back to the window, because the window applies new
        // gravity and size only through setAttributes.
        window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }?.let { window?.attributes = it }

        findViewById<LinearLayout>(ViewIds.linearDialog).setBackgroundResource(
            if (AppUtils.preferences(context).isDarkTheme)
                R.drawable.backgroundbottom_dialog_dark
            else
                R.drawable.background_bottom_dialog
        )

            // The tint is applied only when the layout gives the frame a background; a null
            // background leaves the frame unchanged.
            findViewById<FrameLayout>(ViewIds.frameDiscardContent).background?.apply {
                DrawableUtils.tintDrawable(
                    this,
                    ContextCompat.getColor(
                        context,
                        if (AppUtils.preferences(context).isDarkTheme)
                            R.color.dark_theme_background
                        else
                            R.color.gray_background
                    )
                )
            }

        setOnShowListener { dialogInterface ->
            setupBottomSheet(dialogInterface)
        }

        findViewById<TextView>(ViewIds.txtDiscardMessage).apply {
            // Inside apply, the TextView's own context property would shadow the dialog's, so the
            // dialog's context is named explicitly.
            val dialogContext = this@DiscardEditDialog.context
            setTextColor(ContextCompat.getColor(dialogContext, if (AppUtils.preferences(dialogContext).isDarkTheme) R.color.white else R.color.black_33))
            text = dialogContext.getString(if (isEvent) R.string.txt_confirm_discard_event else R.string.txt_confirm_discard_task)
        }

        findViewById<TextView>(ViewIds.txtCancelDiscard).setOnClickListener {
            onCancelClick(it)
        }

        findViewById<TextView>(ViewIds.txtConfirmDiscard).setOnClickListener {
            onDiscardClick(it)
        }

        // Initialize native ad
        adManager?.initNativeOther(
            findViewById<OneNativeContainer>(ViewIds.nativeDiscard),
            if (AppUtils.preferences(context).isDarkTheme)
                R.layout.layout_adsnative_google_high_dark 
            else 
                R.layout.layout_adsnative_google_high
        )
    }
}
