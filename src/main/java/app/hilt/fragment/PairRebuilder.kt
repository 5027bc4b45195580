/*
 * Unwraps both halves of a nullable pair; throws if either is null.
 */
package app.hilt.fragment

class PairRebuilder : Function1<Pair<Any?, Any?>, Pair<Any, Any>> {

    override operator fun invoke(plan: Pair<Any?, Any?>): Pair<Any, Any> = Pair(plan.first!!, plan.second!!)
}
