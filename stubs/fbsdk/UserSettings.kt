// Stand-in for the Facebook SDK's UserSettings (SDK not on the class path): app events are never logged automatically.
package fbsdk

object UserSettings {
    @JvmStatic
    fun autoLogAppEventsEnabled(): Boolean = false
}
