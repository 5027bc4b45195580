/*
 * Builds each per-instance component on the first request for an app id and returns that same
 * object on every later request. Every getter first looks up its map without locking. On a miss it
 * takes one class-wide lock, which all six getters share, looks again, and creates and stores the
 * component only if it is still absent. Arguments passed on later calls for an app id that is
 * already present are ignored, including a different context or instance.
 */
package core.instance

import android.content.Context
import component.ContextComponent
import device.DeviceComponent
import java.util.concurrent.ConcurrentHashMap
import local.LocalRepository
import model.SdkInstance
import network.ApiManager
import network.RemoteRepository
import provider.CacheProvider
import provider.RemoteComponent
import repository.CoreRepository
import repository.StorageComponent

/**
 * Keeps one component of each kind per SDK instance, keyed by the instance's app id.
 */
object SdkComponentProvider {
    /**
     * All six maps are private and are written only inside the synchronized blocks of their
     * getters, while fast-path reads take no lock.
     */
    private val controllers = ConcurrentHashMap<String, CoreController>()
    private val contextComponents = ConcurrentHashMap<String, ContextComponent>()
    private val remoteComponents = ConcurrentHashMap<String, RemoteComponent>()
    private val dataComponents = ConcurrentHashMap<String, CoreRepository>()
    private val storageComponents = ConcurrentHashMap<String, StorageComponent>()
    private val deviceComponents = ConcurrentHashMap<String, DeviceComponent>()

    internal fun getDeviceComponent(sdkInstance: SdkInstance): DeviceComponent {
        val instanceId: String = sdkInstance.config.appId
        // getOrElse is inline, so the return inside its lambda returns from this method, and a hit
        // never takes the lock.
        return deviceComponents.getOrElse(instanceId) {
            synchronized(SdkComponentProvider::class.java) {
                // This second lookup runs under the lock, so if two threads both missed above, the
                // later one finds the first one's component here instead of building and storing
                // another.
                return deviceComponents.getOrElse(instanceId) {
                    DeviceComponent(sdkInstance)
                }.also {
                    deviceComponents[instanceId] = it
                }
            }
        }
    }

    internal fun getDataComponent(context: Context, sdkInstance: SdkInstance): CoreRepository {
        val instanceId: String = sdkInstance.config.appId
        return dataComponents.getOrElse(instanceId) {
            synchronized(SdkComponentProvider::class.java) {
                return dataComponents.getOrElse(instanceId) {
                    // This runs only on the first call for this app id. It builds a remote
                    // repository over an ApiManager and a local repository over the instance's
                    // cache from CacheProvider, and the local repository uses the context passed
                    // on that call.
                    val remote = ApiManager(sdkInstance).let {
                        RemoteRepository(it)
                    }
                    val cache = CacheProvider.getCache(context, sdkInstance)
                    val local = LocalRepository(context, cache, sdkInstance)
                    CoreRepository(remote, local, sdkInstance)
                }.also {
                    dataComponents[instanceId] = it
                }
            }
        }
    }

    internal fun getController(sdkInstance: SdkInstance): CoreController {
        val instanceId: String = sdkInstance.config.appId
        return controllers.getOrElse(instanceId) {
            synchronized(SdkComponentProvider::class.java) {
                return controllers.getOrElse(instanceId) {
                    CoreController(sdkInstance)
                }.also {
                    controllers[instanceId] = it
                }
            }
        }
    }

    internal fun getRemoteComponent(sdkInstance: SdkInstance): RemoteComponent {
        val instanceId: String = sdkInstance.config.appId
        return remoteComponents.getOrElse(instanceId) {
            synchronized(SdkComponentProvider::class.java) {
                return remoteComponents.getOrElse(instanceId) {
                    // Takes no instance argument, so only the map key ties it to an instance, and
                    // the same holds for StorageComponent below.
                    RemoteComponent()
                }.also {
                    remoteComponents[instanceId] = it
                }
            }
        }
    }

    internal fun getStorageComponent(sdkInstance: SdkInstance): StorageComponent {
        val instanceId: String = sdkInstance.config.appId
        return storageComponents.getOrElse(instanceId) {
            synchronized(SdkComponentProvider::class.java) {
                return storageComponents.getOrElse(instanceId) {
                    StorageComponent()
                }.also {
                    storageComponents[instanceId] = it
                }
            }
        }
    }

    /**
     * Unlike the other getters this one is public, and the context kept is the one passed on the
     * first call for this app id.
     */
    fun getContextComponent(context: Context, sdkInstance: SdkInstance): ContextComponent {
        val instanceId: String = sdkInstance.config.appId
        return contextComponents.getOrElse(instanceId) {
            synchronized(SdkComponentProvider::class.java) {
                return contextComponents.getOrElse(instanceId) {
                    ContextComponent(context, sdkInstance)
                }.also {
                    contextComponents[instanceId] = it
                }
            }
        }
    }
}
