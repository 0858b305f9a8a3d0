package com.daldania.schedule.businessplanner.models

/**
 * A person on an event: a contact's id, name, email and phone number. Phone contacts start with an
 * empty email, which is filled in later.
 */
data class Attendee(
    val contactId: Int,
    var name: String,
    var email: String,
    var status: Int,
    var photoUri: String,
    var isMe: Boolean,
    var relationship: Int,
    var number: String = ""
)
