package usecase

import app.priderel.actions.PrideRelRepository

/** Gives the screens the card whose barcode is shown through the card repository. */
class LoyaltyCardBarcodeUseCase(val repository: PrideRelRepository)
