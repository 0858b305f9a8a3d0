/*
 * Aliases that let this package name the task and event-type types directly.
 */
package app.models

typealias Task2 = model.Task2
typealias EventType = models.EventType
