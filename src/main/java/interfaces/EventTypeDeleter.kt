/*
 * Gives app.calendar.store.EventTypeStore a second name in the interfaces package.
 */
package interfaces

typealias EventTypeDeleter = app.calendar.store.EventTypeStore
