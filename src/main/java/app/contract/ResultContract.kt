package app.contract

import android.content.Context
import android.content.Intent
import java.io.Serializable

abstract class ResultContract<I, O> {
    class SyncResult2<T> constructor(serializable: Serializable) {
        @Suppress("UNCHECKED_CAST")
        val value: T = serializable as T
    }

    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    open fun getSynchronousResult(context: Context, input: I): SyncResult2<O>? = null
}
