/*
 * Prepares the remote config client and reads its values as JSON-decoded objects. init resets the
 * client, applies defaults and a one-day minimum fetch interval, then waits for fetch and
 * activation, so get only sees fetched values after init has finished.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.galnobex.R
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import kotlinx.coroutines.tasks.await
import kotlin.reflect.KClass

class FirebaseRemoteConfigService(
    private val gson: Gson,
    private val remoteConfig: FirebaseRemoteConfig,
) {
    val dispatcher: DispatcherFactory = DefaultDispatcherFactory

    suspend fun <T : Any> get(
        key: String,
        type: KClass<T>,
    ): T? {
        val value = remoteConfig.get(key)
        val string = value.asString()

        // An empty value yields null and is not handed to Gson.
        if (string.isEmpty()) return null

        // Gson decodes the string into the requested class; malformed JSON throws instead of
        // returning null.
        return string.let { gson.fromJson(it, type.java) }
    }

    suspend fun init() {
        remoteConfig.reset().await()

        // Defaults and settings are applied without waiting for their tasks
        remoteConfig.setDefaultsAsync(R.xml.firebase_remote_config_defaults)

        remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            // 86400 seconds is 24 hours.
            setMinimumFetchIntervalInSeconds(86400L)
        })

        remoteConfig.ensureInitialized().await()

        // A failed fetch is rethrown by await, so init fails with it.
        remoteConfig.fetchAndActivate().await()
    }
}
