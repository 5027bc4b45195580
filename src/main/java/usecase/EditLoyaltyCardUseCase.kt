package usecase

import app.priderel.actions.PrideRelRepository

/** Gives the screens changes to a saved card through the card repository. */
class EditLoyaltyCardUseCase(val repository: PrideRelRepository)
