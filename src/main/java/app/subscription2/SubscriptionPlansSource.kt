/*
 * Holds the gateway whose getCardsWithStatus starts the subscription loads.
 */
package app.subscription2

import payments.gateway.GPayPaymentsGateway

class SubscriptionPlansSource(
        val subscriptionPlansRepository: GPayPaymentsGateway
)
