package history

import app.vignettes.history.ErrorMapper as JoinedErrorMapper

/** Turns a failure of the history stream into a Left, under the name the history screen uses. */
typealias ErrorMapper = JoinedErrorMapper
