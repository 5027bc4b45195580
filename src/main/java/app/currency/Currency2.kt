package app.currency

/** The app's currency enum under this package's name. */
typealias Currency2 = on.Currency
