/*
 * Returns a calendar's account name as a sort key for CompareUtils.compareBy in
 * AccountSettingActivity.
 */
package com.daldania.schedule.businessplanner.myactivity

import com.daldania.schedule.businessplanner.models.CalDAVCalendar

object AccountNameComparator : (CalDAVCalendar) -> Comparable<*>? {
    override fun invoke(calDAVCalendar: CalDAVCalendar): Comparable<*>? {
        return calDAVCalendar.accountName
    }
}
