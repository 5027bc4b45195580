package data

import banktransfer.BankTransferApi

/** The bank accounts screen's way to the bank-transfer API, which deletes a saved account. */
class Cache(val api: BankTransferApi)
