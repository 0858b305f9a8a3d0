/*
 * A ScrollView that reports every scroll-position change to one optional listener and lets callers
 * switch touch scrolling off. While scrolling is off, it neither takes touches away from its
 * children nor scrolls on touches it gets itself.
 */
package com.daldania.schedule.businessplanner.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class MyCustomScrollView(context: Context, attrs: AttributeSet) : ScrollView(context, attrs) {
    private var scrollViewListener: OnScrollViewListener? = null
    /**
     * Read on every touch event. It only gates touch handling, so scrollTo and smoothScrollTo
     * calls still move the view while it is false.
     */
    private var canScroll = true
    override fun onScrollChanged(
        currentX: Int, currentY: Int, oldCurrentX: Int, oldCurrentY: Int,
    ) {
        super.onScrollChanged(currentX, currentY, oldCurrentX, oldCurrentY)
        // Called after super, so the listener sees the scroll position already applied.
        scrollViewListener?.onScrolled(this, currentX, currentY, oldCurrentX, oldCurrentY)
    }

    interface OnScrollViewListener {
        fun onScrolled(
            scrollView: MyCustomScrollView, x: Int, y: Int, oldX: Int, oldY: Int,
        )
    }

    /**
     * Only one listener is kept, so a second call replaces the first.
     */
    fun setOnScrollviewListener(scrollViewListener: OnScrollViewListener) {
        this.scrollViewListener = scrollViewListener
    }

    fun setScrollable(canScroll: Boolean) {
        this.canScroll = canScroll
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (canScroll) {
            super.onInterceptTouchEvent(event)
        } else {
            // Returning false leaves the gesture with the touched child instead of turning it into
            // a scroll.
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (canScroll) {
            super.onTouchEvent(event)
        } else {
            // Returning true consumes the touch without scrolling, so it does not fall through to
            // views behind this one.
            true
        }
    }
}
