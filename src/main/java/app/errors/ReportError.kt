package app.errors

import logging.Timber

/** Reports a failure that is handled, not thrown: it goes to the log. */
fun reportError(error: Throwable) = Timber.e(error)
