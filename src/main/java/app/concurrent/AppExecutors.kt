/*
 * Alias that exposes executors.AppExecutors under this package name.
 */
package app.concurrent

typealias AppExecutors = executors.AppExecutors
