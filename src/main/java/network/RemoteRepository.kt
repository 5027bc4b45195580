package network

/** The SDK's remote data, read through the instance's ApiManager. */
class RemoteRepository(val apiManager: ApiManager)
