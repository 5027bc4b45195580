package app.popup

import android.app.Application
import android.content.Context
import app.navigation.ActivityLauncher

/**
 * Keeps the Application only as a Context and starts with an empty navigator map keyed by string.
 */
class PopupRegistry(context: Application, settings: ActivityLauncher) {

    private val context: Context
    private val settings: ActivityLauncher
    private val entries: MutableMap<String, PopupNavigator>

    init {
        this.context = context
        this.settings = settings
        entries = mutableMapOf()
    }
}
