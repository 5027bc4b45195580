package app.sync

/** The back-in-time refresh's failure carries no detail (its use cases answer Either<Unit, ...>). */
typealias SolveZoError = Unit
