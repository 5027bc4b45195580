package app.resource

/** The state of a [Resource] under the name most callers import. */
typealias Status = Status2
