package p2p.sendmoney

import android.content.Context
import prefs.BasePrefsManager

/**
 * Preferences to track free bank transfer prompt presentation.
 */
class FreeBankTransferPromptPrefs(context: Context) :
    BasePrefsManager(context, "shared-prefs-free-bank-transfer-prompt"),
    FreeBankTransferPromptPrefsManager
