/*
 * One callback per outcome, so the opener can react to a save and a deletion separately.
 */
package app.calendar.store

/**
 * What the task detail sheet (EventDetailDialog) reports to the list that opened it: the task was
 * saved (done state or subtasks changed), or deleted.
 */
interface TaskActionCallback {
    fun onSaved()

    fun onDeleted()
}
