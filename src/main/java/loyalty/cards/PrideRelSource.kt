package loyalty.cards

/**
 * Holds the repository passed in and exposes it unchanged.
 */
class PrideRelSource(val prideRelRepository: PrideRelRepository)
