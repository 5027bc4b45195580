/*
 * Merges a plan subscription resource and a plan change resource into one resource of their pair,
 * matching the input type of IsIncompleteCheck.
 */
package app.hilt.fragment

import app.resource.Resource
import app.resource.Status2
import app.subscription.plans2.PlanChange
import app.subscription.plans2.PlanSubscription
import app.functional2.b_2

internal class PlanResourceZipper<T1, T2, R> : b_2<Resource<PlanSubscription>, Resource<PlanChange>, Resource<Pair<PlanSubscription?, PlanChange?>>> {
    override fun apply(
        s1: Resource<PlanSubscription>,
        s2: Resource<PlanChange>
    ): Resource<Pair<PlanSubscription?, PlanChange?>> =
        if (s1.status == Status2.SUCCESS) {
            if (s2.status == Status2.SUCCESS) {
                Resource(
                    Status2.SUCCESS,
                    Pair(s1.data, s2.data),
                    null
                )
            } else {
                Resource(s2.status, null, s2.error)
            }
        } else {
            // A non-success first resource wins over the second. For example, a failed s1 and a
            // successful s2 give s1's status and error, with no data.
            Resource(s1.status, null, s1.error)
        }
}
