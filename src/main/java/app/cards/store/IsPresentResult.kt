/*
 * Same check as IsPresent: true only for a wrapper that holds a value.
 */
package app.cards.store

import app.reactive2.NullableWrapper

internal object IsPresentResult : (NullableWrapper<*>) -> Boolean {
    override fun invoke(it: NullableWrapper<*>) = it.value != null
}
