/*
 * Lists the platforms an app update contract can name, and ANDROID is its only entry.
 */
package com.galnobex.phyre_app_updates.data.network.contract

enum class AppUpdatePlatform {
    ANDROID
}
