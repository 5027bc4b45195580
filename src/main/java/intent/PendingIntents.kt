package intent

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/** PendingIntentFactory.createActivityPendingIntent as a top-level function, as callers import it. */
fun createActivityPendingIntent(context: Context, intent: Intent): PendingIntent =
    PendingIntentFactory.createActivityPendingIntent(context, intent)
