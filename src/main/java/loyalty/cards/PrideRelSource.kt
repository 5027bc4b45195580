package loyalty.cards

import app.priderel.actions.PrideRelRepository

/**
 * Exposes one PrideRelRepository to whoever holds this object; it has no other members.
 */
class PrideRelSource(val prideRelRepository: PrideRelRepository)
