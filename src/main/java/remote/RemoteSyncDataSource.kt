package remote

import api.RetailersApi
import datasource.SyncDataSource

/** The sync tasks' data from the reference server: its API, which this source also answers as. */
class RemoteSyncDataSource(@JvmField val api: RetailersApi) : SyncDataSource, RetailersApi by api
