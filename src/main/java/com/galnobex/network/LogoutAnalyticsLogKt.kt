@file:JvmName("LogoutAnalyticsLogKt")

package com.galnobex.network

import app.tracking.countOf
import app.tracking.firstTime
import app.tracking.lastTime
import app.tracking.buildFromLogName as mixpanelLog
import app.tracking.buildNamed as mixpanelLog

/**
 * This is a getter, so every read calls mixpanelLog and builds a new log.
 */
val LogoutAnalyticsLog
    get() = mixpanelLog("Logged Out") {

        events.add(eventLog {
            +("date_logged_out" to generatedAt)
        })

        properties.add(firstTime(null))
        properties.add(lastTime(null))
        properties.add(countOf(null))
    }
