/*
 * Lets code in b9 name helpers.AppUtils as AppUtils, as PreferencesExt does.
 */
package b9

typealias AppUtils = helpers.AppUtils
