// Stand-in for the Facebook SDK's prediction history under another name (SDK not on the class path): each key's last predicted event, kept in memory.
package alvotia

import java.util.concurrent.ConcurrentHashMap

object PredictionStore {
    private val predictions = ConcurrentHashMap<String, String>()

    fun save(key: String, event: String) {
        predictions[key] = event
    }
}
