/*
 * Draws a fixed 7 × 5 grid of sample day numbers and event bars whose text follows fontSize,
 * redrawing whenever that size is set.
 */
package com.daldania.schedule.businessplanner.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import helpers.AppUtils

/**
 * The font size screen's preview: a month grid whose day numbers and sample event titles are
 * drawn at fontSize (sp), as the month view draws its events.
 */
class CustomFontMonthView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Starts from the saved config; setting it redraws the preview.
     */
    var fontSize: Int = AppUtils.getConfig(context).fontSize
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cellWidth = width / 7f
        val cellHeight = height / 5f
        // fontSize is taken as sp, so the preview scales like real text.
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat(), resources.displayMetrics)
        for (day in 0 until 35) {
            val left = day % 7 * cellWidth
            val top = day / 7 * cellHeight
            paint.color = AppUtils.getConfig(context).textColor
            // Numbers run 1 to 30 and then restart, so cell 30 shows 1. The baseline sits one text
            // size below the cell top.
            canvas.drawText("${day % 30 + 1}", left + 4, top + paint.textSize, paint)
            // Every third cell (0, 3, 6, …) gets a bar from 1.3 to 2.5 text sizes down, with its
            // title at 2.3, so the bar grows with fontSize.
            if (day % 3 == 0) {
                paint.color = Color.parseColor("#6891FB")
                canvas.drawRect(left + 2, top + paint.textSize * 1.3f, left + cellWidth - 2, top + paint.textSize * 2.5f, paint)
                paint.color = Color.WHITE
                canvas.drawText("Event", left + 4, top + paint.textSize * 2.3f, paint)
            }
        }
    }
}
