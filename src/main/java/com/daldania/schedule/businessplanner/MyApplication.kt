/*
 * Sets up the app process at startup. It publishes itself as the shared instance, configures the
 * ad library's app-open manager, clears aged cached config values and starts a Firebase Remote
 * Config fetch whose result is copied into preferences. It then starts two notification receivers
 * and records launch state. The companion's context getter returns the stored instance, so every
 * context!! call here depends on onCreate having set instance first.
 */
package com.daldania.schedule.businessplanner

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import android.content.Context
import android.content.res.Configuration
import utils.AppUtils
import com.core.adslib.sdk.nonecopy.AdsTestUtils
import com.core.adslib.sdk.openbeta.AppOpenManager
import com.core.adslib.sdk.openbeta.BaseOpenApplication
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.multidex.MultiDex
import com.daldania.schedule.businessplanner.myactivity.AddCustomPeopleActivity
import com.daldania.schedule.businessplanner.myactivity.MainActivity
import com.daldania.schedule.businessplanner.myactivity.MyAlarmActivity
import com.daldania.schedule.businessplanner.myactivity.SplashActivity
import com.daldania.schedule.businessplanner.mynotification.MyTaskNotCompleteReceiver
import com.daldania.schedule.businessplanner.mynotification.fullscreennotification.BroadcastNotification

class MyApplication : BaseOpenApplication() {
    private fun initRemoteConfig() {
        // This resolves to the companion getter, so it is null, and context!! throws, unless
        // onCreate has already assigned instance.
        val context = context
        AppUtils.prefs(context!!).setConfigLoaded(false)
        try {
            // Clear cached values once they are older than 6 hours and 1 hour respectively
            if (System.currentTimeMillis() - AppUtils.prefs(this).getLastConfigTime1() > 6 * 60 * 60 * 1000L) {
                AppUtils.prefs(this).setCachedConfigA("")
            }
            if (System.currentTimeMillis() - AppUtils.prefs(this).getLastConfigTime2() > 60 * 60 * 1000L) {
                AppUtils.prefs(this).setCachedConfigB("")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // With a 3600-second minimum interval, fetchAndActivate within an hour of the last fetch
        // is served from the local cache rather than the network.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // The listener runs asynchronously, possibly after onCreate has returned.
        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                applyRemoteConfig(
                    mFirebaseRemoteConfig,
                    task
                )
            }
    }

    private fun configureAds() {
        AdsTestUtils.setIsAdsTest(false)
        val isIap = AdsTestUtils.isInAppPurchase(this)
        // Registers the splash and main activity classes, the purchase flag read above, and three
        // activity classes for setListActivityNotShowAds.
        appOpenManager.setSplashActivityName(SplashActivity::class.java)
            .setMainActivityName(MainActivity::class.java)
            .setIap(isIap)
            .setListActivityNotShowAds(
                AddCustomPeopleActivity::class.java,
                AdActivity::class.java,
                MyAlarmActivity::class.java
            )
    }

    override fun onCreate() {
        super.onCreate()
        // Must come first, because every later step that reads context goes through this instance.
        instance = this
        MultiDex.install(this)
        initAppsFlyerInApplicatonBeforeAppOpen()
        initOnlyAppOpenAfterApplyer()
        configureAds()
        initRemoteConfig()
        BroadcastNotification.start(this)
        MyTaskNotCompleteReceiver.start(this)
        val context = context
        AppUtils.prefs(context!!).setAppLaunched(true)
        // Value C is reset on every launch, unlike A and B, which are reset only by age.
        AppUtils.prefs(context).setCachedConfigC(null)
        // The system night setting is stored only on the first run, so later system changes never
        // overwrite the saved choice.
        if (AppUtils.prefs(context).isFirstRun()) {
            AppUtils.prefs(context).setDarkModeEnabled(isDarkMode())
        }
    }

    private fun isDarkMode(): Boolean {
        // Masking keeps only the night bits, so UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED yield
        // false.
        val currentNightMode =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    companion object {
        var instance: MyApplication? = null
            private set

        var themeMode: Int = 2

        /**
         * A failed fetch writes nothing and keeps earlier values. An exception midway keeps the
         * writes made before it. toInt keeps only the low 32 bits of the long.
         */
        private fun applyRemoteConfig(mFirebaseRemoteConfig: FirebaseRemoteConfig, task: Task<*>) {
            if (task.isSuccessful) {
                try {
                    AppUtils.prefs(context!!).setEnableBanner(
                        mFirebaseRemoteConfig.getBoolean(
                            "enable_banner"
                        )
                    )
                    AppUtils.prefs(context!!).setCountToShowRate(
                        mFirebaseRemoteConfig.getLong(
                            "count_to_show_rate"
                        ).toInt()
                    )
                    AppUtils.prefs(context!!).setShowBannerCollapsible(
                        mFirebaseRemoteConfig.getBoolean("show_banner_collapsible")
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Returns null until onCreate runs.
         */
        val context: Context?
            get() = instance

        val appOpenManager: AppOpenManager
            get() = BaseOpenApplication.getAppOpenManager()
    }
}
