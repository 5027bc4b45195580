/*
 * Combines two Boolean resources into one result. A non-success plans resource is forwarded with
 * its status and message, whatever the repository holds; otherwise a non-success repository
 * resource is forwarded the same way. Only when both succeed is data computed.
 */
package app.subscription.plans

import app.functional2.ThrowingBiFunction
import app.resource.Resource
import app.resource.Status

internal class PaidFlagCombiner : ThrowingBiFunction<Resource<Boolean>, Resource<Boolean>, Resource<Boolean>> {

    override fun apply(
        plans: Resource<Boolean>,
        repository: Resource<Boolean>,
    ): Resource<Boolean> {
        return when {
            plans.status != Status.SUCCESS -> {
                Resource(plans.status, null, plans.message)
            }

            repository.status == Status.SUCCESS -> {
                // True only when plans is true and repository is false; plans null or false gives
                // false. A successful repository must carry non-null data, or the !! throws.
                val isPaidPlan = plans.data == true && !repository.data!!
                Resource(Status.SUCCESS, isPaidPlan, null)
            }

            else -> {
                Resource(repository.status, null, repository.message)
            }
        }
    }
}
