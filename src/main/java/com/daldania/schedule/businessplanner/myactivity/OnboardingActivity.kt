/*
 * Runs a four-page onboarding pager with an ad area whose layout is chosen by a mode number from
 * AdsTestUtils.isShowOnBoarding. At creation the mode picks one show method, which loads one or
 * two ad containers and leaves only one visible. On every page change the mode is read again:
 * modes 3 and 6 toggle container visibility by position, and mode 6 also swaps to a low-CTA native
 * for good once the last page has been seen. Each page's Next button moves forward or, on the last
 * page, opens MainActivity. Back always opens MainActivity too.
 */
package com.daldania.schedule.businessplanner.myactivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import activity.ThemedActivity
import extensions.AppUtils
import app.calendar.TitledFragmentAdapter
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.nonecopy.AdsTestUtils
import com.core.adslib.sdk.viewcustom.OneBannerContainer
import com.core.adslib.sdk.viewcustom.OneNativeContainer
import com.core.adslib.sdk.viewcustom.OneNativeSmallContainer
import com.daldania.schedule.businessplanner.R
import onboarding.OnboardingFirstFragment
import onboarding.OnboardingFourthFragment
import onboarding.OnboardingFragment
import onboarding.OnboardingSecondFragment
import onboarding.OnboardingThirdFragment

class OnboardingActivity : ThemedActivity(), OnboardingFragment.OnboardingNextListener {

    private var adManager: AdManager? = null

    /**
     * One-way flag, set when the last page is first selected and never cleared. In mode 6 the swap
     * to the low-CTA native therefore persists even after paging back.
     */
    private var lastPageReached = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onbroading)

        // Apply status bar padding to main content
        val llMain = findViewById<LinearLayout>(R.id.frameParentOnboarding)
        applyStatusBarPadding(llMain)

        AppUtils.logEvent(this, "onboarding_activity")
        loadOnboardingAds()
        setupPagerAdapter()
        addPageChangeListener()
    }

    private fun loadOnboardingAds() {
        adManager = AdManager(this, lifecycle, "Onboarding")

        // Modes 4, 5 and any other value not listed fall through to the banner.
        when (AdsTestUtils.isShowOnBoarding(this)) {
            0 -> {
                // no onboarding ads
                findViewById<FrameLayout>(R.id.idLayoutQuickFind).visibility = View.GONE
            }
            1 -> {
                // banner
                showBannerAd()
            }
            2 -> {
                // small native
                showSmallNativeAd()

            }
            3 -> {
                // large native
                showNativeAd()
            }
            6 -> {
                // large native plus low-CTA native
                showNativeWithTopCtaAd()
            }
            else -> showBannerAd() // fallback
        }
    }

/**
 * Each show method sets one of the four ad views visible and the other three gone, so the layout
 * only needs to declare them.
 */
private fun showBannerAd() {
    adManager?.initBannerHome(
        findViewById<OneBannerContainer>(R.id.view_adsbanner),
        findViewById<OneBannerContainer>(R.id.view_adsbanner).frameContainer
    )
    findViewById<View>(R.id.view_adsbanner).visibility = View.VISIBLE
    findViewById<View>(R.id.view_adsnative_mid).visibility = View.GONE
    findViewById<View>(R.id.view_adsnative_mid_low_cta).visibility = View.GONE
    findViewById<OneNativeSmallContainer>(R.id.view_adsnative_small).visibility = View.GONE
}

/**
 * Both natives are loaded here, but only the mid one is shown. The low-CTA one waits hidden until
 * onPageSelected reveals it after the last page is reached.
 */
private fun showNativeWithTopCtaAd() {
    adManager?.initNativeOnboarding(
        findViewById<OneNativeContainer>(R.id.view_adsnative_mid),
        R.layout.layout_adsnative_onboarding
    )
    adManager?.initNativeTopHome(
        findViewById<OneNativeContainer>(R.id.view_adsnative_mid_low_cta),
        R.layout.layout_adsnative_low_cta_onboarding
    )
    findViewById<View>(R.id.view_adsbanner).visibility = View.GONE
    findViewById<View>(R.id.view_adsnative_mid).visibility = View.VISIBLE
    findViewById<View>(R.id.view_adsnative_mid_low_cta).visibility = View.GONE
    findViewById<OneNativeSmallContainer>(R.id.view_adsnative_small).visibility = View.GONE
}

private fun showNativeAd() {
    adManager?.initNativeOnboarding(
        findViewById<OneNativeContainer>(R.id.view_adsnative_mid),
        R.layout.layout_adsnative_onboarding
    )
    findViewById<View>(R.id.view_adsbanner).visibility = View.GONE
    findViewById<View>(R.id.view_adsnative_mid).visibility = View.VISIBLE
    findViewById<View>(R.id.view_adsnative_mid_low_cta).visibility = View.GONE
    findViewById<OneNativeSmallContainer>(R.id.view_adsnative_small).visibility = View.GONE
}

private fun showSmallNativeAd() {
    adManager?.initNativeOnboarding(
        findViewById<OneNativeSmallContainer>(R.id.view_adsnative_small),
        R.layout.layout_adsnative_google_small_onboarding
    )
    findViewById<View>(R.id.view_adsbanner).visibility = View.GONE
    findViewById<View>(R.id.view_adsnative_mid).visibility = View.GONE
    findViewById<View>(R.id.view_adsnative_mid_low_cta).visibility = View.GONE
    findViewById<OneNativeSmallContainer>(R.id.view_adsnative_small).visibility = View.VISIBLE
}

    /**
     * The order of the adds fixes positions 0 to 3, which onNextClicked and onPageSelected rely
     * on. Each fragment gets this activity as listener so its Next button calls onNextClicked.
     */
    private fun setupPagerAdapter() {
        val adapter = TitledFragmentAdapter(supportFragmentManager)

        val onb1 = OnboardingFirstFragment().apply { listener = this@OnboardingActivity }
        adapter.addFragment(onb1, "")

        val onb2 = OnboardingSecondFragment().apply { listener = this@OnboardingActivity }
        adapter.addFragment(onb2, "")

        val onb3 = OnboardingThirdFragment().apply { listener = this@OnboardingActivity }
        adapter.addFragment(onb3, "")

        val onb4 = OnboardingFourthFragment().apply { listener = this@OnboardingActivity }
        adapter.addFragment(onb4, "")

        findViewById<ViewPager>(R.id.vp_onb).adapter = adapter
    }

    private fun addPageChangeListener() {
        findViewById<ViewPager>(R.id.vp_onb).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Read again on each page change rather than cached from onCreate.
                val isShowOnboarding = AdsTestUtils.isShowOnBoarding(this@OnboardingActivity)

                // Applies to the large native modes 3 and 6 only; 0 shows no ads and the others a
                // banner. The quick-find container is hidden on pages 1 and 2 and made visible on
                // pages 0 and 3. The mid native shows only on page 0.
                if(isShowOnboarding == 3 || isShowOnboarding == 6){
                    findViewById<FrameLayout>(R.id.idLayoutQuickFind).visibility = if (position == 1 || position == 2) View.GONE else View.VISIBLE
                    findViewById<OneNativeContainer>(R.id.view_adsnative_mid).visibility = if (position == 0) View.VISIBLE else View.GONE
                }

                // The adapter is assigned in setupPagerAdapter before this listener is added, so
                // the !! holds once pages change. With four pages, position 3 sets the flag.
                if (!lastPageReached && position == findViewById<ViewPager>(R.id.vp_onb).adapter?.count!! - 1) {
                    lastPageReached = true
                }

                // This runs after the mode 3/6 block, so in mode 6 it overrides the mid visibility
                // set there. For example, after reaching page 3, going back to page 0 first sets
                // mid visible, then this hides it and shows the low-CTA native.
                if(AdsTestUtils.isShowOnBoarding(this@OnboardingActivity) == 6){
                    findViewById<OneNativeContainer>(R.id.view_adsnative_mid).visibility = if (lastPageReached) View.GONE else View.VISIBLE
                    findViewById<OneNativeContainer>(R.id.view_adsnative_mid_low_cta).visibility = if (lastPageReached) View.VISIBLE else View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun onNextClicked() {
        val currentPosition = findViewById<ViewPager>(R.id.vp_onb).currentItem
        // 3 is the last index of the four pages added in setupPagerAdapter, so it must change if
        // pages are added or removed. Next on page 2 moves to page 3, and Next on page 3 opens the
        // main screen.
        if (currentPosition != 3) {
            findViewById<ViewPager>(R.id.vp_onb).setCurrentItem(currentPosition + 1)
        } else {
            openMainActivity()
        }
    }

    /**
     * The extra tells MainActivity it was opened from onboarding, and finish drops onboarding from
     * the back stack.
     */
    private fun openMainActivity() {
        val returnIntent = Intent(this, MainActivity::class.java)
        returnIntent.putExtra("HOME_OPEN_BY_ONBOARDING", true)
        startActivity(returnIntent)
        finish()
    }

    /**
     * Back does not return to the previous page and does not call super. From any page it leaves
     * onboarding for the main screen.
     */
    override fun onBackPressed() {
        AppUtils.logEvent(this, "onboarding_back")
        openMainActivity()
    }}
