package reporting

import android.util.Log
import app.progress.AppContext
import org.json.JSONObject
import java.io.File

/** A crash report of the SDK, kept as one JSON file in the app's "instrument" folder until sent. */
class CrashReporter(private val crash: Throwable?, private val source: Source) {
    enum class Source { CrashShield }

    fun report() {
        if (crash == null) return
        val timestamp = System.currentTimeMillis() / 1000
        val json = JSONObject()
            .put("type", source.name)
            .put("reason", crash.toString())
            .put("callstack", Log.getStackTraceString(crash))
            .put("timestamp", timestamp)
        val dir = File(AppContext.get().cacheDir, "instrument").apply { mkdirs() }
        File(dir, "${source.name}_$timestamp.json").writeText(json.toString())
    }
}
