package com.daldania.schedule.businessplanner.customviews.widgetdemo

/** One page of the widget gallery: a widget's name, what it shows, and its preview picture. */
data class WidgetDemoItem(val title: String, val content: String, val imageRes: Int)
