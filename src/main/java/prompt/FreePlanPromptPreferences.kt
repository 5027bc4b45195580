/*
 * Records in private shared preferences that the free plan prompt has been shown.
 */
package prompt

import android.content.Context
import android.content.SharedPreferences

class FreePlanPromptPreferences(
    context: Context,
) : FreePlanPromptSharedPrefs {
    val preferences: SharedPreferences =
        context.getSharedPreferences(
            "free-plan-prompt-shared-preferences",
            Context.MODE_PRIVATE
        )

    /**
     * apply() writes asynchronously. The flag is only ever set to true here, so repeated calls
     * change nothing.
     */
    override fun markPromptShown() {
        preferences.edit()
            .putBoolean("key-prompt-shown", true)
            .apply()
    }
}
