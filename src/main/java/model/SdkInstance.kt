package model

import applog.AppLogger
import config.InstanceMeta
import core.policy.Policy

/** One SDK instance, registered and looked up by its config's app id. */
class SdkInstance(val config: InstanceMeta) {
    val logger get() = AppLogger.Printer
    val meta get() = config
    val initConfig = InitConfig()
    val security = SecurityConfig()

    /** Whether initialisation goes on past launching the controller. */
    class InitConfig(var isEnabled: Boolean = true)

    /** The security policy the instance's data is kept under; none until one is set. */
    class SecurityConfig(var policy: Policy? = null)
}
