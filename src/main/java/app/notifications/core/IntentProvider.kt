package app.notifications.core

import android.content.Context
import android.content.Intent

/**
 * Creates an [Intent] from the given [Context].
 */
fun interface IntentProvider {
    /**
     * Being a fun interface, this can be supplied as a lambda.
     */
    fun createIntent(context: Context): Intent
}
