package app.occupation.selection

/** The marketing consents screen's view model, which its coroutines and handlers name by the screen. */
typealias MarketingConsentsViewModel = OccupationViewModel
