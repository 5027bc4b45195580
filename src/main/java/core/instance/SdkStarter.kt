package core.instance

import androidx.lifecycle.LifecycleObserver
import model.SdkInstance

/** Ties an SDK instance's start and exit to the app's process lifecycle. */
class SdkStarter(val instance: SdkInstance) {
    val initializer = SdkInitializer(instance)
    val dispatcher get() = initializer
    var lifecycleObserver: LifecycleObserver? = null
}

class StartLogMessage(private val starter: SdkStarter) : () -> String {
    override fun invoke() = "Core_SdkStarter start() : could not observe the process lifecycle of ${starter.instance.config.appId}"
}
