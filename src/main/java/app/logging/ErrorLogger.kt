package app.logging

/** Where failures worth reporting, but not shown to the user, are written. */
typealias ErrorLogger = kx.ErrorLogger
