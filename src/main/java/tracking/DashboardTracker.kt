package tracking

/** The dashboard's analytics sink. */
typealias DashboardTracker = config.ConfigHolder
