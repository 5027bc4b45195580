package analyticsconfig

import metrics.MetricsClient
import java.util.concurrent.atomic.AtomicReference

/** Holds the metrics client once analytics has provided it; empty until then. */
class AnalyticsHolder {
    val analyticsRef = AtomicReference<MetricsClient>()
}
