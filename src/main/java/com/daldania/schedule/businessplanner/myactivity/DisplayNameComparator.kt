/*
 * Returns a calendar's display name as the second sort key used by AccountSettingActivity.
 */
package com.daldania.schedule.businessplanner.myactivity

import com.daldania.schedule.businessplanner.models.CalDAVCalendar

object DisplayNameComparator : (CalDAVCalendar) -> Comparable<*>? {
    override fun invoke(calDAVCalendar: CalDAVCalendar): Comparable<*>? {
        return calDAVCalendar.displayName
    }
}
