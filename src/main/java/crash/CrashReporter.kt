package crash

/** The crash-report log: breadcrumbs and recorded exceptions. */
typealias CrashReporter = logging.AppLogger
