/*
 * Log message suppliers for the SDK initialiser: each builds its text only when invoked, from the
 * instance's app id or, for errors, the stage its InitState reached.
 */
package core.init

import core.instance.SdkInitializer.InitState

class LogStarting(private val state: InitState) : () -> String {
    override fun invoke() = "Core_SdkInitializer initialise() : starting ${state.sdkInstance.config.appId}"
}

class LogNotAllowed(private val state: InitState) : () -> String {
    override fun invoke() = "Core_SdkInitializer initialise() : not allowed for ${state.sdkInstance.config.appId}"
}

class LogDisabled(private val state: InitState) : () -> String {
    override fun invoke() = "Core_SdkInitializer initialise() : disabled for ${state.sdkInstance.config.appId}"
}

/**
 * The stage is read when the message is built, not when this object is made.
 */
class LogError(private val state: InitState) : () -> String {
    override fun invoke() = "Core_SdkInitializer initialise() : failed at ${state.stage}"
}
