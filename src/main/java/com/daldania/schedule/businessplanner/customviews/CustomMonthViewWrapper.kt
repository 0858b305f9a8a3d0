/*
 * Holds an inflated CustomMonthView and lays one background cell per day over it, in a grid of
 * seven columns and six rows below a top inset. The holder must fill days before the view is first
 * ready. The ready callback then builds the grid once, hands the days and a WrapperMonthListener
 * to the month view, and marks the grid as built. Each later layout pass re-measures every cell to
 * the current cell size and repositions it.
 */
package com.daldania.schedule.businessplanner.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import b9.AppUtils

import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.models.DayMonthly

import u8.ViewUtils

import app.attrs.ViewIds

@SuppressLint("ClickableViewAccessibility")
class CustomMonthViewWrapper(context: Context, attrs: AttributeSet, defStyle: Int) :
    FrameLayout(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private var cellWidth = 0f
    private var cellHeight = 0f
    /**
     * The grid starts this many pixels down, which is twice normal_text_size.
     */
    private var topInset = resources.getDimensionPixelSize(R.dimen.normal_text_size) * 2
    private var leftInset = 0
    private var clearBackground = true
    /**
     * Stops the ready callback from building the grid a second time.
     */
    private var built = false

    private lateinit var inflater: LayoutInflater
    var listener: Listener? = null
    private lateinit var monthView: CustomMonthView
    /** Set by the holder before the first layout, which then builds the grid from it. */
    var days = ArrayList<DayMonthly>()

    init {
        inflater = LayoutInflater.from(context)
        monthView = inflater.inflate(R.layout.custom_view_month, this).findViewById(ViewIds.monthViewCustom)
        updateLeftInset()

        ViewUtils.runWhenReady(this) {
            // If days is still empty when the view becomes ready, nothing is built and built stays
            // false.
            if (!built && days.isNotEmpty()) {
                updateCellSize()
                // rebuildGrid removes the first month view and inflates a new one. setDays and
                // setListener must come after it so they reach the view that stays attached.
                rebuildGrid()
                monthView.setDays(days, clearBackground)
                monthView.setListener(WrapperMonthListener(this@CustomMonthViewWrapper))
            }
        }
    }

    private fun rebuildGrid() {
        removeAllViews()
        monthView = inflater.inflate(R.layout.custom_view_month, this).findViewById(ViewIds.monthViewCustom)
        built = true

        var index = 0
        // Covers 42 slots. Index k always lands in row k / 7 and column k % 7, so index 9 is row
        // 1, column 2. Missing entries leave an empty slot, and days past index 41 are not placed.
        for (i in 0..5) {
            for (j in 0..6) {
                val day = days.getOrNull(index)
                if (day != null) {
                    placeDay(j, i, day)
                }
                index++
            }
        }
    }

    /**
     * x is the column and y is the row. Setting x and y on a view not yet laid out stores the
     * whole offset as translation, which onLayout accounts for.
     */
    private fun placeDay(x: Int, y: Int, day: DayMonthly) {
        val newX = x * cellWidth + leftInset
        val newY = y * cellHeight + topInset
        val dayBckg = inflater.inflate(R.layout.month_view_background, this, false)
        if (clearBackground) {
            dayBckg.background = null
        }

        // Cell sizes are truncated to whole pixels, so fractional cell widths lose up to one pixel
        // per cell.
        dayBckg.layoutParams.width = cellWidth.toInt()
        dayBckg.layoutParams.height = cellHeight.toInt()
        dayBckg.x = newX
        dayBckg.y = newY
        addView(dayBckg)
    }

    private fun updateCellSize() {
        // For example, a width of 714 with no left inset gives cells 102 px wide.
        cellWidth = (width - leftInset) / 7f
        cellHeight = (height - topInset) / 6f
    }

    private fun updateLeftInset() {
        val config = AppUtils.getPreferences(context)
        if (config.isWeekNumbersShown()) {
            // Leaves room on the left equal to twice smaller_text_size when week numbers are
            // shown. It is read once at construction.
            leftInset = 2 * resources.getDimensionPixelSize(R.dimen.smaller_text_size)
        } else {
            leftInset = 0
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateCellSize()

        var cX = cellWidth.toInt()
        // The row wraps against right plus paddingRight, which is measured in the parent's
        // coordinates.
        val contentWidth = right + paddingRight
        var cL = 0
        var cT = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // The month view itself is skipped, so only day cells take part in the column and row
            // walk, in child order.
            if (child !is CustomMonthView) {
                child.measure(
                    MeasureSpec.makeMeasureSpec(cellWidth.toInt(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight.toInt(), MeasureSpec.EXACTLY)
                )

                // Subtracts the translation set by placeDay, so that left plus translation lands
                // on the grid position. For example, a translation of 200 with a computed x of 200
                // gives left 0, drawn at 200.
                val x = cL * cellWidth + leftInset - child.translationX
                val y = cT * cellHeight + topInset - child.translationY
                cX += child.measuredWidth
                child.layout(
                    x.toInt(),
                    y.toInt(),
                    (x + child.measuredWidth).toInt(),
                    (y + child.measuredHeight).toInt()
                )

                // The column advances while the running width cX, seeded with one cell width,
                // stays below contentWidth. Otherwise the next child starts a new row at column 0,
                // and cX resets to one cell.
                if (cX < contentWidth) {
                    cL += 1

                } else {
                    cT += 1
                    cL = 0
                    cX = child.measuredWidth
                }
            }
        }
    }

    /**
     * A marker interface with no methods.
     */
    interface Listener

}
