package transfer

/** The cash-out screen's way to the bank-transfer service. */
class TransferUseCase(val transferService: TransferRepository)
