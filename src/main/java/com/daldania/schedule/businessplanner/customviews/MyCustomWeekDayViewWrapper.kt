/*
 * A FrameLayout that lays a strip of tappable day cells over an inflated MyCustomMonthDayView.
 * setDays stores the days and callbacks, hands the days to the month view and rebuilds the cells,
 * but only once a layout pass has set the cell size. Before that, the global-layout callback from
 * init does the first build once the width is known. rebuildGrid throws away every child,
 * including the month view, and inflates a fresh one. onLayout then sizes and places each cell in
 * columns from leftOffset, wrapping to a new row when the width runs out.
 */
package com.daldania.schedule.businessplanner.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.models.DayMonthly
import ui.onGlobalLayout

class MyCustomWeekDayViewWrapper(
    context: Context, attrs: AttributeSet, defStyle: Int,
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Replaced on every rebuild, because removeAllViews drops the previously inflated instance.
     */
    private var monthDayView: MyCustomMonthDayView
    private var inflater: LayoutInflater
    private var days = ArrayList<DayMonthly>()
    /**
     * Stays 0 until updateDayDimensions runs in a layout pass; setDays reads a nonzero size as
     * proof that layout has happened.
     */
    var dayWidth = 0f
    var dayHeight = 0f
    /**
     * Horizontal space kept free at the left for week numbers; it is 0 when they are hidden.
     */
    private var leftOffset = 0
    private var onDayClick: ((DayMonthly) -> Unit)? = null
    private var onDayLongClick: ((DayMonthly) -> Unit)? = null
    var listener: DayClickListener? = null
    /**
     * Set by the first rebuildGrid and never cleared, so the global-layout callback builds the
     * grid at most once and setDays handles later rebuilds.
     */
    private var rebuildPending = false
    /**
     * Cells start this far down in onLayout, leaving room for the day text.
     */
    private var dayTextHeight = resources.getDimensionPixelSize(R.dimen.month_event_font_size_12) * 2
        interface DayClickListener {
            fun onDaySelected(dayMonthly: DayMonthly)
        }
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
        fun getMyCustomMonthDayView(): MyCustomMonthDayView {
            return monthDayView
        }
fun setMyCustomMonthDayView(value: MyCustomMonthDayView) {
            monthDayView=value
        }

    init {
        inflater = LayoutInflater.from(context)
        // Inflating with this as root attaches the layout straight to the wrapper.
        monthDayView = inflater.inflate(R.layout.custom_view_month_day, this).findViewById(R.id.monthDayViewCustom)
        updateLeftOffset()
        // Build the day grid once the view has been laid out and its width is known
        onGlobalLayout {
            if (!rebuildPending) {
                if (days.isNotEmpty()) {
                    updateDayDimensions()
                    rebuildGrid()
                    getMyCustomMonthDayView().updateDays(days)
                }
            }
        }
    }

    /**
     * Rebuilds from scratch, so old cells and their click handlers never pile up across setDays
     * calls.
     */
    private fun rebuildGrid() {
        removeAllViews()
        monthDayView = inflater.inflate(R.layout.custom_view_month_day, this).findViewById<MyCustomMonthDayView>(R.id.monthDayViewCustom)
        monthDayView.setRowCount(1)
        rebuildPending = true
        // Each day gets a cell; "row" serves as the column index.
        var i=0
        for (row in 0 until days.size) {
            val day = days.getOrNull(i)
            day?.let {
                addDayView(row, it)
            }
            i++
        }
    }

    
    private fun addDayView(row: Int, day: DayMonthly) {
        // Setting x and y stores them as translation, because the view has not been laid out yet.
        // onLayout subtracts that translation from the box it computes, so the cell ends up at
        // onLayout's column and row, not at these coordinates.
        val xCoord = (row * dayWidth) + leftOffset
        val yCoord = dayTextHeight + dayHeight
        val dayViewBackground = inflater.inflate(R.layout.month_view_background, this, false)
        dayViewBackground.layoutParams.width = dayWidth.toInt()
        dayViewBackground.layoutParams.height = dayHeight.toInt()
        dayViewBackground.x = xCoord
        dayViewBackground.y = yCoord
        // A tap runs the lambda, marks the day selected on the month view, then notifies the
        // listener, in that order.
        dayViewBackground.setOnClickListener {
            onDayClick?.invoke(day)
            monthDayView.selectDay(day)
            listener?.let {
                it.onDaySelected(day)
            }
        }
        dayViewBackground.setOnLongClickListener {
            onDayLongClick?.invoke(day)
            // The long press counts as handled only when a handler was supplied.
            onDayLongClick != null
        }
        addView(dayViewBackground)
    }

    private fun updateDayDimensions() {
        val horizontalSizeAvailable = width - leftOffset
        // E.g. width 1080 with leftOffset 60 and seven days gives dayWidth = 1020 / 7 ≈ 145.7 and
        // dayHeight ≈ 109.3 (3:4 cells).
        dayWidth = horizontalSizeAvailable / days.size.toFloat()
        dayHeight = ((dayWidth * 3) / 4)
    }
    /**
     * Callbacks and days are stored before any rebuild, because the cells capture them when they
     * are created.
     */
    fun setDays(
        newDays: ArrayList<DayMonthly>,
        onDayClick: ((DayMonthly) -> Unit)?,
        onDayLongClick: ((DayMonthly) -> Unit)?,
        listener:DayClickListener
    ) {
        updateLeftOffset()
        this.onDayClick = onDayClick
        this.onDayLongClick = onDayLongClick
        this.listener=listener
        days = newDays
        // A zero size means no layout has happened yet; the global-layout callback in init builds
        // the grid later.
        if (dayWidth != 0f && dayHeight != 0f) {
            rebuildGrid()
        }
        // Runs even when no rebuild happened, so the month view always gets the newest list.
        monthDayView.updateDays(days)
    }
    override fun onLayout(changed: Boolean, newLeft: Int, newTop: Int, newRight: Int, newBottom: Int) {
        super.onLayout(changed, newLeft, newTop, newRight, newBottom)
        // Recomputed on every pass, so cells follow width changes.
        updateDayDimensions()
        var availableWidth= newRight + paddingRight
        // Holds the running width of the current row, starting at one cell. With a right edge of
        // 1080, no padding and 145-pixel cells, the seventh cell is placed at column 6 and the
        // total reaches 1160. The next cell would then start row 1.
        var decreasingWidth = dayWidth.toInt()
        var column = 0
        var row = 0
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child !is MyCustomMonthDayView) {
                child.measure(MeasureSpec.makeMeasureSpec(dayWidth.toInt(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(dayHeight.toInt(), MeasureSpec.EXACTLY))
                val left = (column * dayWidth) + leftOffset - child.translationX
                val top = (row * dayHeight) + dayTextHeight - child.translationY
                val right = left + child.measuredWidth
                val bottom = top + child.measuredHeight
                child.layout(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
                decreasingWidth += child.measuredWidth
                // Cells wrap to a new row once the next one would pass availableWidth; the
                // month day view keeps the placement it got from super.
                if (decreasingWidth <= availableWidth) {
                    column++
                } else {
                    row++
                    column = 0
                    decreasingWidth = child.measuredWidth
                }
            }
        }
    }

    private fun updateLeftOffset() {
        // Twice the smaller text size when week numbers are shown, otherwise 0. The cell width
        // formula depends on this value.
        leftOffset = extensions.AppUtils.getConfig(context).getShowWeekNumbers().let {
            if (it) {
                resources.getDimensionPixelSize(R.dimen.smaller_text_size) * 2
            } else {
                0
            }
        }
    }
}
