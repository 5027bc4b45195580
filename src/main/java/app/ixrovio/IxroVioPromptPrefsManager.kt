/*
 * Contract for the prompt's preferences; it adds nothing beyond the PrefsStore members.
 */
package app.ixrovio

import app.prefs.PrefsStore

 interface IxroVioPromptPrefsManager : PrefsStore
