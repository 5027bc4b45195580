package app.rtt

import logging.AppLogger

object RttManager {

    var handler: RttHandler? = null

    init {
        // The RTT module is optional and is looked up reflectively
        try {
            handler = Class.forName("com.moengage.rtt.internal.RttHandleImpl").newInstance() as RttHandler

        } catch (t: Throwable) {
            // Any Throwable, including a failed cast, leaves handler null for callers to check.
            AppLogger.handler(3, message = RttNotFoundMessage)
        }
    }
}
