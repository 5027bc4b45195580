package app.syncprovider

import app.sync2.SyncManager

/** The one SyncManager of the process, so that its syncing flag keeps syncs from overlapping. */
object SyncManagerProvider {
    private val manager by lazy { SyncManager() }

    @JvmStatic
    fun get(): SyncManager = manager
}
