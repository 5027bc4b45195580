/*
 * Wraps a PrideRelRepository reference so it can be passed on; it adds no behaviour.
 */
package loyalty.cards

import app.priderel.actions.PrideRelRepository

class LoyaltyRepositoryHolder(val prideRelRepository: PrideRelRepository)
