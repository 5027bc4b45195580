/*
 * Groups a SubscriptionPlansLoader, a GPayPaymentsGateway and a SubscriptionPlansSource into one
 * constructor-supplied bundle with no logic.
 */
package app.subscription.plans

import app.subscription2.SubscriptionPlansLoader
import app.subscription2.SubscriptionPlansSource
import payments.gateway.GPayPaymentsGateway

class PlansDependencies(
    val plans: SubscriptionPlansLoader,
    val subscriptionPlansRepository: GPayPaymentsGateway,
    val provider: SubscriptionPlansSource,
)
