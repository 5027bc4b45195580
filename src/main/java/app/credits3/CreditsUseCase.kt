package app.credits3

import creditlimit.CreditsRepository

/**
 * Holds only a CreditsRepository and declares no operations of its own.
 */
class CreditsUseCase(
    private val creditsRepository: CreditsRepository
)
