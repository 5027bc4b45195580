package app.sync3

import callbacks.SyncCallback

/** A sync that reports its end to a callback. */
interface SyncFlow {
    fun getSyncType(): SyncType?

    fun sync(callback: SyncCallback?)

    /** Whether the last sync brought its data. */
    fun isSynced(): Boolean
}
