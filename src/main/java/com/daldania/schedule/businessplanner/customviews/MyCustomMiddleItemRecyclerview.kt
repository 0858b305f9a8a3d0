/*
 * Reports which item sits under the horizontal center of the screen once scrolling settles. Scroll
 * callbacks post a check, and the idle state triggers one directly. The check walks the visible
 * items of a LinearLayoutManager and tells the listener the position only when it differs from the
 * last one reported.
 */
package com.daldania.schedule.businessplanner.customviews

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import u8.ContextUtils

class MyCustomMiddleItemRecyclerview(context: Context, attrs: AttributeSet?) : RecyclerView(
    context, attrs
) {

    /**
     * Starts at 0, so position 0 is not reported until another position has been reported first.
     */
    var currentPost = 0

    interface PositionListener {
        fun onPositionSelected(position: Int)
    }

    private var listener: PositionListener? = null

    fun setListener(listener: PositionListener?) {
        this.listener = listener
    }
    /**
     * Turning this off only stops the center checks. The shown code does not stop scrolling
     * itself.
     */
    private var enableScroll = true

    fun setEnableScroll(enable: Boolean) {
        enableScroll = enable
    }

    /**
     * Uses on-screen coordinates against half the screen width, not against the list's own bounds.
     * For example, on a 1080 px screen an item spanning 500 to 700 contains x 540.
     */
    private fun notifyCenteredItem() {
        val firstVisibleItem = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val lastVisibleItemPosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        for (position in firstVisibleItem..lastVisibleItemPosition) {
            val vh = findViewHolderForLayoutPosition(position)
            val itemView = vh?.itemView ?: continue
            val location = IntArray(2)
            itemView.getLocationOnScreen(location)
            val start = location[0].toFloat()
            val end = start + itemView.getWidth()
            val screenCenter = ContextUtils.getScreenSize(context).x * 0.5f
            val containsCenter = start <= screenCenter && screenCenter <= end
            if (!containsCenter) {
                continue
            }
            // Reports only while idle. The loop stops at the first item containing the center,
            // even when nothing is reported.
            if (scrollState == SCROLL_STATE_IDLE && currentPost != position) {
                currentPost = position
                listener?.onPositionSelected(position)
            }
            break
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        if (!enableScroll) return
        if (layoutManager is LinearLayoutManager) {
            // Posted so the check runs after the current scroll step. If the list is not idle by
            // then, nothing is reported.
            post { notifyCenteredItem() }
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // A drag let go without a fling turns idle with no further onScrolled call.
        if (enableScroll && state == SCROLL_STATE_IDLE && layoutManager is LinearLayoutManager) notifyCenteredItem()
    }
}
