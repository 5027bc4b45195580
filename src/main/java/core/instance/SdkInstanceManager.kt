/*
 * Registers SDK instances by app id up to a cap of five and remembers the one whose config is
 * flagged as default. Registration runs under a private lock, while getInstance reads the map
 * directly.
 */
package core.instance

import logging.AppLogger
import model.SdkInstance

object SdkInstanceManager {
    private const val TAG = "Core_SdkInstanceManager"

    private val lock = Any()
    val instances: MutableMap<String, SdkInstance> = mutableMapOf()
    private var defaultInstance: SdkInstance? = null

    /**
     * Registers the instance unless five instances are already registered.
     */
    fun addInstanceIfPossible(incomingInstance: SdkInstance) : Boolean {
        synchronized(lock) {
            with(AppLogger) {
                log { "$TAG addInstanceIfPossible() Current Instance Count: ${instances.size}" }
                log { "$TAG addInstanceIfPossible() Is default instance initialised? ${defaultInstance != null}" }
                log {
                    "$TAG addInstanceIfPossible() Is incoming instance default? ${incomingInstance.config.isDefaultInstance}"
                }
            }
            // The cap counts map entries. With four registered, a new app id is stored and the
            // count becomes five, and the next call returns false even if its app id is already
            // present.
            if (instances.size < 5) {
                val config = incomingInstance.config
                // A later default-flagged instance replaces the earlier one, and non-default
                // instances leave it unchanged.
                config.takeIf { it.isDefaultInstance }?.also {
                    defaultInstance = incomingInstance
                }
                instances[config.appId] = incomingInstance
                return true
            } else {
                AppLogger.log { "$TAG addInstanceIfPossible() Ignoring instance max limit reached." }
            }
            return false
        }
    }

    /**
     * Returns null when no instance is registered under this app id.
     */
    fun getInstance(appId: String) = instances[appId]
}
