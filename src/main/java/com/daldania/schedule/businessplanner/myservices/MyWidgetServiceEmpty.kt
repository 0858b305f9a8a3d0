/*
 * Binds widget collections to a new EmptyWidgetFactory; unlike the other widget services, it does
 * not pass on the requesting intent.
 */
package com.daldania.schedule.businessplanner.myservices

import android.content.Intent
import android.widget.RemoteViewsService

import calendar.EmptyWidgetFactory

class MyWidgetServiceEmpty : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): EmptyWidgetFactory {
        return EmptyWidgetFactory(applicationContext)
    }
}
