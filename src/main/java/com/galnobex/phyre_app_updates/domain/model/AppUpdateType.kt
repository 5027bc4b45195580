/*
 * Defines three update levels, HARD, SOFT and NONE, which AppUpdate carries as its required
 * update.
 */
package com.galnobex.phyre_app_updates.domain.model

enum class AppUpdateType {
    HARD,
    SOFT,
    NONE
}
