/*
 * Joins a resolved subscription and change pair with an optional promotional subscription resource
 * into the triple PlanStateUpdater consumes. The first resource's failure takes precedence, then
 * the second's.
 */
package app.hilt.fragment

import app.resource.Resource
import app.resource.Status2
import app.subscription.plans2.PlanChange
import app.subscription.plans2.PlanSubscription
import app.functional2.b_2

internal class PlanTripleCombiner<T1, T2, R> : b_2<Resource<Pair<PlanSubscription, PlanChange>>, Resource<PlanSubscription?>, Resource<Triple<PlanSubscription, PlanChange, PlanSubscription?>>> {
    override fun apply(
        s1: Resource<Pair<PlanSubscription, PlanChange>>,
        s2: Resource<PlanSubscription?>
    ): Resource<Triple<PlanSubscription, PlanChange, PlanSubscription?>> =
        if (s1.status == Status2.SUCCESS) {
            // s2.data may be null even on success; it becomes the triple's third element
            // unchanged.
            if (s2.status == Status2.SUCCESS) {
                // Assumes a successful first resource carries data; a null pair here throws.
                val newPair = s1.data!!
                Resource(
                    Status2.SUCCESS,
                    Triple(
                        newPair.first, newPair.second, s2.data
                    ),
                    null
                )
            } else {
                Resource(s2.status, null, s2.error)
            }
        } else {
            Resource(s1.status, null, s1.error)
        }
}
