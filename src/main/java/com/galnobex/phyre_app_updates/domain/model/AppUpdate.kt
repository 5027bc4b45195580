/*
 * Wraps the kind of app update that the client is required to perform.
 */
package com.galnobex.phyre_app_updates.domain.model

data class AppUpdate(
    val requiredUpdate: AppUpdateType
)
