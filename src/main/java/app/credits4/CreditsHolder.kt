/*
 * Holds a CreditsRepository and exposes it as a public property; it adds no behaviour of its own.
 */
package app.credits4

import creditlimit.CreditsRepository

class CreditsHolder(val creditsRepository: CreditsRepository)
