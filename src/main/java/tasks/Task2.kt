/*
 * Lets code in the tasks package name model.Task2 as Task2; it is the same type.
 */
package tasks

typealias Task2 = model.Task2
