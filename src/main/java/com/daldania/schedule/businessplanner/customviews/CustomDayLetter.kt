/*
 * Draws a single row of seven weekday labels, coloring today's label and, when enabled,
 * highlighted weekdays. The constructor reads display preferences, builds the paints, then works
 * out today's column and loads the labels. Both of those last steps depend on the Sunday-first
 * preference, so label index and day index share one numbering. Each onDraw first recomputes the
 * column width from the canvas and then draws the labels centered in their columns.
 */
package com.daldania.schedule.businessplanner.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import b9.AppUtils

import com.daldania.schedule.businessplanner.R

import calendar.support.CalendarConfig

import u8.ColorResolver
import u8.ColorUtils
import u8.ListUtils

import org.joda.time.DateTime

class CustomDayLetter(context: Context, attrs: AttributeSet, defStyle: Int) : View(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private var accentColor = 0
    private var textColor = 0
    private var showToday = true
    /**
     * Zero-based column of today. Joda's dayOfWeek runs 1 (Monday) to 7 (Sunday). With Sunday
     * first, Sunday 7 becomes 0 and Monday stays 1. Otherwise Monday becomes 0 and Sunday 6. It is
     * -1 only until the constructor sets it.
     */
    var currDayOfWeek = -1
    private var prefs = AppUtils.getPreferences(context)
    private var highlightColor = 0
    private var showWeekNumbers = false
    private var textPaint: Paint
    private var dimPaint: Paint
    private var circlePaint: Paint
    private var linePaint: Paint
    private var dayWidth = 0f
    private var oneSp = 0
    private var startOffset = 0
    private var labelHeight = 0
    private var tinyMargin = 0
    private var highlightEnabled = false
    private var dayLabels = ArrayList<String>()

    init {
        accentColor = ColorResolver.getAccentColor(context)
        textColor = prefs.getTextColor()
        showToday = prefs.isDayLetterShown()
        highlightColor = prefs.getHighlightColor()
        showWeekNumbers = prefs.isWeekNumbersShown()
        highlightEnabled = prefs.isHighlightEnabled()
        oneSp = resources.getDimension(R.dimen.one_dimen_sp).toInt()
        startOffset = 0

        tinyMargin = resources.getDimension(R.dimen.tiny_margin).toInt()
        val fontSize = resources.getDimensionPixelSize(R.dimen.month_event_font_size_12)
        // The row is twice the font size tall, and labels sit on a baseline at 70% of it. For
        // example, a 12 px font gives a 24 px row and a baseline at 16.8 px.
        labelHeight = 2 * fontSize

        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            textSize = fontSize.toFloat()
            textAlign = Paint.Align.CENTER
            typeface = ResourcesCompat.getFont(context, R.font.poppins)

        }

        dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ColorUtils.withAlpha(textColor, 0.25f)
        }

        circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(R.dimen.circle_stroke_width)
            color = accentColor
        }

        linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(R.dimen.one_dp)
            color = accentColor
        }

        updateCurrDayOfWeek()
        loadDayLabels()
    }

    private fun drawDays(canvas: Canvas) {
        for (i in 0..6) {
            // The center of column i is half a column in from its right edge. For example, with
            // dayWidth 100 and startOffset 0, column 2 is centered at 250.
            val center = startOffset + dayWidth * (i + 1) - dayWidth / 2
            var curAccentColor = accentColor

            // In dark theme, today's label uses color_button instead of the resolved accent color.
            if (prefs.isDarkTheme()) {
                curAccentColor = ContextCompat.getColor(context, R.color.color_button)
            }
            // Today's color wins over the highlight color. A highlighted weekday gets
            // highlightColor only when highlighting is enabled, and all other days use the plain
            // textPaint.
            val paint = when (i) {
                currDayOfWeek -> paintWithColor(curAccentColor)
                else -> if (highlightEnabled && CalendarConfig.isHighlightedDay(
                        i, prefs.isSundayFirst()
                    )
                ) {
                    paintWithColor(highlightColor)
                } else {
                    textPaint
                }
            }

            canvas.drawText(dayLabels[i], center, labelHeight * 0.7f, paint)
        }
    }

    /**
     * Copies textPaint so font, size and centered alignment carry over, and only the color
     * differs. A new Paint is created on every call during drawing.
     */
    private fun paintWithColor(color: Int) = Paint(textPaint).apply { this.color = color }

    private fun loadDayLabels() {
        // The labels come in resource order. The same Sunday-first preference that numbers
        // currDayOfWeek decides whether ListUtils reorders them.
        dayLabels = context.resources.getStringArray(R.array.week_days_short).toMutableList() as ArrayList<String>
        if (prefs.isSundayFirst()) {
            ListUtils.adjustForSundayFirst(dayLabels)
        }
    }

    private fun updateCurrDayOfWeek() {
        currDayOfWeek = DateTime().dayOfWeek
        if (prefs.isSundayFirst()) {
            currDayOfWeek %= 7
        } else {
            currDayOfWeek--
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        updateDayWidth(canvas)
        drawDays(canvas)
    }

    private fun updateDayWidth(canvas: Canvas) {
        // The canvas width minus startOffset (0 here) is split into seven equal columns. For
        // example, 700 px gives 100 px per column.
        dayWidth = (canvas.width - startOffset) / 7f
    }
}
