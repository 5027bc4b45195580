package loyalty.cards

/**
 * Carries the repository reference, with no behaviour of its own.
 */
class PrideRelProvider(val prideRelRepository: PrideRelRepository)
