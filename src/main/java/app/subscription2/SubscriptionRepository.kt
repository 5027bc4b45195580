package app.subscription2

/** The plan options (current plan, scheduled change and the other plans) for the plans pager. */
class SubscriptionRepository(private val plansLoader: SubscriptionPlansLoader) {
    fun get(forceRequest: Boolean) = plansLoader.load(forceRequest)
}
