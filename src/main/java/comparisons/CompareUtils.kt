/*
 * Names ComparatorHelper CompareUtils, visible only inside this module.
 */
package comparisons

internal typealias CompareUtils = ComparatorHelper
