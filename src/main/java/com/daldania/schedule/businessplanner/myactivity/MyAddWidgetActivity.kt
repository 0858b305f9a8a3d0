/*
 * Shows a carousel of four widget previews and lets the user ask the launcher to pin the matching
 * home-screen widget. onCreate builds the preview list in a fixed order (month, date, list, task)
 * and hands it to the banner view. The page-change listener stores the shown page in widgetIndex,
 * which the Add button later maps to one of the four requestPin methods. The pin listener maps a
 * position straight to the same methods, so the item order must match the 0 to 3 branches of both
 * when blocks. Each request only happens on API 26 or later and when the launcher supports
 * pinning.
 */
package com.daldania.schedule.businessplanner.myactivity

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import activity.ThemedActivity

import extensions.loadBanner
import extensions.prefs

import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.viewcustom.OneBannerContainer
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.customviews.widgetdemo.MyRecyclerViewBannerWidgetNormal
import com.daldania.schedule.businessplanner.customviews.widgetdemo.WidgetDemoItem
import com.daldania.schedule.businessplanner.customviews.widgetdemo.WidgetDemoAdapter.OnWidgetPinListener
import com.daldania.schedule.businessplanner.myhelpers.MyWidgetDateProvider
import com.daldania.schedule.businessplanner.myhelpers.MyWidgetListProvider
import com.daldania.schedule.businessplanner.myhelpers.MyWidgetMonthlyProvider
import com.daldania.schedule.businessplanner.myhelpers.MyWidgetTaskProvider

class MyAddWidgetActivity : ThemedActivity() {
    /**
     * Index of the preview page currently shown, kept in the range 0 to 3 by the modulo in
     * onCreate; it starts at 0, so pressing Add before any page change pins the monthly widget.
     */
    private var widgetIndex = 0
    /**
     * Asks the launcher to pin the date widget; on API levels below 26 the call does nothing,
     * since requestPinAppWidget only exists from Android O.
     */
    private fun requestPinDateWidget() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mAppWidgetManager =
                getSystemService(AppWidgetManager::class.java)
            val myProvider = ComponentName(this, MyWidgetDateProvider::class.java)

            // If the launcher cannot pin widgets, no request is made and the user gets no
            // feedback.
            if (mAppWidgetManager.isRequestPinAppWidgetSupported) {
                // This is the success callback, sent when the widget is placed, and it opens
                // MainActivity; FLAG_MUTABLE lets the system add extras to it when sending. All
                // four methods use request code 0 with the same Intent, so they share one
                // PendingIntent that FLAG_UPDATE_CURRENT refreshes.
                val pendingIntent: PendingIntent = PendingIntent.getActivity(
                    this, 0, Intent(this, MainActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                // A null extras bundle means no preview configuration is passed to the launcher.
                mAppWidgetManager.requestPinAppWidget(myProvider, null, pendingIntent)
            }
        }
    }
    /**
     * Same flow as requestPinDateWidget, for the list provider.
     */
    private fun requestPinListWidget() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mAppWidgetManager =
                getSystemService(AppWidgetManager::class.java)
            val myProvider = ComponentName(this, MyWidgetListProvider::class.java)

            if (mAppWidgetManager.isRequestPinAppWidgetSupported) {
                val pendingIntent: PendingIntent = PendingIntent.getActivity(
                    this, 0, Intent(this, MainActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                mAppWidgetManager.requestPinAppWidget(myProvider, null, pendingIntent)
            }
        }
    }

    /**
     * Same flow as requestPinDateWidget, for the monthly provider.
     */
    private fun requestPinMonthlyWidget() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mAppWidgetManager =
                getSystemService(AppWidgetManager::class.java)
            val myProvider = ComponentName(this, MyWidgetMonthlyProvider::class.java)

            if (mAppWidgetManager.isRequestPinAppWidgetSupported) {
                val pendingIntent: PendingIntent = PendingIntent.getActivity(
                    this, 0, Intent(this, MainActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                mAppWidgetManager.requestPinAppWidget(myProvider, null, pendingIntent)
            }
        }
    }

    /**
     * Same flow as requestPinDateWidget, for the task provider.
     */
    private fun requestPinTaskWidget() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mAppWidgetManager =
                getSystemService(AppWidgetManager::class.java)
            val myProvider = ComponentName(this, MyWidgetTaskProvider::class.java)

            if (mAppWidgetManager.isRequestPinAppWidgetSupported) {
                val pendingIntent: PendingIntent = PendingIntent.getActivity(
                    this, 0, Intent(this, MainActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                mAppWidgetManager.requestPinAppWidget(myProvider, null, pendingIntent)
            }
        }
    }

    /**
     * Pins the widget for the page last reported by the carousel, for example widgetIndex 2 pins
     * the list widget; the view argument is unused, and any index outside 0 to 3 does nothing.
     */
    private fun onAddButtonClick(view: View) {
        when (widgetIndex) {
            0 -> {
                requestPinMonthlyWidget()
            }

            1 -> {
                requestPinDateWidget()
            }

            2 -> {
                requestPinListWidget()
            }

            3 -> {
                requestPinTaskWidget()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_add_widget)
        val layoutRoot = findViewById<LinearLayout>(R.id.linearParentWidget)
        applyStatusBarPadding(layoutRoot)
        val topBarLayout = findViewById<LinearLayout>(R.id.linearTopBar)
        applyThemeColors(topBarLayout)
        // This is the same root view as layoutRoot; its background follows prefs.isDarkMode, using
        // the dark background when it is true and the gray background otherwise.
        findViewById<LinearLayout>(R.id.linearParentWidget)
            .setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    if (prefs.isDarkMode) R.color.dark_theme_background else
                        R.color.gray_background,
                )
            )
        // The AdManager is bound to this activity's lifecycle and labelled "WidgetsActivity", then
        // used to load the banner into the OneBannerContainer.
        val adManager = AdManager(
            this,
            lifecycle,
            "WidgetsActivity"
        )
        loadBanner(
            adManager,
            findViewById<OneBannerContainer>(R.id.viewBannerVideoEditor),
        )
        // The order of these four items sets each page's index, and both when blocks below and
        // onAddButtonClick rely on it: 0 monthly, 1 date, 2 list, 3 task.
        val items = ArrayList<WidgetDemoItem>()
        items.add(
            WidgetDemoItem(
                getString(R.string.txt_widget_month_title),
                getString(R.string.txt_widget_month_content),
                R.drawable.widget_month
            )
        )
        items.add(
            WidgetDemoItem(
                getString(R.string.txt_widget_date_title),
                getString(R.string.txt_widget_date_content),
                R.drawable.widget_next_event
            )
        )
        items.add(
            WidgetDemoItem(
                getString(R.string.txt_widget_list_title),
                getString(R.string.txt_widget_list_content),
                R.drawable.widget_event
            )
        )
        items.add(
            WidgetDemoItem(
                getString(R.string.txt_widget_task_title),
                getString(R.string.txt_widget_task_content),
                R.drawable.widget_task
            )
        )

        val myBannerWidgetView = findViewById<MyRecyclerViewBannerWidgetNormal>(R.id.indicator_view)
        myBannerWidgetView.setItems(items)
        myBannerWidgetView.setIndicatorInterval(4000)
        myBannerWidgetView.setAutoPlaying(true)
        myBannerWidgetView.setShowIndicator(true)
        // The selected indicator takes the user's theme color from prefs.
        myBannerWidgetView.setIndicatorSelectedColor(prefs.themeColor)
        myBannerWidgetView.setListeners(object :
            MyRecyclerViewBannerWidgetNormal.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Folds any page position into 0 to 3 before storing it; with four items, position
                // 6 becomes 6 % 4 = 2, which selects the list widget.
                setWidgetIndex(position % items.size)
            }
        }, object : OnWidgetPinListener {
            // Unlike the page listener, this uses the position as given with no modulo, so only
            // positions 0 to 3 trigger a pin request.
            override fun onPinClick(position: Int) {
                when (position) {
                    0 -> {
                        requestPinMonthlyWidget()
                    }

                    1 -> {
                        requestPinDateWidget()
                    }

                    2 -> {
                        requestPinListWidget()
                    }

                    3 -> {
                        requestPinTaskWidget()
                    }
                }
            }
        })
        // The Add button pins whichever widget widgetIndex currently selects.
        findViewById<LinearLayout>(R.id.btn_add_widget).setOnClickListener(
            this::onAddButtonClick
        )
        findViewById<ImageView>(R.id.iv_topbar_back).setOnClickListener(
            this::onBackButtonClick
        )
    }

    private fun onBackButtonClick(view: View?) {
        onBackPressed()
    }

    /**
     * Public setter with no range check; values outside 0 to 3 make the Add button do nothing.
     */
    fun setWidgetIndex(widgetIndex: Int) {
        this.widgetIndex = widgetIndex
    }

}
