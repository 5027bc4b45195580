package loyalty.cards

import app.priderel.actions.PrideRelRepository

/**
 * Holds the repository under the name repository and defines nothing more.
 */
class RepositoryHolder(val repository: PrideRelRepository)
