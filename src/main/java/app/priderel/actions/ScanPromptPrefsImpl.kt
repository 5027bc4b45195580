/*
 * Keeps the scan prompt flag as one boolean under KEY_PROMPT_SHOWN in a private SharedPreferences
 * file.
 */
package app.priderel.actions

import android.content.Context

class ScanPromptPrefsImpl(
    context: Context
) : ScanPromptPrefs {

    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun markPromptShown() {
        // apply updates memory at once and writes to disk in the background.
        prefs.edit().putBoolean(KEY_PROMPT_SHOWN, true).apply()
    }

    override fun clear() {
        androidx.appcompat.app.l_2.c(prefs)
    }

    override fun isPromptShown(): Boolean {
        // Reads false until markPromptShown has stored true.
        return prefs.getBoolean(KEY_PROMPT_SHOWN, false)
    }

    private companion object {
        private const val name = "loyalty-card-barcode-scan-prompt"
        private const val KEY_PROMPT_SHOWN = "key-prompt-shown"
    }
}
