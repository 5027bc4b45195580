package alneza

import android.content.Context
import app.aid.campaign.ClearPrefsOnSubscribe
import gpay.migration.Completable
import rx.single.supplier.CompletableCreate

class AlneZaStoreImpl(context: Context) : AlneZaStore {

    /**
     * Renaming this file loses every flag already stored under the old name.
     */
    private val sp = context.getSharedPreferences(
        "PlanDowngradedPromptSharedPrefsManagerImpl",
        Context.MODE_PRIVATE
    )

    private val keyHasOutstandingPrompt = "key-has-outstanding-prompt"

    override fun clearOutstandingPrompt() {
        // apply() writes to disk asynchronously, but getBoolean sees the new value immediately.
        sp.edit().putBoolean(keyHasOutstandingPrompt, false).apply()
    }

    override fun markOutstandingPrompt() {
        sp.edit().putBoolean(keyHasOutstandingPrompt, true).apply()
    }

    /**
     * Reads false when the flag has never been written.
     */
    override fun hasOutstandingPrompt() = sp.getBoolean(keyHasOutstandingPrompt, false)

    override fun clear(): Completable = ClearPrefsOnSubscribe(this, 1).let { o -> CompletableCreate(o) }
}
