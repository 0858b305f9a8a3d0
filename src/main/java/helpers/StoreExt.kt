package helpers

import android.content.Context

/** The store the tag screen reads and deletes event types through. */
fun dataStore(context: Context) = AppUtils.getTaskRepository(context)
