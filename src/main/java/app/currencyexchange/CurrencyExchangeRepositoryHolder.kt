package app.currencyexchange

/** Hands the exchange-rate repository to the screens that convert amounts. */
class CurrencyExchangeRepositoryHolder(val repository: CurrencyExchangeRepository)
