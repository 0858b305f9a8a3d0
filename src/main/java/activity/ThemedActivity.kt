/*
 * Serves as a base screen that applies the stored light or dark theme, keeps the system bars
 * edge-to-edge and can watch the calendar provider for changes. onCreate draws behind the bars,
 * makes them transparent and hides navigation, and applies that again whenever the bars reappear;
 * onResume copies the system night mode into the stored config when the follow-system option is
 * on. The recolouring helpers walk a view tree recursively, giving plain text and icons black_33
 * or white and leaving text already in colorApp as it is. registerCalendarCallback stores a
 * callback and registers an observer whose changes are debounced on a main-thread handler, then
 * runs that callback once off the main thread.
 */
package activity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.ContentObserver
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.children
import base.BaseActivity
import calendar.support.LanguageUtils
import com.daldania.schedule.businessplanner.R
import executors.AppExecutors
import graphics.DrawableUtils
import helpers.AdLoader
import helpers.AppUtils

open class ThemedActivity : BaseActivity() {

    /**
     * Because onCreate turns off decor fitting, content starts under the status bar; this replaces
     * all padding with a top inset of the bar height, zeroing any left, right or bottom padding
     * the view had.
     */
    fun applyStatusBarPadding(parentView: ViewGroup) {
        val statusBarHeight = AdLoader.getStatusBarHeight(this)
        parentView.setPadding(0, statusBarHeight, 0, 0)
    }

    /**
     * Sets this group's background (or tints its existing drawable) and then recurses, so nested
     * groups get the background too, unlike applyTextAndIconColors; an ImageView is tinted
     * whatever its current colour, while a TextView in colorApp is skipped.
     */
    fun applyThemeColors(viewGroup: ViewGroup) {
        if (viewGroup.background == null) {
            viewGroup.setBackgroundColor(
                ContextCompat.getColor(this,  if (!AppUtils.getConfig(this).isDarkTheme()) R.color.gray_background else R.color.dark_theme_background)
            )
        } else {
            DrawableUtils.applyColorFilter(viewGroup.background, ContextCompat.getColor(this,  if (!AppUtils.getConfig(this).isDarkTheme()) R.color.gray_background else R.color.dark_theme_background))
        }

        // Iterate through child views
        for (view in viewGroup.children) {
            if (view is TextView && (view.currentTextColor != ContextCompat.getColor(this, R.color.colorApp))) {
                view.setTextColor(
                    ContextCompat.getColor(this,  if (!AppUtils.getConfig(this).isDarkTheme()) R.color.black_33 else R.color.white)
                )
            } else if (view is ImageView) {
                    view.setColorFilter(
                        ContextCompat.getColor(this,  if (!AppUtils.getConfig(this).isDarkTheme()) R.color.black_33 else R.color.white)
                    )
            } else if (view is ViewGroup) {
                applyThemeColors(view)
            }
        }
    }

    /** Colours a screen's top bar (its background, texts and icons) in the stored theme. */
    fun setupTopBar(topBar: ViewGroup) = applyThemeColors(topBar)

    /**
     * Same walk as applyThemeColors but leaves every background untouched, changing only text and
     * icon colours.
     */
    fun applyTextAndIconColors(viewGroup: ViewGroup) {
        for (child in viewGroup.children) {
            if (child is TextView && (child.currentTextColor != ContextCompat.getColor(this, R.color.colorApp))) {
                child.setTextColor(ContextCompat.getColor(this, if (!AppUtils.getConfig(this).isDarkTheme()) R.color.black_33 else R.color.white))
            } else if (child is ImageView) {
                child.setColorFilter(ContextCompat.getColor(this, if (!AppUtils.getConfig(this).isDarkTheme()) R.color.black_33 else R.color.white))
            } else if (child is ViewGroup) {
                applyTextAndIconColors(child)
            }
        }
    }


    /**
     * Light status bars mean dark icons, so they are requested only when the stored theme is not
     * dark.
     */
    fun updateLightStatusBars() {
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)!!
        insetsController.setAppearanceLightStatusBars(!AppUtils.getConfig(this).isDarkTheme())
    }


    /**
     * Touches only TextViews; images and backgrounds keep their colours.
     */
    fun recolorTextViews(viewGroup: ViewGroup) {
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is TextView) {
                // Re-color text views that are not the primary color
                if (child.currentTextColor != ContextCompat.getColor(this, R.color.colorApp)) {
                    child.setTextColor(ContextCompat.getColor(this,  if (!AppUtils.getConfig(this).isDarkTheme()) R.color.black_33 else R.color.white))
                }
            } else if (child is ViewGroup) {
                recolorTextViews(child)
            }
        }
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws edge-to-edge before the bars are styled, which is why applyStatusBarPadding
        // exists.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        updateSystemBarColors()

        // Swiping reveals the hidden navigation bar transiently; when the bars report visible
        // again, the styling, including the hide, is applied again.
        setVisibilityListener { barsVisible ->
            if (barsVisible) {
                updateSystemBarColors()
            }
        }
    }


    /**
     * Runs the lookup 100 ms later on the decor view's queue rather than at once; if no overflow
     * button exists by then, nothing is changed.
     */
    fun scheduleOverflowIconUpdate() {
        val rootView = window.decorView as ViewGroup
        rootView.postDelayed({
            updateOverflowIcon(rootView, this)
        }, 100)
    }







    /**
     * Both bars become transparent and their icons follow the stored theme; the navigation bar and
     * the support action bar are hidden, and the behaviour lets a swipe show the bars for a short
     * time only.
     */
    private fun updateSystemBarColors() {
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)!!

        window.navigationBarColor = ContextCompat.getColor(this, R.color.color_transparent)

        insetsController.setAppearanceLightNavigationBars(!AppUtils.getConfig(this).isDarkTheme())
        insetsController.hide(WindowInsetsCompat.Type.navigationBars())


        insetsController.setAppearanceLightStatusBars(!AppUtils.getConfig(this).isDarkTheme())
        window.statusBarColor = ContextCompat.getColor(
            this,
           R.color.color_transparent
        )
        val actionBar = supportActionBar
        actionBar?.hide()
        insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
    }



    private fun setVisibilityListener(visibilityListener: (barsVisible: Boolean) -> Unit) {
        // Android R and later report bar visibility through window insets; older versions use the
        // deprecated system UI visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.setOnApplyWindowInsetsListener { v, insets ->
                notifyInsetsVisibility(visibilityListener, v, insets)
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
                notifyVisibilityChanged(visibilityListener, visibility)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun notifyInsetsVisibility(
        visibilityListener: (barsVisible: Boolean) -> Unit,
        v: View,
        insets: WindowInsets
    ): WindowInsets {
        // Setting a listener replaces the view's own inset handling, so it is called here first
        // and its result is returned.
        val defaultInsets = v.onApplyWindowInsets(insets)
        val visible = defaultInsets.isVisible(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        visibilityListener(visible)
        return defaultInsets
    }

    @Suppress("DEPRECATION")
    private fun notifyVisibilityChanged(visibilityListener: (barsVisible: Boolean) -> Unit, visibility: Int) {
        // The infix and binds tighter than ==, so bars count as visible when the hide-navigation
        // bit is clear, e.g. visibility 0 gives true.
        val visible = visibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION == 0
        visibilityListener(visible)
    }

    override fun onResume() {
        super.onResume()
        // Only when following the system is on does the stored theme get overwritten, so a manual
        // choice survives resumes.
        if (AppUtils.getConfig(this).isSystemThemeEnabled()) {
            val currentNightMode = isNightMode()
            AppUtils.getConfig(this).setDarkTheme(currentNightMode)
        }
    }


    private fun isNightMode(): Boolean {
        val configuration = resources.configuration
        // Masks out the night bits of uiMode; UI_MODE_NIGHT_NO or UNDEFINED both give false.
        return (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Set under a lock by registerCalendarCallback and taken exactly once by the refresh, which
     * clears it.
     */
    var callback: (() -> Unit)? = null
    private val calendarObserver = CalendarObserver(Handler(Looper.getMainLooper()))
    /**
     * Shared main-thread handler; onChange and onDestroy clear every message queued on it, not
     * just refreshes.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Debounce window in milliseconds for calendar changes.
     */
    val delayMillis: Long = 3000


    inner class CalendarObserver(handler: Handler?) : ContentObserver(handler) {
        private fun scheduleRefresh(activity: ThemedActivity) {
            AppExecutors.runInBackground {
                // The registration is one-shot: the observer is removed and the callback taken and
                // cleared in one step, so one set meanwhile is kept; it runs off the main thread.
                activity.unregisterCalendarObserver()
                synchronized(activity) { activity.callback.also { activity.callback = null } }?.invoke()
            }
        }

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            // Each external change cancels the pending refresh and starts a new 3000 ms wait, so
            // changes at 0, 1 and 2 seconds give one refresh near 5 seconds.
            if (!selfChange) {
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({ scheduleRefresh(this@ThemedActivity) }, delayMillis)
            }
        }
    }

    private fun unregisterCalendarObserver() {
        contentResolver.unregisterContentObserver(calendarObserver)
    }

    /** The calendar watch ends with the screen: no change can reach a destroyed activity. */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        unregisterCalendarObserver()
    }

    /**
     * The callback is stored before the background registration starts, so it is already set when
     * the first change arrives.
     */
    fun registerCalendarCallback(context: Context, callback: () -> Unit) {
        synchronized(this) { this.callback = callback }

        AppExecutors.runInBackground {
            registerCalendarObserver()
        }
    }

    private fun registerCalendarObserver() {
        try {
            // Unregistering first keeps repeated calls from stacking registrations of the same
            // observer.
            contentResolver.unregisterContentObserver(calendarObserver)
            // Watches only the calendars table itself (descendants false), then syncs the
            // calendars listed in the config; any failure is printed and swallowed.
            contentResolver.registerContentObserver(CalendarContract.Calendars.CONTENT_URI, false, calendarObserver)
            AppUtils.syncCalendars(this, AppUtils.getConfig(this).getSyncedCalendars(), true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private fun updateOverflowIcon(decor: ViewGroup, activity: ThemedActivity) {
            val views = ArrayList<View>()
            // Finds the overflow button by the appcompat content description; only the first match
            // is recoloured, with the light drawable in dark theme and the black one otherwise.
            decor.findViewsWithText(
                views,
                activity.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION
            )

            if (views.isNotEmpty()) {
                val overflowIcon = views[0] as AppCompatImageView
                overflowIcon.setImageResource(
                    if (AppUtils.getConfig(activity).isDarkTheme()) R.drawable.ic_three_dots_vector else R.drawable.ic_three_dots_vector_black
                )
            }
        }
    }


    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context before super makes this activity's resources load in the
        // language chosen by LanguageUtils.
        val languageContext = LanguageUtils.setLocale(newBase)
        super.attachBaseContext(languageContext)
    }


    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun hasNotificationPermission(): Boolean {
        // Needs API 33, where POST_NOTIFICATIONS exists; the check also counts the calling
        // process.
        return (checkCallingOrSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun isNotificationPermissionDenied(): Boolean {
        // checkCallingOrSelfPermission returns only GRANTED or DENIED, so this is the negation of
        // hasNotificationPermission.
        return (checkCallingOrSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED)
    }

}
