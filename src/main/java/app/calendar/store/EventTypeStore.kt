/*
 * A single batch deletion; removeEvents decides what happens to the events of the deleted types.
 */
package app.calendar.store

import models.EventType

/** Deletes event types (tags); removeEvents also deletes their events, else they move to the default type. */
interface EventTypeStore {
    fun deleteEventTypes(eventTypes: ArrayList<EventType>, removeEvents: Boolean): Boolean
}
