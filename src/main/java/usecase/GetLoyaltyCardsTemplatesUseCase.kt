package usecase

import app.priderel.actions.PrideRelRepository

/** Gives the screens the retailer templates a card can be added from through the card repository. */
class GetLoyaltyCardsTemplatesUseCase(val repository: PrideRelRepository)
