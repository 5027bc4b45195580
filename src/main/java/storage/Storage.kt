package storage

import android.app.Application
import com.google.gson.Gson

/** The app's stored objects: the payment module's preferences file, objects as JSON with the given Gson. */
class Storage(application: Application, val gson: Gson) {
    val preferences = PreferencesStore(application)
}
