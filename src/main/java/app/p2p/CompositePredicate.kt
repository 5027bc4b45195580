package app.p2p

import org.apache.commons.lang3.compare.ComparableUtils
import org.apache.commons.lang3.ClassUtils
import java.lang.reflect.Method
import java.util.function.Predicate

/**
 * A predicate whose test depends on [kind]: 0 invokes [target] as a function,
 * 1 and 2 delegate to commons-lang3 helpers, any other value checks that
 * [target] starts with the tested string.
 */
internal class CompositePredicate(
    private val target: Any,
    private val kind: Int
) : Predicate<Any?> {
    /**
     * Casts are unchecked, so a target that does not fit its kind fails only when test runs, not
     * at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun test(t: Any?): Boolean = when (kind) {
        // Kind 0 hands the tested value straight to the wrapped Kotlin function.
        0 -> (target as (Any?) -> Boolean).invoke(t)
        // The shrunk library's private lambdas, by their public forms: a bound comparison (read as
        // ge, which of ge/gt/le/lt the shrunk name was is not recoverable; no caller uses kind 1)
        // and getMatchingMethod's parameter-type match.
        1 -> ComparableUtils.ge(target as Comparable<Any?>).test(t as Comparable<Any?>)
        2 -> ClassUtils.isAssignable(target as Array<Class<*>>, (t as Method).parameterTypes, true)
        else -> (target as String).startsWith(t as String)
    }
}
