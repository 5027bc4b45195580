package usecase

/** The card repository under the name the barcode screen uses. */
typealias LoyaltyCardRepository = app.priderel.actions.PrideRelRepository
