/*
 * Holds one GPayPaymentsGateway instance as the subscription plans repository.
 */
package app.subscription2

import payments.gateway.GPayPaymentsGateway

class SubscriptionPlansStore(val subscriptionPlansRepository: GPayPaymentsGateway)
