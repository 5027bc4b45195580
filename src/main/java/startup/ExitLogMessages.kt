/*
 * Builds the log lines for the SDK's app-exit step, each naming the app id from the initializer's
 * config, only when invoked.
 */
package startup

import core.instance.SdkInitializer

class ExitLogMessage(private val initializer: SdkInitializer) : () -> String {
    override fun invoke() = "Core_SdkStarter onAppExit() : ${initializer.instance.config.appId}"
}

class ErrorLogMessage(private val initializer: SdkInitializer) : () -> String {
    override fun invoke() = "Core_SdkStarter onAppExit() : failed for ${initializer.instance.config.appId}"
}
