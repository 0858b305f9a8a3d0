/*
 * Binds widget collections to a new EventWidgetFactory, built from the application context and the
 * requesting intent.
 */
package com.daldania.schedule.businessplanner.myservices

import android.content.Intent
import android.widget.RemoteViewsService

import app.calendar.EventWidgetFactory

class MyWidgetDateService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): EventWidgetFactory {
        return EventWidgetFactory(applicationContext, intent)
    }
}
