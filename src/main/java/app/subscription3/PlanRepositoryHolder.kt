/*
 * Wraps a GPayPaymentsGateway, exposed as subscriptionPlansRepository.
 */
package app.subscription3

import payments.gateway.GPayPaymentsGateway

class PlanRepositoryHolder(
    val subscriptionPlansRepository: GPayPaymentsGateway,
)
