/*
 * Stores the payments gateway passed in as subscriptionPlansRepository and adds no further logic.
 */
package plans

import payments.gateway.GPayPaymentsGateway

class SubscriptionPlansHolder(
    val subscriptionPlansRepository: GPayPaymentsGateway
)
