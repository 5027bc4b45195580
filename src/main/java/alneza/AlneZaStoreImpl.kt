/*
 * Keeps the outstanding-prompt flag as a single boolean in a private shared-preferences file. Mark
 * and clear write it with apply, which returns before the write reaches disk. Reads default to
 * false when nothing has been written, so a new install reports no pending prompt.
 */
package alneza

import android.content.Context
import app.aid.campaign.ClearPrefsOnSubscribe
import gpay.migration.Completable

class AlneZaStoreImpl(context: Context) : AlneZaStore {

    val prefs = context.getSharedPreferences(
        "PlanDowngradedPromptSharedPrefsManagerImpl",
        Context.MODE_PRIVATE
    )

    private val keyHasOutstandingPrompt = "key-has-outstanding-prompt"

    override fun clearOutstandingPrompt() {
        prefs.edit().putBoolean(keyHasOutstandingPrompt, false).apply()
    }

    override fun markOutstandingPrompt() {
        prefs.edit().putBoolean(keyHasOutstandingPrompt, true).apply()
    }

    override fun hasOutstandingPrompt() = prefs.getBoolean(keyHasOutstandingPrompt, false)

    override fun clear(): Completable = ClearPrefsOnSubscribe(this, 1).let { o -> nj0.b_2(o) }
}
