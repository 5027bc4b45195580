package snapshot

/** A saved state of synced data; a fetched one is saved only when its version differs. */
class SyncSnapshot(val version: Long)
