/*
 * Lets package graphics name extensions.ImageTinter directly.
 */
package graphics

typealias ImageTinter = extensions.ImageTinter
