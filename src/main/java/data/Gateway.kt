package data

import domain.ZenbeBexRepository

/** The bank accounts screen's way to the saved recipients (bank accounts) of the bank-transfer repository. */
class Gateway(val repository: ZenbeBexRepository)
