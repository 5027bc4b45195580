package loyalty.cards

/**
 * Only holds the repository it was given and adds no behaviour.
 */
class LoyaltyRepositoryHolder(val prideRelRepository: PrideRelRepository)
