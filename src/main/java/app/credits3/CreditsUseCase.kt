package app.credits3

import creditlimit.CreditsRepository

/**
 * Holds only a CreditsRepository and declares no operations of its own.
 */
class CreditsUseCase(
    private val creditsRepository: CreditsRepository
) {
    /** The repository, for callers that start requests on it. */
    val repository: CreditsRepository get() = creditsRepository
}
