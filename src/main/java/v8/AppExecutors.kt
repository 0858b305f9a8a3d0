/*
 * Lets code in the v8 package name executors.AppExecutors directly; it is the same type.
 */
package v8

typealias AppExecutors = executors.AppExecutors
