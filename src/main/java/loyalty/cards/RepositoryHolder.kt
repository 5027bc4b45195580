package loyalty.cards

/**
 * A bare holder for one repository instance.
 */
class RepositoryHolder(val repository: PrideRelRepository)
