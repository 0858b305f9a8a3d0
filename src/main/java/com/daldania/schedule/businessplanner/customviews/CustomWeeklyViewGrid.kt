/*
 * Draws the background grid of a day or week timeline. It lays 24 hour lines spaced by the
 * configured hour height, puts a time label before each line after the first, and adds one
 * vertical separator per visible day plus a bottom border. The label column width comes from
 * measuring a sample formatted time, and the day columns share whatever width remains.
 */
package com.daldania.schedule.businessplanner.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import b9.AppUtils

import com.daldania.schedule.businessplanner.R

import org.joda.time.DateTime

import calendar.support.DateFormatter

class CustomWeeklyViewGrid(context: Context, attrs: AttributeSet, defStyle: Int) : View(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private val hours = 24
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Read from preferences once at construction. It is the divisor for column width, and a new
     * value only shows on the next draw.
     */
    var daysCount = 1

    init {
        daysCount = AppUtils.getPreferences(context).getVisibleDays()
        linePaint.color = ContextCompat.getColor(context, R.color.colorTextGrey)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val lineHeight = AppUtils.getHourHeight(context)
        // Midnight on a fixed date. withHourOfDay(i) turns it into each label's hour, and only the
        // time is formatted.
        val currentDateTime = DateTime().withDate(2000, 1, 1).withTime(0, 0, 0, 0)
        val bounds = Rect()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = AppUtils.getPreferences(context).getTextColor()
            textSize = resources.getDimensionPixelSize(R.dimen.smaller_text_size).toFloat()
            textAlign = Paint.Align.LEFT
            typeface = ResourcesCompat.getFont(context, R.font.poppins)

        }
        // The formatted 20:00 is measured as the sample label width. For example, a 40 px label
        // with an 8 px base_margin puts every later line start and the day columns at 56 px.
        val tempDateTime = DateFormatter.formatTime(context, DateTime().withTime(0, 0, 0, 0).withHourOfDay(20))
        paint.getTextBounds(tempDateTime, 0, tempDateTime.length, bounds)
        var horizontalOffset = 0f

        for (i in 0 until hours) {
            val top = i * lineHeight

            // The first hour line spans the full width and has no label.
            if (i == 0) {
                canvas.drawLine(0f, top, width.toFloat(), top, linePaint)
            } else {
                canvas.drawLine(
                    bounds.width().toFloat() + resources.getDimensionPixelSize(R.dimen.base_margin) * 2f,
                    top,
                    width.toFloat(),
                    top,
                    linePaint
                )
                canvas.drawText(
                    DateFormatter.formatTime(context, currentDateTime.withHourOfDay(i)),
                    resources.getDimensionPixelSize(R.dimen.base_margin).toFloat(),
                    top + bounds.height() / 2,
                    paint
                )
                // Holds the same value on every pass after the first, so it stays 0 only if there
                // were one or fewer hours.
                horizontalOffset = bounds.width() + resources.getDimensionPixelSize(R.dimen.base_margin) * 2f
            }
        }

        val actualWidth = width - horizontalOffset
        // For example, a width of 756, an offset of 56 and 7 days give 100 px columns with
        // separators at 56, 156, and so on.
        val columWidth = actualWidth / daysCount
        for (i in 0 until daysCount) {
            val left = horizontalOffset + i * columWidth
            canvas.drawLine(left, 0f, left, height.toFloat(), linePaint)
        }

        canvas.drawLine(0f, height.toFloat(), width.toFloat(), height.toFloat(), linePaint)
    }
}
