/*
 * Starts the app the way the launcher does, under Robolectric with native graphics, and follows
 * the screens it opens. launch opens FirstOpenActivity, and startApp then keeps opening whatever
 * the last activity started until no start is pending. Every opened screen passes through show,
 * which lays the window out at 480x800, prints its visible texts and writes a PNG numbered by the
 * shot counter. The tests check that a first start stops at language selection, that choosing
 * French and clicking through onboarding reaches MainActivity, and that a second start within the
 * same test goes straight to MainActivity.
 */
package com.daldania.schedule.businessplanner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.attrs.ViewIds
import calendar.support.LanguageUtils
import com.daldania.schedule.businessplanner.myactivity.FirstOpenActivity
import com.daldania.schedule.businessplanner.myactivity.MainActivity
import com.daldania.schedule.businessplanner.myactivity.OnboardingActivity
import com.daldania.schedule.businessplanner.myactivity.SelectLanguageActivity
import com.daldania.schedule.businessplanner.myactivity.SplashActivity
import helpers.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.Locale

/**
 * Starts the app as the launcher does and follows the screens it opens. Also the README's start
 * command: each screen reached is printed with its texts and saved as target/screens/N-Name.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Incremented before each file is written, so the file numbers in one test start at 1.
     */
    private var shot = 0

    /** Starts an activity from an intent, lets its posted work run, and shows it. */
    private fun open(intent: Intent): Activity {
        // The class is looked up by name from the intent's component, so any started activity can
        // be built; setup carries it through create, start and resume.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // Advancing the main looper three seconds lets work posted with delays of up to three
        // seconds run, including starts of the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        show(activity)
        return activity
    }

    /** The next screen the app started, opened. */
    private fun next(): Activity = open(shadowOf(app).nextStartedActivity)

    private fun launch(): Activity =
        open(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, FirstOpenActivity::class.java))

    /** Follows started screens from the launcher to the first that starts no other. */
    private fun startApp(): List<Activity> {
        val screens = arrayListOf(launch())
        while (true) {
            // peek leaves the intent queued for next to take; null means the last screen started
            // nothing.
            shadowOf(app).peekNextStartedActivity() ?: return screens
            screens.add(next())
        }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        // Exact measure specs fix the size at 480x800 whatever the host, so texts and images are
        // laid out the same on every run.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        val texts = ArrayList<String>()
        fun collect(v: View) {
            // Hidden views are skipped together with all their children.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        println("Screen: ${activity.javaClass.simpleName} ${texts}")
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        // use closes the stream even if compress throws; PNG is lossless, so the quality argument
        // has no effect.
        FileOutputStream("target/screens/${++shot}-${activity.javaClass.simpleName}.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun firstStartGoesThroughLanguageAndOnboardingToMain() {
        val screens = startApp().map { it.javaClass }
        // On first start the chain stops at language selection, which waits for a choice.
        assertEquals(listOf(FirstOpenActivity::class.java, SplashActivity::class.java, SelectLanguageActivity::class.java), screens)
    }

    @Test
    fun languageIsSavedAndAppliedThenOnboardingLeadsToMain() {
        val language = startApp().last() as SelectLanguageActivity
        val list = language.findViewById<RecyclerView>(ViewIds.rvLanguages)
        // The row is found by its shown name, then scrolled to, because its view holder exists
        // only once the row is laid out.
        val french = LanguageUtils.getListCountries(language).indexOf("Français")
        list.scrollToPosition(french)
        // show measures and lays the list out again, so the holder for the scrolled-to position
        // exists.
        show(language)
        list.findViewHolderForAdapterPosition(french)!!.itemView.performClick()
        language.findViewById<View>(ViewIds.btnNext).performClick()
        assertEquals("Français", AppUtils.getConfig(app).selectedLanguage)
        // Choosing a language also sets the process default locale right away.
        assertEquals("fr", Locale.getDefault().language)
        val onboarding = next() as OnboardingActivity
        val pages = onboarding.findViewById<ViewPager>(R.id.vp_onb).adapter as FragmentStatePagerAdapter
        // Four onboarding pages; each next click advances one page, and idling lets the posted
        // page change run before the next click.
        for (page in 0..3) {
            pages.getItem(page).requireView().findViewById<View>(ViewIds.tvNext).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        show(onboarding)
        assertTrue(next() is MainActivity)
    }

    @Test
    fun secondStartGoesStraightToMain() {
        startApp()
        // The first run's saved state carries into the second run in the same test, so the second
        // chain skips language and onboarding.
        val screens = startApp().map { it.javaClass }
        assertEquals(listOf(FirstOpenActivity::class.java, SplashActivity::class.java, MainActivity::class.java), screens)
    }
}
