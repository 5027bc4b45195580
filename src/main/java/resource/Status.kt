package resource

/** The state of a loaded resource, under the name these screens import. */
typealias Status = app.resource.Status2
