/*
 * True when the NullableWrapper holds a non-null value of any type.
 */
package app.cards.store

import app.reactive2.NullableWrapper

internal object IsPresent : (NullableWrapper<*>) -> Boolean {
    override fun invoke(it: NullableWrapper<*>) = it.value != null
}
