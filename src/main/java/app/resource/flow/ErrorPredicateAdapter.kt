/*
 * Runs an IsDeepLinkComplete on each argument for test, casting its result to Boolean.
 */
package app.resource.flow

import deeplink2.IsDeepLinkComplete

private class ErrorPredicateAdapter(private val predicate: IsDeepLinkComplete) : ij0.h_2<Any> {
    override fun test(t: Any): Boolean = (predicate as (Any) -> Any)(t) as Boolean
}
