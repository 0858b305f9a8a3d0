/*
 * Lets code in the models package name model.Task2 as Task2; it is the same type.
 */
package models

typealias Task2 = model.Task2
