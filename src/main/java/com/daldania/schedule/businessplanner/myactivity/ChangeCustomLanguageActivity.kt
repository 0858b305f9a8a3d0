/*
 * Shows the selectable languages with the saved one marked, records whichever one the user taps,
 * and on Next saves and applies that language and then restarts the app from SplashActivity.
 * onCreate must work out selectedIndex from the saved language before the list is built, because
 * the adapter and the scroll both use it. A banner ad is shown only when AdsTestUtils reports no
 * in-app purchase.
 */
package com.daldania.schedule.businessplanner.myactivity

import activity.ThemedActivity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.calendar.LanguageAdapter
import calendar.support.LanguageUtils
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.nonecopy.AdsTestUtils
import com.core.adslib.sdk.viewcustom.OneBannerContainer
import com.daldania.schedule.businessplanner.R
import helpers.AppUtils
import helpers.showBanner

/** Changes the language of the application. */
class ChangeCustomLanguageActivity : ThemedActivity() {

    private var adManager: AdManager? = null
    /**
     * Index into LanguageUtils.COUNTRY_CODES, passed to the adapter as the marked row and used as
     * the scroll target.
     */
    private var selectedIndex = 0

    // Views already looked up by id.
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * Overwritten in onCreate and again on every tap; it is persisted only through Next, so Close
     * or Back drops the choice.
     */
    private var selectedLanguage = "en"

    fun setupLanguageList() {
        val languageAdapter = LanguageAdapter(
            mContext = this,
            listLanguage = LanguageUtils.getListCountries(this),
            itemClickListener = object : LanguageAdapter.LanguageClickListener {
                override fun onLanguageSelected(languageSelected: String) {
                    // The logged event name carries the resolved language, not the raw value the
                    // adapter passed in.
                    AppUtils.logEvent(
                        this@ChangeCustomLanguageActivity,
                        "CHANGER_LANGUAGE_SELECT_" + LanguageUtils.resolveLanguage(languageSelected, this@ChangeCustomLanguageActivity)
                    )
                    Log.d("currentLanguage", languageSelected)
                    selectedLanguage = languageSelected
                }
            },
            selectedPosition = selectedIndex
        )
        findCachedView<RecyclerView>(R.id.recyclerLanguage)!!.scrollToPosition(selectedIndex)
        findCachedView<RecyclerView>(R.id.recyclerLanguage)!!.adapter = languageAdapter
    }

    private fun initAdsAndUi() {
        Log.d("initAdsAndUIByConfig", LanguageUtils.getLanguageInfo(this))
        if (AdsTestUtils.isInAppPurchase(this)) {
            // With a purchase, the banner frame is hidden and adManager stays null.
            adManager = null
            findCachedView<FrameLayout>(R.id.frameBanner)!!.visibility = View.GONE
        } else {
            findCachedView<FrameLayout>(R.id.frameBanner)!!.visibility = View.VISIBLE
            val manager = AdManager(this@ChangeCustomLanguageActivity, lifecycle, "ChangeLanguage")
            adManager = manager
            showBanner(
                adManager = manager,
                adContainer = findCachedView<OneBannerContainer>(R.id.bannerLanguage)!!,
                isBottom = true,
            )
        }
    }

    fun setupClickListeners() {
        findCachedView<ImageView>(R.id.imageNext)!!.setOnClickListener {
            AppUtils.logEvent(this, "CHANGER_LANGUAGE_NEXT")
            applyLanguageAndRestart()
        }
        findCachedView<ImageView>(R.id.imageClose)!!.setOnClickListener { finish() }
    }

    /**
     * Saves the raw selection but applies the resolved one, then schedules the restart.
     */
    private fun applyLanguageAndRestart() {
        // Save user's selection.
        LanguageUtils.saveLanguage(selectedLanguage)
        // Apply it immediately.
        LanguageUtils.applyLanguage(this, LanguageUtils.resolveLanguage(selectedLanguage, this))
        scheduleRestart()
    }

    private fun scheduleRestart() {
        // The restart waits 500 ms, running on the looper of the thread that creates the Handler,
        // which here is the main thread from a click.
        Handler().postDelayed({
            restartApp(this)
        }, 500)
    }

    private fun restartApp(activity: FragmentActivity?) {
        if (activity != null) {
            // NEW_TASK together with CLEAR_TASK removes the existing activities, so SplashActivity
            // becomes the root of a fresh task.
            val restartIntent = Intent(activity, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            activity.startActivity(restartIntent)
            // Ends the process straight after starting the intent, so the app comes back in a new
            // process instead of resuming old in-memory state.
            Runtime.getRuntime().exit(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_custom_language)
        AppUtils.logEvent(this, "CHANGER_LANGUAGE_ACTIVITY")

        // Update the local selectedLanguage value.
        selectedLanguage = LanguageUtils.getSelectedLanguage(this)

        // Find the index of the saved language.
        for ((index, value) in LanguageUtils.COUNTRY_CODES.withIndex()) {
            // The last matching code wins. selectedIndex stays 0, the entry that follows the
            // device, when no listed language was saved.
            if (value == LanguageUtils.getLanguageCode(selectedLanguage, this)) {
                selectedIndex = index
            }
        }

        applyStatusBarPadding(findCachedView<LinearLayout>(R.id.linearParent)!!)
        applyThemeColors(findCachedView<LinearLayout>(R.id.linearParent)!!)

        findCachedView<LinearLayout>(R.id.linearParent)!!.setBackgroundColor(
            ContextCompat.getColor(
                this,
                if (AppUtils.getPrefs(this).isDarkMode) R.color.dark_theme_background else R.color.gray_background
            )
        )

        findCachedView<FrameLayout>(R.id.frameBanner)!!.setBackgroundColor(
            ContextCompat.getColor(
                this,
                if (AppUtils.getPrefs(this).isDarkMode) R.color.dark_theme_primary else R.color.color_gray_e
            )
        )

        // setupLanguageList needs the selectedIndex computed above; initAdsAndUi and
        // setupClickListeners do not depend on it.
        setupLanguageList()
        initAdsAndUi()
        setupClickListeners()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T?
    }

    /**
     * Closes without saving, the same as the close button.
     */
    override fun onBackPressed() {
        finish()
    }
}
