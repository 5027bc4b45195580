package loyalty.cards

/**
 * Wraps the given repository as is, with no further logic.
 */
class PrideRelAccess(val prideRelRepository: PrideRelRepository)
