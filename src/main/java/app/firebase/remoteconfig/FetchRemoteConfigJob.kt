package app.firebase.remoteconfig

import app.remoteconfig.FirebaseRemoteConfigService
import dispatching.dispatcherOf
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class FetchRemoteConfigJob(private val config: FirebaseRemoteConfigService) {
    suspend fun fetch() {
        withContext(dispatcherOf(config.dispatcher)) {
            // Suspends until the fetch task ends; a failed task rethrows its exception here.
            config.fetch().successTask.await()
        }
    }
}
