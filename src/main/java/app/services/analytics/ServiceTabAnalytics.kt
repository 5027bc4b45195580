/*
 * Builds a named log event for tapping one service's tab, with ServiceTabTappedLogger as its
 * initializer.
 */
package app.services.analytics

import analytics4.LogFactory.namedLog as logEvent

fun serviceTabTappedEvent(service: String) = logEvent(
    name = "Service Tab $service Tapped",
    initializer = ServiceTabTappedLogger
)
