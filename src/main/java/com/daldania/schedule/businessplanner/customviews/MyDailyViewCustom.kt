/*
 * Draws a day's hour grid: a horizontal line for each of the 24 hours, spaced by the configured
 * hour height, with a formatted time label beside every hour except midnight. All line positions
 * depend on the width of one sample time, formatted and measured on each draw, which sets the
 * width of the label column. A vertical line to the right of that column separates it from the
 * grid, and further lines close off the right and bottom edges.
 */
package com.daldania.schedule.businessplanner.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.daldania.schedule.businessplanner.R
import calendar.support.DateFormatter
import org.joda.time.DateTime

class MyDailyViewCustom(context: Context, attrs: AttributeSet, defStyle: Int,
) : View(context, attrs, defStyle) {
    private val hourCount = 24
    /**
     * Built once and shared by every draw; only the text paint is rebuilt on each draw.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labels = ArrayList<String>()
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    init {
        linePaint.color = ContextCompat.getColor(context, R.color.divider_grey)
    }

    /**
     * The text paint is created here so it picks up the configured text color each time the view
     * draws.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val hourHeight = extensions.AppUtils.getHourHeight(context)
        // A fixed date at midnight, so only the hour set later changes the formatted text.
        val date = DateTime().withDate(2000, 1, 1).withTime(0, 0, 0, 0)
        // The 20:00 label is measured to size the label column, so every row lines up at the same
        // x whatever its own label's width.
        val timeText = date.withHourOfDay(20)
        val timeFormatted = DateFormatter.formatTime(context, timeText)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = extensions.AppUtils.getConfig(context).getTextColor()
        paint.textSize = resources.getDimensionPixelSize(R.dimen.smaller_text_size).toFloat()
        paint.textAlign = Paint.Align.LEFT
        val typeface: Typeface? = ResourcesCompat.getFont(context, R.font.poppins)
        paint.typeface = typeface
        val textBounds = Rect()
        paint.getTextBounds(timeFormatted, 0, timeFormatted.length, textBounds)
        val startX = textBounds.width().toFloat()
        val endX = width.toFloat()
        // The top edge line starts two base margins past the label width.
        canvas.drawLine(resources.getDimensionPixelSize(R.dimen.base_margin) * 2f + startX, 0f, endX, 0f, linePaint)
        val newStartX = textBounds.width() + resources.getDimensionPixelSize(R.dimen.base_margin) * 2f
        for (i in 0 until hourCount) {
            val y = hourHeight * i.toFloat()
            // Hour 0 gets a full-width line and no label; the other lines start 1.5 base margins
            // past the label width. With an hour height of 60, the lines fall at y = 0, 60, …,
            // 1380.
            if (i != 0) {
                paint.getTextBounds(timeFormatted, 0, timeFormatted.length, textBounds)
                canvas.drawLine(textBounds.width() + resources.getDimensionPixelSize(R.dimen.base_margin) * 1.5f, y, endX, y, linePaint)
                val text = date.withHourOfDay(i)
                val textFormatted =  DateFormatter.formatTime(context, text)
                val xPos = resources.getDimensionPixelSize(R.dimen.base_margin).toFloat()
                // Placing the baseline half the sample text's height below the line centers the
                // label on the line.
                canvas.drawText(textFormatted, xPos, y + textBounds.height() / 2, paint)
            } else {
                canvas.drawLine(0f, y, endX, y, linePaint)
            }
        }
        // The vertical separator sits one small margin right of where the top line starts.
        val newEndX = newStartX + resources.getDimensionPixelSize(R.dimen.small_margin)
        canvas.drawLine(newEndX, 0f, newEndX, this.height.toFloat(), linePaint)
        // These lines close the right edge and bottom edge at the view's own size, wherever the
        // last hour line falls.
        canvas.drawLine(endX, 0f, endX, this.height.toFloat(), linePaint)
        canvas.drawLine(0f, this.height.toFloat(), endX, this.height.toFloat(), linePaint)
    }
}
