package functional

import app.reactive.ErrorConsumer as LoggingErrorConsumer

/** The logging error handler of subscriptions, under the name the add-provider screen imports. */
typealias ErrorConsumer = LoggingErrorConsumer
