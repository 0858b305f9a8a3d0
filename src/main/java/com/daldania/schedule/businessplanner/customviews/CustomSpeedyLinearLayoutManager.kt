/*
 * A LinearLayoutManager whose smooth scrolls to a position run through SpeedyScroller, so they
 * move at its fixed per-pixel speed.
 */
package com.daldania.schedule.businessplanner.customviews

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomSpeedyLinearLayoutManager protected constructor() : LinearLayoutManager(null) {


    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val linearSmoothScroller = SpeedyScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    companion object

}
