// Stand-in for the Facebook SDK's app-events settings callback (SDK not on the class path): told when the fetched app settings are there.
package fbappevents

class SettingsLoadListener {
    /** The app settings are loaded; without the SDK there is nothing to start. */
    fun onSuccess() {
    }
}
