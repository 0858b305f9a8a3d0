/*
 * Lets code in the threads package name executors.AppExecutors directly; it is the same type.
 */
package threads

typealias AppExecutors = executors.AppExecutors
