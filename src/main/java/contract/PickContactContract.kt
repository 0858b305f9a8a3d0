/*
 * Lets package contract name contracts.PickContactContract directly.
 */
package contract

typealias PickContactContract = contracts.PickContactContract
