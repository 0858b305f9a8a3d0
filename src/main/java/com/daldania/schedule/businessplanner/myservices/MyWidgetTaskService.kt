/*
 * Binds widget collections to a new TaskWidgetFactory, made from the application context and the
 * requesting intent.
 */
package com.daldania.schedule.businessplanner.myservices

import android.content.Intent
import android.widget.RemoteViewsService

import app.calendar.TaskWidgetFactory

class MyWidgetTaskService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return TaskWidgetFactory(applicationContext, intent)
    }
}
