/*
 * Shows the language list and sets up the ads and the next-button look from an integer layout
 * style read through AdsTestUtils. Picking a row stores the value in selectedLanguage and reveals
 * the next and back buttons. The next button, the back icon and the system back key all end in
 * proceedToOnboarding, which saves and applies that language, opens OnboardingActivity and closes
 * this screen. The system back key first replaces the choice with the default language string.
 */
package com.daldania.schedule.businessplanner.myactivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import activity.ThemedActivity

import app.attrs.ViewIds
import app.calendar.LanguageAdapter

import helpers.AppUtils

import calendar.support.CalendarConfig
import calendar.support.LanguageUtils

import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.nonecopy.AdsTestUtils
import com.core.adslib.sdk.viewcustom.OneBannerContainer
import com.core.adslib.sdk.viewcustom.OneNativeContainer
import com.daldania.schedule.businessplanner.R

class SelectLanguageActivity : ThemedActivity() {

    /** Language picked in the list; empty until the user chooses one. */
    private var selectedLanguage: String = ""

    /** Drives showing banner/native ads by current layout style. */
    private var adManager: AdManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recorded as soon as the screen is created, before any choice is made, so leaving at once
        // still counts as shown.
        AppUtils.getConfig(this).setLanguageScreenShown(true)
        setContentView(R.layout.activity_select_language)
        applyStatusBarPadding(findViewById<LinearLayout>(ViewIds.linearParent))
        AppUtils.logEvent(this, "select_language_activity")
        // The setup must run after setContentView because each step looks views up by id.
        // bindClickListeners comes last, after the visibility of the buttons has been set.
        setupLanguageList()
        setupAds()
        bindClickListeners()
    }

    override fun onBackPressed() {
        AppUtils.logEvent(this, "select_language_back")
        // Any language already picked is discarded here: the txt_default string goes through the
        // same save and locale steps. proceedToOnboarding then repeats them with the same value.
        selectedLanguage = getString(R.string.txt_default)
        LanguageUtils.setSelectedLanguage(selectedLanguage)
        LanguageUtils.applyLocale(this, LanguageUtils.getLanguageCode(selectedLanguage, this))
        proceedToOnboarding()
    }

    private fun setupLanguageList() {
        val backBtn = findViewById<ImageView>(ViewIds.btnBack)
        // Only the value 1 shows the icon. Any other value makes it INVISIBLE, so it keeps its
        // space in the layout. It becomes visible anyway once a language is picked.
        var isShowBtnBackinLanguage = AdsTestUtils.isShowBtnBackinLanguage(this)
        if (isShowBtnBackinLanguage == 1) {
            backBtn.visibility = View.VISIBLE
        } else {
            backBtn.visibility = View.INVISIBLE
        }
        val rvLanguages = findViewById<RecyclerView>(ViewIds.rvLanguages)
        val languages = LanguageUtils.getListCountries(this)
        // The callback runs on every pick, so a later pick overwrites the earlier one.
        val adapter = LanguageAdapter(this, languages, object : LanguageAdapter.LanguageClickListener {
            override fun onLanguageSelected(languageCode: String) {
                // The event name ends with the code derived from the picked value, giving one
                // event name per language.
                AppUtils.logEvent(this@SelectLanguageActivity, "select_language_select_" + LanguageUtils.getLanguageCode(languageCode, this@SelectLanguageActivity))
                selectedLanguage = languageCode
                findViewById<FrameLayout>(ViewIds.btnNext).visibility = View.VISIBLE
                findViewById<ImageView>(ViewIds.btnBack).visibility = View.VISIBLE
                var currentLayoutStyle = AdsTestUtils.isShowChooseLanguage(this@SelectLanguageActivity)
                // The style is read again here and not clamped. With style 9 the first pick swaps
                // the low-CTA native ad back out for the main native container, undoing the swap
                // made in updateLayoutForStyle.
                if (currentLayoutStyle == 9) {
                    findViewById<OneNativeContainer>(ViewIds.nativeContainer).visibility = View.VISIBLE
                    findViewById<OneNativeContainer>(ViewIds.nativeLowCtaContainer).visibility = View.GONE
                }
            }
        })
        rvLanguages.adapter = adapter
    }

    /**
     * Creates the ad manager only when the user has not purchased IAP.
     * Layout style 8 shows a banner ad, any other style a native ad layout.
     */
    private fun setupAds() {
        val isInAppPurchase = AdsTestUtils.isInAppPurchase(this)
        // When purchased, adManager stays null, so every later adManager?. call does nothing. The
        // style-based button look below is still applied.
        if (!isInAppPurchase) {
            adManager = AdManager(this, lifecycle, "SelectLanguage")
            findViewById<FrameLayout>(ViewIds.adsLayout).setVisibility(View.VISIBLE)
        } else {
            findViewById<FrameLayout>(ViewIds.adsLayout).setVisibility(View.GONE)
        }
        var isShowChooseLanguage = AdsTestUtils.isShowChooseLanguage(this)
        // This check uses the raw value, before clamping.
        findViewById<FrameLayout>(ViewIds.btnNext).visibility = if (isShowChooseLanguage == 9) View.INVISIBLE else View.VISIBLE
        // Styles beyond the known layouts fall back to style 7
        if (isShowChooseLanguage >= CalendarConfig.layoutStyles.size) {
            // Any value from layoutStyles.size upward is mapped to 7. Lower values pass through
            // unchanged.
            isShowChooseLanguage = 7
        }
        // Style 8 skips updateLayoutForStyle, so the next button keeps the background and child
        // views set in the layout file.
        if (isShowChooseLanguage == 8) {
            showBannerAd()
        } else {
            updateLayoutForStyle(isShowChooseLanguage);
        }
    }

    private fun showBannerAd() {
        findViewById<OneBannerContainer>(ViewIds.bannerContainer).visibility = View.VISIBLE
        findViewById<OneNativeContainer>(ViewIds.nativeContainer).visibility = View.GONE
        findViewById<OneNativeContainer>(ViewIds.nativeLowCtaContainer).visibility = View.GONE
        adManager?.initBannerCollapsible(findViewById<OneBannerContainer>(ViewIds.bannerContainer).frameContainer, false)
    }

    /**
     * Applies layout style: native ad layout and the look of the next button.
     * Style 0 drops the ad manager and hides the ad area.
     */
    private fun updateLayoutForStyle(index: Int) {
        // Hide banner and the second native container, show the main native container
        findViewById<OneBannerContainer>(ViewIds.bannerContainer).visibility = View.GONE
        findViewById<OneNativeContainer>(ViewIds.nativeLowCtaContainer).visibility = View.GONE
        findViewById<OneNativeContainer>(ViewIds.nativeContainer).visibility = View.VISIBLE

        // The same index also reads backgroundStyles below, so that array needs an entry for every
        // index that reaches here.
        val layoutResId = CalendarConfig.layoutStyles[index]
        // Style 9 swaps to the low-CTA native ad and hides the next button until a language is picked.
        if (index != 0) {
            findViewById<OneNativeContainer>(ViewIds.nativeContainer).visibility = View.VISIBLE
            adManager?.initNativeOther(findViewById<OneNativeContainer>(ViewIds.nativeContainer), layoutResId)
            if (index == 9) {
                adManager?.initNativeExitHome(findViewById<OneNativeContainer>(ViewIds.nativeLowCtaContainer), R.layout.layout_adsnative_low_cta)
                findViewById<OneNativeContainer>(ViewIds.nativeLowCtaContainer).visibility = View.VISIBLE
                findViewById<OneNativeContainer>(ViewIds.nativeContainer).visibility = View.GONE
                findViewById<FrameLayout>(ViewIds.btnNext).visibility = View.INVISIBLE
            }
        } else {
            // Style 0 drops a manager that setupAds may already have created, so no ad is loaded.
            adManager = null
            findViewById<FrameLayout>(ViewIds.adsLayout).setVisibility(View.GONE)
        }
        findViewById<FrameLayout>(ViewIds.btnNext).setBackgroundResource(CalendarConfig.backgroundStyles[index])
        // Worked example: index 4 shows white "next" text with the icon hidden. Index 2 shows the
        // icon and no text. Whether the decor image shows depends only on membership in
        // repeatTypeIndexes.
        findViewById<ImageView>(ViewIds.ivNextIcon).visibility = if (index == 2) View.VISIBLE else View.GONE
        findViewById<ImageView>(ViewIds.ivNextDecor).visibility = if (index in CalendarConfig.repeatTypeIndexes) View.VISIBLE else View.GONE
        findViewById<TextView>(ViewIds.tvNext).visibility = if (index == 4 || index == 5) View.VISIBLE else View.GONE
        findViewById<TextView>(ViewIds.tvNext).setTextColor(
            ContextCompat.getColor(
                this,
                if (index in 4..5) R.color.white else R.color.text_black
            )
        )
    }

    private fun bindClickListeners() {
        // Both buttons continue with whatever selectedLanguage holds at the time of the tap. Only
        // the next button logs an event.
        findViewById<FrameLayout>(ViewIds.btnNext).setOnClickListener {
            AppUtils.logEvent(this, "select_language_next")
            proceedToOnboarding()
        }
        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener {
            proceedToOnboarding()
        }
    }

    private fun proceedToOnboarding() {
        // The language is saved and the locale applied before OnboardingActivity starts. finish()
        // removes this screen from the back stack.
        LanguageUtils.setSelectedLanguage(selectedLanguage)
        LanguageUtils.applyLocale(this, LanguageUtils.getLanguageCode(selectedLanguage, this))
        startActivity(Intent(this, OnboardingActivity::class.java))
        finish()
    }
}
