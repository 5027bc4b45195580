/*
 * Type for the prompt's counter preferences, declaring no members beyond PrefsManager.
 */
package p2p.sendmoney

import prefs.PrefsManager

interface FreeBankTransferPromptPrefsManager : PrefsManager
