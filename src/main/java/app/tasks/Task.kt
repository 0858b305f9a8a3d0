/*
 * Alias that lets this package call model.Task2 simply Task.
 */
package app.tasks

typealias Task = model.Task2
