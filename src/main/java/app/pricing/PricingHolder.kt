/*
 * Holds a CardChargeFactory, exposed publicly as pricingRepository.
 */
package app.pricing

import payments.gateway.CardChargeFactory

class PricingHolder(val pricingRepository: CardChargeFactory)
