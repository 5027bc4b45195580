package repository

import local.LocalRepository
import model.SdkInstance
import network.RemoteRepository

/** The SDK's data for one instance: its remote side and its local side. */
class CoreRepository(val remote: RemoteRepository, val local: LocalRepository, val sdkInstance: SdkInstance)
