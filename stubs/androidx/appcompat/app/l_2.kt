// Stand-in for a shortened helper R8 merged from SharedPreferences extensions: c empties the preferences (edit().clear().apply()).
package androidx.appcompat.app

import android.content.SharedPreferences

object l_2 {
    @JvmStatic
    fun c(prefs: SharedPreferences) {
        prefs.edit().clear().apply()
    }
}
