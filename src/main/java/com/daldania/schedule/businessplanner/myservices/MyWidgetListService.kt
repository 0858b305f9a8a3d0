/*
 * Binds widget collections to a new ListWidgetFactory, built from the application context and the
 * requesting intent.
 */
package com.daldania.schedule.businessplanner.myservices

import android.content.Intent
import android.widget.RemoteViewsService

import calendar.ListWidgetFactory

class MyWidgetListService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): ListWidgetFactory {
        return ListWidgetFactory(applicationContext, intent)
    }
}
