package repository

import component.ContextComponent.SyncState
import local.LocalRepository
import model.SdkInstance
import network.RemoteRepository

/** The SDK's data for one instance: its remote side and its local side. */
class CoreRepository(val remote: RemoteRepository, val local: LocalRepository, val sdkInstance: SdkInstance) {
    private var syncState: SyncState? = null
    private var remoteConfig: Any? = null

    /** Logs handed over for sending, oldest first. */
    val pendingLogs = mutableListOf<Any?>()

    fun initialize() {}

    fun saveSync(state: SyncState) {
        syncState = state
    }

    fun lastSyncTime(): Long = syncState?.timestamp ?: 0L

    fun needsSync(): Boolean = syncState == null

    /** The remote config last set. */
    val config: Any? get() = remoteConfig

    fun setConfig(config: Any?) {
        remoteConfig = config
    }

    fun clearCache() {
        syncState = null
        pendingLogs.clear()
    }

    fun flushLogs(logs: List<*>) {
        pendingLogs.addAll(logs)
    }
}
