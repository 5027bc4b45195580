@file:JvmName("LogoutAnalyticsLogKt")

package com.galnobex.network

import app.tracking.countOf
import app.tracking.firstTime
import app.tracking.lastTime
import app.tracking.buildUnnamed as mixpanelLog

/**
 * This is a getter, so every read calls mixpanelLog and builds a new log.
 */
val logoutAnalyticsLog
    get() = mixpanelLog("Logged Out") {

        items.add(eventLog {
            putEntry("date_logged_out" to createdAt)
        })

        annotations.add(firstTime(null))
        annotations.add(lastTime(null))
        annotations.add(countOf(null))
    }
