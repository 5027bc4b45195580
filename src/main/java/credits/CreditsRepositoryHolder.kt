/*
 * Holds one CreditsRepository, exposed as a read-only property.
 */
package credits

import creditlimit.CreditsRepository

class CreditsRepositoryHolder(
    val creditsRepository: CreditsRepository
)
