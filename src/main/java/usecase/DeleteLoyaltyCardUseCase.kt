package usecase

import app.priderel.actions.PrideRelRepository

/** Gives the screens removing a saved card through the card repository. */
class DeleteLoyaltyCardUseCase(val repository: PrideRelRepository)
