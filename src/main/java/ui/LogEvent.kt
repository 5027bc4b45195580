package ui

import analytics.events.AnalyticsLogger

/** Tracks an event known only by its name, e.g. "request_qr_code_p2p_finished". */
fun logEvent(name: String) = AnalyticsLogger.logString(name)
