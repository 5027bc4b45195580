package app.subscription.db

import dj0.c_2
import dj0.e_2

/**
 * Saves plans.
 *
 * @property syncer the [SubscriptionSyncer] that stores the plans
 * @property plans the plans with their packages
 */
internal class SavePlans(
    private val syncer: SubscriptionSyncer,
    private val plans: List<SubscriptionPlanWithPackages>
) : e_2 {

    override fun subscribe(emitter: c_2) {
        syncer.run {
            // Old packages and plans are removed before saving, so the stored set matches plans
            // exactly. An empty list leaves both tables empty.
            clearPackages()
            clearPlans()
            savePlans(plans)
        }
        (emitter as nj0.b_2.a_2).a()
    }
}
