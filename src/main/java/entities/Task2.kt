/*
 * Gives package entities short names for the model row types.
 */
package entities

/** The events row (a task or an event) is model.Task2 under every name here. */
typealias Task2 = model.Task2
typealias Task = model.Task2
typealias Event = model.Task2
typealias SubTask = model.SubTask
