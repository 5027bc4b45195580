package app.sync3

import callbacks.SyncCallback

/** A sync that can be started and asked whether it is running. */
interface Syncable {
    fun startSync(syncListener: SyncCallback)

    fun isSyncing(): Boolean
}
