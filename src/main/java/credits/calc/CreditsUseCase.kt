/*
 * Holds a CreditsRepository and has no behaviour of its own.
 */
package credits.calc

import creditlimit.CreditsRepository

class CreditsUseCase(val creditsRepository: CreditsRepository)
