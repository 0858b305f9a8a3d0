/*
 * An abstract generic class whose only constructor is private, so it cannot be subclassed or
 * instantiated.
 */
package app.serial

abstract class NonInstantiable<T> private constructor() { }
