// Stand-in for the Facebook SDK's FetchedAppSettingsManager under another name (SDK not on the class path): no settings server, so no app has fetched settings.
package app.appsettings

object AppSettingsManager {
    class AppSettings(val eventDeprecationParameters: String?)

    /** The app's fetched settings; null, as nothing is fetched here. */
    fun queryAppSettings(applicationId: String, forceRequery: Boolean): AppSettings? = null
}
