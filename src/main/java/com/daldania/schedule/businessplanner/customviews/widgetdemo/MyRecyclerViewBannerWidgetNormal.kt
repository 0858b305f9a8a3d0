/*
 * Shows items in a horizontal RecyclerView that snaps to one page, over a row of dots. currentPage
 * is the adapter position, starting far into the adapter's endless range; the dots, the auto-play
 * runnable and the scroll listener all read and update it. setItems must run before setListeners,
 * because that is where the adapter is built.
 */
package com.daldania.schedule.businessplanner.customviews.widgetdemo

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A banner of widget previews: one page at a time, turning by itself every interval while auto-play
 * is on, with a dot per item under it.
 */
class MyRecyclerViewBannerWidgetNormal(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface OnPageChangeListener {
        /** [position] is the banner's page, which runs past the item count as it turns. */
        fun onPageSelected(position: Int)
    }

    private val recyclerView = RecyclerView(context)
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val indicator = LinearLayout(context)
    /**
     * A main-looper handler, so page turns run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var items: List<WidgetDemoItem> = emptyList()
    private var interval = 4000L
    private var autoPlaying = false
    private var selectedColor = 0xFF3F51B5.toInt()
    /**
     * An adapter position, not an item index; its dot is currentPage % items.size.
     */
    private var currentPage = 0
    private var pageListener: OnPageChangeListener? = null

    private val turnPage = object : Runnable {
        override fun run() {
            if (!autoPlaying || items.isEmpty()) return
            // Scrolling and marking happen together, so the listener hears before the scroll
            // settles. When the scroll ends, page equals currentPage and nothing more fires.
            recyclerView.smoothScrollToPosition(currentPage + 1)
            selectPage(currentPage + 1)
            // Reposts itself each time; autoPlaying false or an empty list ends the chain.
            handler.postDelayed(this, interval)
        }
    }

    init {
        recyclerView.layoutManager = layoutManager
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                // A page counts only once scrolling stops and one item is fully visible.
                val page = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (page != RecyclerView.NO_POSITION && page != currentPage) selectPage(page)
            }
        })
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        indicator.gravity = Gravity.CENTER
        addView(indicator, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    fun setItems(items: List<WidgetDemoItem>) {
        this.items = items
        // Starts on a page that holds item 0, far enough from 0 to turn either way.
        currentPage = if (items.isEmpty()) 0 else (Int.MAX_VALUE / 2).let { it - it % items.size }
        indicator.removeAllViews()
        val size = (8 * resources.displayMetrics.density).toInt()
        // One 8 dp dot per item, with half a dot's gap on each side and a full dot above and
        // below.
        items.forEach { _ ->
            indicator.addView(View(context), LinearLayout.LayoutParams(size, size).apply { setMargins(size / 2, size, size / 2, size) })
        }
        refreshIndicator()
    }

    fun setIndicatorInterval(millis: Int) {
        // Takes effect from the next time a turn is posted.
        interval = millis.toLong()
    }

    fun setAutoPlaying(autoPlaying: Boolean) {
        this.autoPlaying = autoPlaying
        // Removing first stops repeated calls from stacking turns; the first turn waits one
        // interval.
        handler.removeCallbacks(turnPage)
        if (autoPlaying) handler.postDelayed(turnPage, interval)
    }

    fun setShowIndicator(show: Boolean) {
        indicator.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setIndicatorSelectedColor(color: Int) {
        selectedColor = color
        refreshIndicator()
    }

    fun setListeners(pageListener: OnPageChangeListener, pinListener: WidgetDemoAdapter.OnWidgetPinListener) {
        this.pageListener = pageListener
        // The adapter gets the items held now, so later setItems calls do not reach it.
        recyclerView.adapter = WidgetDemoAdapter(items, pinListener)
        // Jumps without animation to the starting page.
        layoutManager.scrollToPosition(currentPage)
    }

    private fun selectPage(page: Int) {
        currentPage = page
        refreshIndicator()
        pageListener?.onPageSelected(page)
    }

    private fun refreshIndicator() {
        for (i in 0 until indicator.childCount) {
            indicator.getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (items.isNotEmpty() && i == currentPage % items.size) selectedColor else 0xFFBDBDBD.toInt())
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Drops the pending turn so the handler stops running it once the view leaves the window.
        handler.removeCallbacks(turnPage)
        super.onDetachedFromWindow()
    }
}
