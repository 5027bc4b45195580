package app.sdk.core

import android.content.Context
import core.instance.SdkComponentProvider
import model.SdkInstance
import repository.CoreRepository

/** Looks up an SDK instance's sync controller and data repository (one of each per app id). */
object InstanceRegistry {
    @JvmStatic
    fun controllerFor(instance: SdkInstance): SyncController =
        SyncController(instance, SdkComponentProvider.getController(instance))

    @JvmStatic
    fun repositoryFor(context: Context, sdkInstance: SdkInstance): CoreRepository =
        SdkComponentProvider.getDataComponent(context, sdkInstance)
}
