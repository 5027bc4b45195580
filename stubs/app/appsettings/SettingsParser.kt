// Stand-in for the Facebook SDK's Utility under another name (SDK not on the class path): a JSON array's items as strings.
package app.appsettings

import org.json.JSONArray

object SettingsParser {
    fun jsonArrayToList(array: JSONArray): List<String> = (0 until array.length()).map { array.getString(it) }
}
