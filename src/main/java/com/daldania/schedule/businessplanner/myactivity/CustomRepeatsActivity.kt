/*
 * Lets the user choose how an event repeats and passes the choice back through shared
 * CalendarConfig fields, not intent extras. Each preset row writes weekOffset, timestamp and
 * monthIndex, sets result 1124 and closes. The custom row opens CustomRecurrenceActivity and
 * closes with the same code when that screen returns 1124. On creation the screen themes its rows
 * and loads a banner. It then highlights whichever preset matches the current CalendarConfig
 * values, and may show an extra row labelled with the PARAM_CURRENT_REPEAT extra.
 */
package com.daldania.schedule.businessplanner.myactivity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import activity.ThemedActivity

import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.viewcustom.OneBannerContainer
import com.daldania.schedule.businessplanner.R

import calendar.support.CalendarConfig

import contract.PickContactContract

import extensions.applyColorFilter
import extensions.hide
import extensions.hideIf
import extensions.show

import helpers.AppUtils
import helpers.loadBanner

import app.attrs.ViewIds

import kotlin.math.pow

class CustomRepeatsActivity : ThemedActivity() {

    /**
     * Only result code 1124 from the custom screen is passed on, and it closes this screen too;
     * any other result leaves this list open so the user can pick again.
     */
    private val repeatLauncher = registerForActivityResult(PickContactContract()) { result->
        if(result.resultCode == 1124){
            this.setResult(1124)
            this.finish()
        }
    }

    /**
     * Uses "SetRepeat" as the AdManager tag, and the manager is tied to this activity's lifecycle.
     */
    private fun loadBannerAd() {
        val adManager = AdManager(this, lifecycle, "SetRepeat")
        val adContainer = findViewById<OneBannerContainer>(ViewIds.viewTopBanner)
        loadBanner(adManager, adContainer)
    }

    /**
     * Reads the dark-theme flag from the app config for both the page background and the row
     * cards, and the text color from the same config.
     */
    private fun applyThemeColors() {

        /* ===== Backgrounds ===== */
        val rootBg = if (AppUtils.getConfig(this).isDarkTheme())
            R.color.dark_theme_background
        else
            R.color.gray_background

        findViewById<LinearLayout>(ViewIds.linearParent)
            .setBackgroundColor(ContextCompat.getColor(this, rootBg))

        /* ===== Cards / Rows ===== */
        val cardBg = if (AppUtils.getConfig(this).isDarkTheme())
            R.color.dark_theme_primary
        else
            R.color.white

        val cardViews = arrayOf(
            ViewIds.linearNotRepeat,
            ViewIds.linearDailyRepeat,
            ViewIds.linearWeeklyRepeat,
            ViewIds.linearMonthlyRepeat,
            ViewIds.linearYearlyRepeat,
            ViewIds.linearCustomRepeat
        )

        for (id in cardViews) {
            // Tints each row's existing background drawable rather than replacing it, so the
            // drawable's shape is kept.
            findViewById<LinearLayout>(id).background.applyColorFilter(
                ContextCompat.getColor(this, cardBg)
            )
        }

        /* ===== Text colors ===== */
        val textColor = AppUtils.getConfig(this).getTextColor()

        // updateRepeatChecks later overwrites five of these colors; only txtCustomRepeat keeps the
        // theme text color.
        val texts = arrayOf(
            ViewIds.txtNotRepeat,
            ViewIds.txtDailyRepeat,
            ViewIds.txtWeeklyRepeat,
            ViewIds.txtMonthlyRepeat,
            ViewIds.txtYearlyRepeat,
            ViewIds.txtCustomRepeat
        )

        for (id in texts) {
            findViewById<TextView>(id).setTextColor(textColor)
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_repeats)
        setupTopBar(findViewById(ViewIds.linearTopBar))
        applyStatusBarPadding(findViewById(ViewIds.linearParent))
        // Order matters: theme colors are applied before updateRepeatChecks so the selection
        // highlight wins over the plain theme text color.
        applyThemeColors()
        loadBannerAd()
        updateRepeatChecks()

        findViewById<LinearLayout>(ViewIds.linearNotRepeat).setOnClickListener {
            // Zero in all three fields is the no-repeat state. updateRepeatChecks highlights this
            // row whenever weekOffset is 0.
            CalendarConfig.weekOffset = 0
            CalendarConfig.timestamp = 0
            CalendarConfig.monthIndex = 0
            this.setResult(1124)
            this.finish()
        }

        findViewById<LinearLayout>(ViewIds.linearDailyRepeat).setOnClickListener {
            // 86400 is one day in seconds. timestamp is reset because any nonzero timestamp makes
            // every preset check fail.
            CalendarConfig.weekOffset = 86400
            CalendarConfig.timestamp = 0
            CalendarConfig.monthIndex = 0
            this.setResult(1124)
            this.finish()
        }

        findViewById<LinearLayout>(ViewIds.linearWeeklyRepeat).setOnClickListener {
            // monthIndex holds a single bit for the selected date's weekday: with getDayOfWeek()
            // returning 3, 2^(3-1) gives 4.
            CalendarConfig.weekOffset = 604800
            CalendarConfig.timestamp = 0
            CalendarConfig.monthIndex =
                2.0.pow(CalendarConfig.selectedDate.getDayOfWeek() - 1).toInt()

            this.setResult(1124)
            this.finish()
        }

        findViewById<LinearLayout>(ViewIds.linearMonthlyRepeat).setOnClickListener {
            // The monthly preset uses 2592001 as its offset, and updateRepeatChecks compares
            // against exactly this value.
            CalendarConfig.weekOffset = 2592001
            CalendarConfig.timestamp = 0
            CalendarConfig.monthIndex = 0
            this.setResult(1124)
            this.finish()
        }

        findViewById<LinearLayout>(ViewIds.linearYearlyRepeat).setOnClickListener {
            // 31536000 is 365 days in seconds.
            CalendarConfig.weekOffset = 31536000
            CalendarConfig.timestamp = 0
            CalendarConfig.monthIndex = 0
            this.setResult(1124)
            this.finish()
        }

        findViewById<LinearLayout>(ViewIds.linearCustomRepeat).setOnClickListener {
            // The result is handled by repeatLauncher, not here.
            val intent = Intent(this, CustomRecurrenceActivity::class.java)
            repeatLauncher.launch(intent)
        }

        findViewById<ImageView>(ViewIds.imBack).setOnClickListener { this.onBackPressed() }
    }

    /**
     * Reveals the extra current-repeat row with its own check and label, and hides the five preset
     * checks so only one choice appears selected.
     */
    private fun showCurrentRepeat(currentRepeat: String){

        val linearCurrentRepeat = findViewById<LinearLayout>(ViewIds.linearCurrentRepeat)
        linearCurrentRepeat.show()
        val imCheckCurrentRepeat = findViewById<ImageView>(ViewIds.imCheckCurrentRepeat)
        imCheckCurrentRepeat.show()
        val txtCurrentRepeat = findViewById<TextView>(ViewIds.txtCurrentRepeat)
        txtCurrentRepeat.text = currentRepeat

        val imCheckNotRepeat = findViewById<ImageView>(ViewIds.imCheckNotRepeat)
        imCheckNotRepeat.hide()
        val imCheckDailyRepeat = findViewById<ImageView>(ViewIds.imCheckDailyRepeat)
        imCheckDailyRepeat.hide()
        val imCheckWeeklyRepeat = findViewById<ImageView>(ViewIds.imCheckWeeklyRepeat)
        imCheckWeeklyRepeat.hide()
        val imCheckMonthlyRepeat = findViewById<ImageView>(ViewIds.imCheckMonthlyRepeat)
        imCheckMonthlyRepeat.hide()
        val imCheckYearlyRepeat = findViewById<ImageView>(ViewIds.imCheckYearlyRepeat)
        imCheckYearlyRepeat.hide()
    }
    /**
     * Each preset row is shown as chosen, with its check visible, primary color and semibold font,
     * only when CalendarConfig matches exactly what that row's click handler writes. The no-repeat
     * row tests weekOffset alone.
     */
    private fun updateRepeatChecks(){
        findViewById<ImageView>(ViewIds.imCheckNotRepeat).hideIf((CalendarConfig.weekOffset != 0))
        findViewById<TextView>(ViewIds.txtNotRepeat).setTextColor(
            ContextCompat.getColor(
                this,
                if(CalendarConfig.weekOffset != 0)R.color.text_grey_77 else R.color.color_primary
            )
        )
        findViewById<TextView>(ViewIds.txtNotRepeat).setTypeface(
            ResourcesCompat.getFont(
                this,
                if(CalendarConfig.weekOffset != 0)R.font.poppins else R.font.poppins_semibold
            )
        )
        // Daily, monthly and yearly also require timestamp 0, so a custom rule with the same
        // offset does not light up a preset.
        findViewById<ImageView>(ViewIds.imCheckDailyRepeat).hideIf((CalendarConfig.weekOffset != 86400 || CalendarConfig.timestamp != 0L))
        findViewById<TextView>(ViewIds.txtDailyRepeat).setTextColor(
            ContextCompat.getColor(
                this,
                if(CalendarConfig.weekOffset == 86400 && CalendarConfig.timestamp == 0L)R.color.color_primary else R.color.text_grey_77
            )
        )
        findViewById<TextView>(ViewIds.txtDailyRepeat).setTypeface(
            ResourcesCompat.getFont(
                this,
                if(CalendarConfig.weekOffset == 86400 && CalendarConfig.timestamp == 0L)R.font.poppins_semibold else R.font.poppins
            )
        )
        // Weekly also needs monthIndex to be exactly the selected weekday's bit. A mask of 5 with
        // the selected day at bit 4 fails, leaving the row unchecked.
        findViewById<ImageView>(ViewIds.imCheckWeeklyRepeat).hideIf((CalendarConfig.weekOffset != 604800 || CalendarConfig.timestamp != 0L || CalendarConfig.monthIndex != 2.0.pow(CalendarConfig.selectedDate.getDayOfWeek() - 1).toInt()))
        findViewById<TextView>(ViewIds.txtWeeklyRepeat).setTextColor(
            ContextCompat.getColor(
                this,
                if(CalendarConfig.weekOffset == 604800 && CalendarConfig.timestamp == 0L && CalendarConfig.monthIndex == 2.0.pow(CalendarConfig.selectedDate.getDayOfWeek() - 1).toInt())R.color.color_primary else R.color.text_grey_77
            )
        )
        findViewById<TextView>(ViewIds.txtWeeklyRepeat).setTypeface(
            ResourcesCompat.getFont(
                this,
                if(CalendarConfig.weekOffset == 604800 && CalendarConfig.timestamp == 0L && CalendarConfig.monthIndex == 2.0.pow(CalendarConfig.selectedDate.getDayOfWeek() - 1).toInt())R.font.poppins_semibold else R.font.poppins
            )
        )
        findViewById<ImageView>(ViewIds.imCheckMonthlyRepeat).hideIf((CalendarConfig.weekOffset != 2592001 || CalendarConfig.timestamp != 0L))
        findViewById<TextView>(ViewIds.txtMonthlyRepeat).setTextColor(
            ContextCompat.getColor(
                this,
                if(CalendarConfig.weekOffset == 2592001 && CalendarConfig.timestamp == 0L)R.color.color_primary else R.color.text_grey_77
            )
        )
        findViewById<TextView>(ViewIds.txtMonthlyRepeat).setTypeface(
            ResourcesCompat.getFont(
                this,
                if(CalendarConfig.weekOffset == 2592001 && CalendarConfig.timestamp == 0L) R.font.poppins_semibold else R.font.poppins
            )
        )
        findViewById<ImageView>(ViewIds.imCheckYearlyRepeat).hideIf((CalendarConfig.weekOffset != 31536000 || CalendarConfig.timestamp != 0L))
        findViewById<TextView>(ViewIds.txtYearlyRepeat).setTextColor(
            ContextCompat.getColor(
                this,
                if(CalendarConfig.weekOffset == 31536000 && CalendarConfig.timestamp == 0L)R.color.color_primary else R.color.text_grey_77
            )
        )
        findViewById<TextView>(ViewIds.txtYearlyRepeat).setTypeface(
            ResourcesCompat.getFont(
                this,
                if(CalendarConfig.weekOffset != 31536000 || CalendarConfig.timestamp != 0L) R.font.poppins else R.font.poppins_semibold
            )
        )

        // A missing extra throws inside the try and falls back to "", which skips the custom-row
        // logic below.
        val currentRepeat = try {
            intent.getStringExtra("PARAM_CURRENT_REPEAT")
                ?: throw NullPointerException()
        } catch (e: Exception) {
            ""
        }

        // Labels equal to one of the preset strings are already shown by a preset row, so only
        // other labels can get the extra row.
        if(currentRepeat != "" &&
            currentRepeat != getString(R.string.txt_every_day) &&
            currentRepeat != getString(R.string.txt_every_week) &&
            currentRepeat != getString(R.string.txt_every_month) &&
            currentRepeat != getString(R.string.txt_every_year) &&
            currentRepeat != getString(R.string.txt_dose_not_repeat)
        ){
            if(CalendarConfig.timestamp != 0L){
                // Any nonzero timestamp counts as a custom rule.
                showCurrentRepeat(currentRepeat)
            }else if(CalendarConfig.weekOffset == 604800 && CalendarConfig.monthIndex != 2.0.pow(CalendarConfig.selectedDate.dayOfWeek - 1).toInt()){
                // Weekly repeats on days other than just the selected weekday are shown as custom.
                showCurrentRepeat(currentRepeat)
            }else if (
                CalendarConfig.weekOffset % 604800 == 0 ||
                CalendarConfig.weekOffset % 86400 == 0 ||
                CalendarConfig.weekOffset % 2592001 == 0 ||
                CalendarConfig.weekOffset % 31536000 == 0
            ){
                // Offsets that are whole multiples of one preset value also reach here: 1209600,
                // two weeks, passes the 604800 check.
                showCurrentRepeat(currentRepeat)
            }
        }

    }

}
