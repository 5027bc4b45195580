package datasource

/** Where a sync task gets its data; the remote one is RemoteSyncDataSource. */
interface SyncDataSource
