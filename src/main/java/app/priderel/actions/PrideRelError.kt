package app.priderel.actions

/** The error side of the card calls: an API error of the read, issuing or card-specific kind. */
typealias PrideRelError = errors.ApiError<*>
