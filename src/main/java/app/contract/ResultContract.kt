/*
 * Base for these activity result contracts, restating createIntent and parseResult as abstract so
 * every subclass must supply both.
 */
package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import java.io.Serializable

abstract class ResultContract<I, O> : ActivityResultContract<I, O>() {
    class SyncResult2<T> constructor(serializable: Serializable) {
        /**
         * The cast to T is unchecked, so a wrong type fails only where value is used.
         */
        @Suppress("UNCHECKED_CAST")
        val value: T = serializable as T
    }

    abstract override fun createIntent(context: Context, input: I): Intent

    abstract override fun parseResult(resultCode: Int, intent: Intent?): O
}
