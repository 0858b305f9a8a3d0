/*
 * Aliases that let this package name the task and subtask types directly.
 */
package app.model

typealias Task2 = model.Task2
typealias SubTask = model.SubTask
