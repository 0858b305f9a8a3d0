/*
 * Re-exports executors.AppExecutors here, plus a top-level runInBackground that forwards to it.
 */
package concurrency

typealias AppExecutors = executors.AppExecutors

fun runInBackground(task: () -> Unit) = AppExecutors.runInBackground(task)
