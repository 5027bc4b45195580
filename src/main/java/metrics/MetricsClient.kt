package metrics

/** The metrics client that analytics hands over once it is available (see analyticsconfig.AnalyticsHolder). */
interface MetricsClient
