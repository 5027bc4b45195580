package subscription

import app.resource.flow.mapResource
import com.galnobex.freemium.plans.domain.SubscriptionPlanUtils
import payments.gateway.GPayPaymentsGateway

class SubscriptionPlansUseCase(
    private val subscriptionPlansRepository: GPayPaymentsGateway,
) {
    fun observePlans(isEnabled: Boolean) =
        subscriptionPlansRepository.observeEligibility(isEnabled).mapResource { it.plans }

    /**
     * A plan id with no match gives null inside the resource, and duplicate ids resolve to the
     * first.
     */
    fun observePlanById(planId: String, isEnabled: Boolean) =
        observePlans(isEnabled).mapResource { plans ->
            plans.firstOrNull {
                it.id == planId
            }
        }

    /** The default plans of the plan list: its first paid plan is the one a free user is offered. */
    fun getAllDefaultSubscriptionPlanFlow(isEnabled: Boolean) =
        observePlans(isEnabled).mapResource { plans ->
            DefaultSubscriptionPlans(plans.firstOrNull { SubscriptionPlanUtils.isPaidPlan(it) })
        }
}
