package app.cashout

import domain.ZenbeBexRepository

/**
 * Wraps one ZenbeBexRepository and exposes it unchanged as a public property.
 */
class CashOutRepositoryHolder(val zenbeBexRepository: ZenbeBexRepository)
