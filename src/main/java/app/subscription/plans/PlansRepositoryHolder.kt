/*
 * Pairs a GPayPaymentsGateway with a SubscriptionInfoStream; carries no logic.
 */
package app.subscription.plans

import app.subscription2.SubscriptionInfoStream
import payments.gateway.GPayPaymentsGateway

class PlansRepositoryHolder(
    val subscriptionPlansRepository: GPayPaymentsGateway,
    val plans: SubscriptionInfoStream,
)
