/*
 * Wraps a key set in NullableWrapper, cast to the nullable set type, though the value passed in is
 * never null.
 */
package app.lorvilio

import app.reactive2.NullableWrapper

object SetWrapFunction : (Set<String>) -> NullableWrapper<Set<String>> {
    override fun invoke(p0: Set<String>): NullableWrapper<Set<String>> {
        return NullableWrapper(p0 as (Set<String>?))
    }
}
