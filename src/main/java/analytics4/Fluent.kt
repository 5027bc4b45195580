/*
 * Self-bounded interface: T is meant to be the implementing type itself.
 */
package analytics4

interface Fluent<ValueT : Any, T : Fluent<ValueT, T>> {}
