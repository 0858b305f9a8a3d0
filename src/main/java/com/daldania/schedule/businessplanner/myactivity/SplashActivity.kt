/*
 * A splash screen that picks the activity to follow it and sets up edge-to-edge system bars with
 * the navigation bar hidden. Its resources are resolved through a context wrapped by
 * LanguageUtils. Each launch increments a stored open count. The app goes to MainActivity only
 * when the language step is done and the count has reached a threshold from AdsTestUtils;
 * otherwise it goes to SelectLanguageActivity. The choice is registered on MyApplication, and the
 * progress bar is handed to the base class through initSplashView. An insets listener re-hides the
 * navigation bar whenever the system bars reappear.
 */
package com.daldania.schedule.businessplanner.myactivity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import app.attrs.ViewIds

import helpers.AppUtils

import calendar.support.LanguageUtils

import com.core.adslib.sdk.nonecopy.AdsTestUtils
import com.core.adslib.sdk.openbeta.SplashBaseActivity
import com.simplemobiletools.commons.views.MyTextView
import com.daldania.schedule.businessplanner.MyApplication
import com.daldania.schedule.businessplanner.R

@SuppressLint("CustomSplashScreen")
class SplashActivity : SplashBaseActivity() {

    private fun prepareSplash() {
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping happens before the activity is attached, so all resources it loads use the
        // wrapped configuration.
        super.attachBaseContext(LanguageUtils.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars. It is set before the layout is inflated.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        configureSystemBars()
        setContentView(R.layout.activity_splash)
        val isDoneLanguage = AppUtils.getConfig(this).isDoneLanguage()
        val checkCountShowLanguageNews = AdsTestUtils.checkCountShowLanguageNews(this)
        val currentOpenAppCount = AppUtils.getConfig(this).getOpenAppCount()
        // The count is read before it is incremented. Worked example: with a threshold of 3,
        // launches seeing 0, 1 and 2 show the language screen, and from 3 on the check is false.
        val isShowLanguageNews = currentOpenAppCount < checkCountShowLanguageNews
        AppUtils.getConfig(this).setOpenAppCount(currentOpenAppCount + 1)
        // Both conditions must hold for MainActivity. If either one fails, the language screen is
        // chosen.
        if (isDoneLanguage && !isShowLanguageNews) {
            AppUtils.logEvent(this, "SPLASH_OPEN_MAIN")
            MyApplication.instance!!.setMainActivityName(MainActivity::class.java)
        } else {
            MyApplication.instance!!.setMainActivityName(SelectLanguageActivity::class.java)
            AppUtils.logEvent(this, "SPLASH_OPEN_SELECT_LANGUAGE")
        }
        AppUtils.logEvent(this, "my_first_open_splash")
        prepareSplash()
        // Makes the bar determinate over 0 to 100 before initSplashView receives it.
        findViewById<ProgressBar>(ViewIds.progressBar).max = 100
        findViewById<ProgressBar>(ViewIds.progressBar).isIndeterminate = false
        if (AdsTestUtils.isInAppPurchase(this)) {
            findViewById<MyTextView>(ViewIds.tvAdsInfo).visibility = View.GONE
        }
        initSplashView(findViewById<ProgressBar>(ViewIds.progressBar))
        // Re-apply the system bar setup whenever the bars become visible again
        setupInsetsListener { visible ->
            if (visible) configureSystemBars()
        }
    }

    private fun setupInsetsListener(listener: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above, the default inset handling runs first and its result is
            // returned, so normal inset dispatch still takes place.
            window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                val appliedInsets = view.onApplyWindowInsets(insets)
                listener(appliedInsets.isVisible(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()))
                appliedInsets
            }
        } else {
            window.decorView.setOnSystemUiVisibilityChangeListener {
                // On older versions only the hide-navigation flag is checked. The bars count as
                // visible when that flag is clear.
                listener((it and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)
            }
        }
    }

    private fun configureSystemBars() {
        // The !! throws if no controller is returned for the window.
        val controller = WindowCompat.getInsetsController(window, window.decorView)!!
        window.navigationBarColor = ContextCompat.getColor(this, R.color.color_transparent)
        controller.setAppearanceLightNavigationBars(false)
        // Together with the swipe behaviour below, a swipe shows the bars only for a short time.
        // The insets listener then calls this method again.
        controller.hide(WindowInsetsCompat.Type.navigationBars())
        controller.setAppearanceLightStatusBars(false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_transparent)
        supportActionBar?.hide()
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
    }
}
