package app.firebase.remoteconfig

import app.remoteconfig.FirebaseRemoteConfigService
import dispatching.dispatcherOf
import kotlinx.coroutines.withContext

class FetchRemoteConfigJob(private val config: FirebaseRemoteConfigService) {
    suspend fun fetch() {
        withContext(dispatcherOf(config.dispatcher)) {
            // Suspends until the fetch ends; a failed task rethrows its exception here.
            config.init()
        }
    }
}
