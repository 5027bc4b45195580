/*
 * Carries a PrideRelRepository reference and nothing else; it defines no methods.
 */
package loyalty.cards

import app.priderel.actions.PrideRelRepository

class PrideRelGateway(val prideRelRepository: PrideRelRepository)
