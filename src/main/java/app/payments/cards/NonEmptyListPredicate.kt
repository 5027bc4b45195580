/*
 * Builds a new function that returns true for any list with at least one element.
 */
package app.payments.cards

internal fun <T> NonEmptyListPredicate(): (List<T>) -> Boolean = { list -> list.isNotEmpty() }
