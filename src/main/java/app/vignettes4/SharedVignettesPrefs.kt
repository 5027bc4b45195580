/*
 * Keeps the vignettes-enabled flag in a private SharedPreferences file with a fixed name.
 */
package app.vignettes4

import android.content.Context

internal class SharedVignettesPrefs(
    context: Context
) : VignettesPrefsManager {
    private val prefs = context.getSharedPreferences("vignettes-prefs", Context.MODE_PRIVATE)

    /**
     * apply writes asynchronously, so this call gives no sign of whether the write succeeded.
     */
    override fun setVignettesEnabled(enabled: Boolean) = prefs.edit()
        .putBoolean("vignettes-enabeld", enabled)
        .apply()

    override fun clear(): dj0.b_2 {
        return nj0.b_2(dj0.e_2 { emitter ->
            androidx.appcompat.app.l_2.c(prefs)
            (emitter as nj0.b_2.a_2).a()
        })
    }
}
