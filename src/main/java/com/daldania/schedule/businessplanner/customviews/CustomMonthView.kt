/*
 * Draws up to 42 days from a list set by setDays in a 7 × 6 grid, marking each by its flags and by
 * selectedCode. A tap is turned back into a list index, which selects that day, redraws the grid
 * and notifies the listener. The day list and the selection are the only state shared between
 * drawing and touch.
 */
package com.daldania.schedule.businessplanner.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import b9.AppUtils
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.models.DayMonthly

/**
 * The month grid: 6 rows of 7 days, each with its day number and up to three event titles, as many as the cell holds;
 * today is circled, days of other months are dimmed, the selected day is framed. A tap reports the day.
 */
class CustomMonthView(context: Context, attrs: AttributeSet, defStyle: Int) : View(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    interface DayClickListener {
        // Has an empty default body, so implementing it is optional.
        fun onDayClick(day: DayMonthly) {}
    }

    private var days = ArrayList<DayMonthly>()
    private var listener: DayClickListener? = null
    private var clearBackground = true
    /**
     * Each day's code is compared with this while drawing; taps or callers set it.
     */
    var selectedCode = ""
    private val prefs = AppUtils.getPreferences(context)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = prefs.getTextColor()
        textAlign = Paint.Align.CENTER
        textSize = resources.getDimensionPixelSize(R.dimen.normal_text_size).toFloat()
    }
    private val eventPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = resources.getDimensionPixelSize(R.dimen.smaller_text_size).toFloat()
    }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 3f }

    fun setDays(newDays: ArrayList<DayMonthly>, clearBackground: Boolean) {
        // The list is stored as given, so later changes to it show on the next redraw.
        days = newDays
        this.clearBackground = clearBackground
        invalidate()
    }

    fun setListener(listener: DayClickListener) {
        this.listener = listener
    }

    fun getDays() = days

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cellWidth = width / 7f
        val cellHeight = height / 6f
        days.forEachIndexed { i, day ->
            if (i > 41) return@forEachIndexed
            val left = (i % 7) * cellWidth
            val top = (i / 7) * cellHeight
            // Each cell gets its own copy, so its alpha (100 of 255 for other months) never sticks
            // to textPaint.
            val paint = Paint(textPaint).apply { alpha = if (day.isThisMonth) 255 else 100 }
            canvas.drawText(day.value.toString(), left + cellWidth / 2, top + textPaint.textSize * 1.3f, paint)
            if (day.isToday) {
                markPaint.color = prefs.getAccentColor()
                // The circle is centred a little above the number's baseline, with a radius of 0.9
                // text sizes.
                canvas.drawCircle(left + cellWidth / 2, top + textPaint.textSize * 0.95f, textPaint.textSize * 0.9f, markPaint)
            }
            if (day.code == selectedCode) {
                markPaint.color = prefs.getAccentColor()
                canvas.drawRect(left + 2, top + 2, left + cellWidth - 2, top + cellHeight - 2, markPaint)
            }
            day.dayEvents.take(3).forEachIndexed { j, event ->
                val y = top + textPaint.textSize * 1.5f + eventPaint.textSize * (j + 1.2f)
                // A title that would pass the cell's bottom is skipped, and since y grows with j,
                // so is every later one.
                if (y + eventPaint.descent() > top + cellHeight) return@forEachIndexed
                val title = event.getTitle() ?: ""
                eventPaint.color = event.getColor()
                // breakText counts the characters that fit in the cell width less 8 px, and the
                // title is cut there.
                canvas.drawText(title.take(eventPaint.breakText(title, true, cellWidth - 8, null)), left + 4, y, eventPaint)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Consuming ACTION_DOWN is what lets the view receive the matching ACTION_UP.
        if (event.action == MotionEvent.ACTION_DOWN) return true
        if (event.action == MotionEvent.ACTION_UP && width > 0 && height > 0) {
            // The index is row × 7 + column: in a 700 × 600 view, a tap at (150, 250) is column 1,
            // row 2, index 15. getOrNull ignores taps past the list.
            val index = (event.y / (height / 6f)).toInt() * 7 + (event.x / (width / 7f)).toInt()
            days.getOrNull(index)?.let { day ->
                selectedCode = day.code
                invalidate()
                listener?.onDayClick(day)
            }
            return true
        }
        return super.onTouchEvent(event)
    }
}
