// Stand-in for the Facebook SDK's InstrumentData (ANR kind) under its shortened name: a is the file name, a() isValid,
// b() saves the report to the instrument directory, toString gives the report JSON.
package ba

import java.io.File
import org.json.JSONObject

class c_2 {
    @JvmField
    val a: String
    @JvmField
    val timestamp: Long?
    private val reason: String?
    private val callstack: String?

    constructor(shortMsg: String?, stackTrace: String?) {
        timestamp = System.currentTimeMillis() / 1000
        a = "anr_log_$timestamp.json"
        reason = shortMsg
        callstack = stackTrace
    }

    constructor(file: File) {
        a = file.name
        val json = try { JSONObject(file.readText()) } catch (e: Exception) { null }
        timestamp = json?.optLong("timestamp")?.takeIf { it != 0L }
        reason = json?.optString("reason", null)
        callstack = json?.optString("callstack", null)
    }

    fun a(): Boolean = callstack != null && timestamp != null

    fun b() {
        if (!a()) return
        val dir = h_2.v() ?: return
        File(dir, a).writeText(toString())
    }

    override fun toString(): String = JSONObject()
        .put("timestamp", timestamp)
        .put("reason", reason)
        .put("callstack", callstack)
        .put("type", "anr")
        .toString()
}
