package loyalty.cards

/**
 * Keeps a reference to the repository and nothing more.
 */
class PrideRelGateway(val prideRelRepository: PrideRelRepository)
