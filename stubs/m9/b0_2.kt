// Stand-in for the Facebook SDK's UserSettingsManager under its shortened name (SDK not on the class path): c is getAutoLogAppEventsEnabled, the SDK's default (on) with no app setting.
package m9

object b0_2 {
    @JvmStatic
    fun c(): Boolean = true
}
