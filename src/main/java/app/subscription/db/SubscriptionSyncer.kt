package app.subscription.db

import pj0.k_2

/**
 * Class to be extended for saving subscriptions related data into the local database.
 */
abstract class SubscriptionSyncer {

    /**
     * Removes the subscription, all packages and all plans from the database.
     */
    open fun syncAll() {
        // Clears all three stores in one call, so nothing from an earlier account or sync remains.
        clearSubscription()
        clearPackages()
        clearPlans()
    }

    /**
     * Replaces the current active subscription by the provided one.
     *
     * @param subscription the new active subscription
     */
    open fun activateSubscription(subscription: SubscriptionEntity) {
        // Clearing first means at most one subscription stays stored after this call.
        clearSubscription()
        saveSubscription(subscription)
    }

    /**
     * Removes all packages from the database.
     */
    abstract fun clearPackages()

    /**
     * Removes all subscriptions from the database.
     */
    abstract fun clearSubscription()

    /**
     * Removes all plans from the database.
     */
    abstract fun clearPlans()

    /**
     * Saves packages into the database.
     *
     * @param packages the packages
     */
    abstract fun savePackages(packages: List<PackageEntity>)

    /**
     * Saves plan into the database.
     *
     * @param plan the plan
     */
    abstract fun savePlan(plan: SubscriptionPlanEntity)

    /**
     * Saves subscription into the local database.
     *
     * @param subscription the subscription
     */
    abstract fun saveSubscription(subscription: SubscriptionEntity)

    /**
     * Observes all the stored plans, each with its [PackageEntity]s.
     *
     * @return an observable of [SubscriptionPlanWithPackages]s.
     */
    abstract fun observePackages(): k_2<List<SubscriptionPlanWithPackages>>

    /**
     * Observes the stored [SubscriptionEntity].
     *
     * @return an observable of the [SubscriptionEntity]
     */
    abstract fun observePlans(): k_2<SubscriptionEntity>

    /**
     * Saves the provided [subscriptionPlans] into the local database: each plan is saved
     * followed by its packages.
     *
     * @param subscriptionPlans the subscription plans
     */
    open fun savePlans(subscriptionPlans: List<SubscriptionPlanWithPackages>) {
        // Each plan is saved before its own packages. A plan with no packages still calls
        // savePackages, with an empty list.
        subscriptionPlans.map { it.subscriptionPlan to it.packages }
            .forEach { (plan, packages) ->
                savePlan(plan)
                savePackages(packages)
            }
    }
}
