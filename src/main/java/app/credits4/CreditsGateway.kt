/*
 * Holds a CreditsRepository and exposes it as a public property; it adds no behaviour and is
 * visible only inside its module.
 */
package app.credits4

import creditlimit.CreditsRepository

internal class CreditsGateway(val creditsRepository: CreditsRepository)
