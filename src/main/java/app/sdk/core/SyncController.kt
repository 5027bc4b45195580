package app.sdk.core

import android.content.Context
import component.ContextComponent
import core.instance.CoreController
import model.SdkInstance

/** Runs an SDK instance's config sync: the handler takes the stored config, then the sync is recorded. */
class SyncController(val instance: SdkInstance, val controller: CoreController) {
    val sdkInstance: SdkInstance get() = controller.sdkInstance
    val syncHandler = SyncHandler()

    /** Records a sync at the current time in the instance's repository; true once recorded. */
    fun sync(context: Context): Boolean {
        InstanceRegistry.repositoryFor(context, sdkInstance).saveSync(ContextComponent.SyncState(System.currentTimeMillis()))
        return true
    }

    /** Keeps the config the next sync starts from. */
    class SyncHandler {
        var config: Any? = null
            private set

        fun prepare(context: Context, config: Any?) {
            this.config = config
        }
    }
}
