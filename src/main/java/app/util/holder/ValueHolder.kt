/*
 * Holds a Pair cast unchecked to T; the cast is erased, so a wrong T only fails where the value is
 * later used as T.
 */
package app.util.holder

import kotlin.Pair as k_2

class ValueHolder<T>(
    value: k_2<*, *>,
) {
    @Suppress("UNCHECKED_CAST")
    var value: T? = value as T
}
