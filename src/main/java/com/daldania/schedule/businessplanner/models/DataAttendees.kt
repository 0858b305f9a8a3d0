/*
 * Wraps an ArrayList of Attendee; as a plain class it has no generated equals.
 */
package com.daldania.schedule.businessplanner.models

import java.util.ArrayList

class DataAttendees(
    val data: ArrayList<Attendee>
)
