package network

/** The retailers client that RetailerRepository holds: the reference server's remote data source. */
typealias RetailersClient = remote.RemoteSyncDataSource
