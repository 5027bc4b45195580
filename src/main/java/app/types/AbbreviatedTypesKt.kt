/*
 * Reports whether a type, once unwrapped, is a CardEventHandler.
 */
package app.types

fun KotlinType.isAbbreviatedType(): Boolean = unwrap() is CardEventHandler
