/*
 * Lets the user pick the month-view font size with a live preview and a numeric label, saving it
 * to preferences only when Save is tapped. onCreate themes the screen, loads the stored size into
 * the working field, loads a banner ad and shows the current size. The click listeners are set
 * inside showCurrentFontSize, so the buttons respond only after onCreate has called it. Increase
 * and decrease change only the field, the preview and the label, and back leaves without saving.
 */
package com.daldania.schedule.businessplanner.myactivity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.attrs.ViewIds
import activity.ThemedActivity
import helpers.AdLoader
import helpers.prefs
import com.core.adslib.sdk.AdManager
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.customviews.CustomFontMonthView
import extensions.tintDrawable

class CustomFontSizeActivity : ThemedActivity() {
    companion object {
        private fun onDecreaseClicked(activity: CustomFontSizeActivity, view: View) {
            activity.changeFontSize(false)
        }

        private fun onIncreaseClicked(activity: CustomFontSizeActivity, view: View) {
            activity.changeFontSize(true)
        }

        private fun onSaveClicked(activity: CustomFontSizeActivity, view: View) {
            activity.saveFontSize()
        }

        private fun onBackClicked(activity: CustomFontSizeActivity, view: View) {
            activity.onBackPressed()
        }
    }

    /**
     * Working size, kept apart from the stored preference until save; the 7 is overwritten in
     * onCreate.
     */
    private var fontSize = 7

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_font_size)
        val rootView = findViewById<LinearLayout>(ViewIds.linearParent)


        applyStatusBarPadding(rootView)


        val topBar = findViewById<LinearLayout>(ViewIds.linearTopBar)
        applyThemeColors(topBar)
        findViewById<LinearLayout>(ViewIds.linearParent)
            .setBackgroundColor(ContextCompat.getColor(this, if (prefs(this).isDarkTheme) R.color.dark_theme_background else R.color.gray_background))


        // The preview's background drawable is tinted, not replaced, so its shape comes from the
        // layout.
        val previewBackground = findViewById<CustomFontMonthView>(ViewIds.changeFontSizePreview).background
        tintDrawable(
            previewBackground,
            ContextCompat.getColor(
                this,
                if (prefs(this).isDarkTheme) R.color.dark_theme_primary else R.color.gray_background
            )
        )

        findViewById<TextView>(ViewIds.tvFontSize).setTextColor(prefs(this).textColor)

        // This must come before showCurrentFontSize, so the field and the label both start from
        // the stored value.
        fontSize = prefs(this).fontSize

        loadBannerAd()
        showCurrentFontSize()
    }

    // Font size stays between 4 and 14
    private fun changeFontSize(increase: Boolean) {
        // At 14, increase returns without changing anything; at 13 it moves to 14 and updates the
        // preview and label. Decrease stops at 4 the same way.
        if (increase) {
            if (fontSize == 14) {
                return
            }
            fontSize++
        } else {
            if (fontSize == 4) {
                return
            }
            fontSize--
        }

        // Setting the preview's fontSize shows the new size in the month view before anything is
        // saved.
        findViewById<CustomFontMonthView>(ViewIds.changeFontSizePreview).fontSize = fontSize
        findViewById<TextView>(ViewIds.tvFontSize).text = fontSize.toString()
    }

    private fun loadBannerAd() {
        AdLoader.loadBanner(
            this,
            AdManager(this, lifecycle, "SetFontSize"),
            findViewById(ViewIds.viewTopBanner)
        )
    }

    @SuppressLint("SetTextI18n")
    private fun showCurrentFontSize() {
        // The label shows the stored preference, which matches the field because onCreate has just
        // loaded it.
        findViewById<TextView>(ViewIds.tvFontSize).text = prefs(this).fontSize.toString()
        findViewById<TextView>(ViewIds.tvChangeFontSize).text = getString(R.string.txt_change_font_size) + " (4 - 14)"
        // The listeners are wired here rather than in onCreate, so every button depends on this
        // call.
        setClickListeners()
    }

    private fun saveFontSize() {
        // Stores the size and closes the screen; only this path writes the preference.
        prefs(this).fontSize = fontSize
        finish()
    }

    private fun setClickListeners() {
        findViewById<ImageView>(ViewIds.imDecrease).setOnClickListener { onDecreaseClicked(this, it) }
        findViewById<ImageView>(ViewIds.imIncrease).setOnClickListener { onIncreaseClicked(this, it) }
        findViewById<TextView>(ViewIds.tvSave).setOnClickListener { onSaveClicked(this, it) }
        findViewById<ImageView>(ViewIds.imBack).setOnClickListener { onBackClicked(this, it) }
    }
}
