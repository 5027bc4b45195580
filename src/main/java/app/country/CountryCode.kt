package app.country

/** Countries the wallet is offered in, by their ISO codes; their names are what the server and preferences store. */
enum class CountryCode {
    BG,
    RO
}
