/*
 * Merges two resources into one pair of plan and list, which is built only when both statuses are
 * SUCCESS.
 */
package p2p.sendmoney

import app.resource.Resource
import app.resource.Status
import com.galnobex.freemium.plans.domain.SubscriptionPlan

/**
 * Combine account subscription plan and recipient list.
 * The first resource that did not succeed decides the result.
 */
internal class PlanWithRecipientsCombiner :
    ij0.b_2<Resource<*>, Resource<*>, Resource<Pair<SubscriptionPlan, List<Any?>>>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(
        plans: Resource<*>,
        recipients: Resource<*>
    ): Resource<Pair<SubscriptionPlan, List<Any?>>> {
        return if (plans.status != Status.SUCCESS) {
            // Data is dropped; for example, plans LOADING with recipients ERROR yields LOADING
            // with the plans error.
            Resource(plans.status, null, plans.error)
        } else if (recipients.status != Status.SUCCESS) {
            Resource(recipients.status, null, recipients.error)
        } else {
            // A success with null data in either resource throws at the !! below.
            val recipientList = recipients.data as List<Any?>?
            val plan = plans.data as SubscriptionPlan?
            Resource(
                Status.SUCCESS,
                Pair(plan!!, recipientList!!),
                null
            )
        }
    }
}
