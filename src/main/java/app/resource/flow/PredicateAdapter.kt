/*
 * Runs an IsIncompleteCheck on each argument for test, casting its result to Boolean.
 */
package app.resource.flow

import app.hilt.fragment.IsIncompleteCheck

private class PredicateAdapter(private val predicate: IsIncompleteCheck) : ij0.h_2<Any> {
    override fun test(t: Any): Boolean = (predicate as (Any) -> Any)(t) as Boolean
}
