/*
 * A CustomMonthView day-click listener that keeps its wrapper but declares no members.
 */
package com.daldania.schedule.businessplanner.customviews

class WrapperMonthListener(private val wrapper: CustomMonthViewWrapper) : CustomMonthView.DayClickListener
