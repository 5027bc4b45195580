package tracking

/** The analytics tracker the screens hold, the app's one under app.analytics. */
typealias AnalyticsTracker = app.analytics.AnalyticsTracker
