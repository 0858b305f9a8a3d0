/*
 * Gives package extensions a top-level getTaskRepository that forwards to helpers.AppUtils.
 */
package extensions

import android.content.Context

fun getTaskRepository(context: Context) = helpers.AppUtils.getTaskRepository(context)
