package errors

/** The logging error handler of subscriptions, under the name some screens import. */
typealias ErrorConsumer = app.reactive.ErrorConsumer
