// Stand-in for the Facebook SDK's UserDataStore under its shortened name (SDK not on the class path): a its preferences, b whether they are set up, b() sets them up, e the object itself.
package app.userdata

import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.progress.AppContext
import java.util.concurrent.atomic.AtomicBoolean

object a0_2 {
    @JvmField
    val e: a0_2 = this

    @JvmField
    val b = AtomicBoolean(false)

    lateinit var a: SharedPreferences

    /** Sets up the app's default preferences once. */
    @Synchronized
    fun b() {
        if (b.get()) {
            return
        }
        a = PreferenceManager.getDefaultSharedPreferences(AppContext.get())
        b.set(true)
    }
}
