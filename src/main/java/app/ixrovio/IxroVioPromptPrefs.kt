/*
 * Shared-preferences store under the name "shared-prefs-free-top-ups-prompt", serving as the
 * prompt prefs manager.
 */
package app.ixrovio

import android.content.Context
import app.prefs.SharedPrefsStore

class IxroVioPromptPrefs(
    context: Context
) : SharedPrefsStore(context,"shared-prefs-free-top-ups-prompt"), IxroVioPromptPrefsManager
