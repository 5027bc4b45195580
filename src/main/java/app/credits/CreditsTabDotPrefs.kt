/*
 * Follows the same scheme as CreditsIndicatorDotPrefs, with the credits_tab_dot_shown key in the
 * same credits-prefs file. isReady reads true until reset stores false, and clear passes that
 * shared prefs object to l_2.c.
 */
package app.credits

import android.content.Context
import androidx.appcompat.app.l_2
import app.repository.SessionState

class CreditsTabDotPrefs(context: Context) : SessionState {
    private val prefs = context.getSharedPreferences("credits-prefs", Context.MODE_PRIVATE)

    override fun clear(): dj0.b_2 = nj0.b_2(dj0.e_2 { emitter ->
        l_2.c(prefs)
        (emitter as nj0.b_2.a_2).a()
    })

    override fun isReady(): Boolean = prefs.getBoolean("credits_tab_dot_shown", true)
    override fun reset() = prefs.edit().putBoolean("credits_tab_dot_shown", false).apply()
}
