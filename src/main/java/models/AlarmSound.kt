/*
 * Lets code in the models package name data.AlarmSound as AlarmSound; it is the same type.
 */
package models

typealias AlarmSound = data.AlarmSound
