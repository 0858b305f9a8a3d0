/*
 * Draws day numbers from updateDays in rowCount rows, working out the column count from the list
 * size. setRowCount and selectDay redraw too.
 */
package com.daldania.schedule.businessplanner.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.models.DayMonthly

/** Draws the day numbers in rowCount equal rows (today and the selected day in the accent colour) under the day cells of its wrapper. */
class MyCustomMonthDayView(context: Context, attrs: AttributeSet, defStyle: Int) : View(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private var days = ArrayList<DayMonthly>()
    private var rowCount = 6
    private var selectedCode = ""
    private val prefs = extensions.AppUtils.getConfig(context)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = resources.getDimensionPixelSize(R.dimen.normal_text_size).toFloat()
    }

    fun updateDays(newDays: ArrayList<DayMonthly>) {
        days = newDays
        invalidate()
    }

    fun setRowCount(count: Int) {
        rowCount = count
        invalidate()
    }

    fun selectDay(day: DayMonthly) {
        selectedCode = day.code
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Columns are days ÷ rows, rounded up, and at least 1: 42 days in 6 rows give 7, and 10
        // days give 2.
        val columns = maxOf(1, (days.size + rowCount - 1) / rowCount)
        val cellWidth = width / columns.toFloat()
        val cellHeight = height / rowCount.toFloat()
        days.forEachIndexed { i, day ->
            paint.color = if (day.isToday || day.code == selectedCode) prefs.getAccentColor() else prefs.getTextColor()
            // Index i sits at column i % columns and row i / columns, with its baseline 1.5 text
            // sizes below the row top.
            canvas.drawText(day.value.toString(), (i % columns) * cellWidth + cellWidth / 2, (i / columns) * cellHeight + paint.textSize * 1.5f, paint)
        }
    }
}
