package app.sdk.sync

import app.sdk.core.SyncController
import model.SdkInstance

/** Log line: a config sync starts for an instance. */
class SyncStartMessage(private val instance: SdkInstance) : () -> String {
    override fun invoke() = "Core_ConfigSync syncConfig() : starting sync for ${instance.config.appId}"
}

/** Log line: the config sync is running for a controller's instance. */
class SyncProgressMessage(private val controller: SyncController) : () -> String {
    override fun invoke() = "Core_ConfigSync syncConfig() : syncing ${controller.sdkInstance.config.appId}"
}

/** Log line: the config sync failed for a controller's instance. */
class SyncFailureMessage(private val controller: SyncController) : () -> String {
    override fun invoke() = "Core_ConfigSync syncConfig() : sync failed for ${controller.sdkInstance.config.appId}"
}
