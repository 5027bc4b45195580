// Stand-in for the Facebook SDK's ErrorReportData under its shortened name: read from a report file, a is the file name,
// b the error message, c the timestamp; toString gives the report JSON.
package fa

import java.io.File
import org.json.JSONObject

class a_2(file: File) {
    @JvmField
    val a: String = file.name
    @JvmField
    val b: String?
    @JvmField
    val c: Long?

    init {
        val json = try { JSONObject(file.readText()) } catch (e: Exception) { null }
        b = json?.optString("error_message", null)
        c = json?.optLong("timestamp")?.takeIf { it != 0L }
    }

    override fun toString(): String = JSONObject().put("error_message", b).put("timestamp", c).toString()
}
