/*
 * Holds one GPayPaymentsGateway instance as the plans repository.
 */
package app.subscription2

import payments.gateway.GPayPaymentsGateway

class PlansRepositoryHolder(val plansRepository: GPayPaymentsGateway)
