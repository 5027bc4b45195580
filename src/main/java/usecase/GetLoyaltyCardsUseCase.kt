package usecase

import app.priderel.actions.PrideRelRepository

/** Gives the screens the saved cards, cached and fetched through the card repository. */
class GetLoyaltyCardsUseCase(val repository: PrideRelRepository)
