package diagnostics

/** The crash log the payment screens forward their messages to: the app's crash logger. */
typealias CrashLog = crash.AppLogger
