/*
 * Holds the CreditsRepository passed at construction and exposes it as read-only.
 */
package creditlimit

class CreditsRepositoryUser(val creditsRepository: CreditsRepository)
