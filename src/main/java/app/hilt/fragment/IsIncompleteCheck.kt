package app.hilt.fragment

import app.resource.Resource
import app.resource.Status2
import app.subscription.plans2.PlanChange
import app.subscription.plans2.PlanSubscription

internal class IsIncompleteCheck : Function1<Resource<Pair<PlanSubscription?, PlanChange?>>, Boolean> {

    // True for non-success resources and for successful ones whose pair is complete.
    override operator fun invoke(zip: Resource<Pair<PlanSubscription?, PlanChange?>>): Boolean =
        zip.status != Status2.SUCCESS || zip.data.let {
            // it.second is reached only when it is non-null; null data gives false. Example:
            // SUCCESS with (plan, null) gives false.
            it?.first != null && it.second != null
        }
}
