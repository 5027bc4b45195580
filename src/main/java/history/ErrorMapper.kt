package history

/** Turns a failure of the history stream into a Left, under the name the history screen uses. */
typealias ErrorMapper = app.vignettes.history.ErrorMapper
