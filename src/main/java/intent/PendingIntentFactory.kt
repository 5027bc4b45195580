package intent

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * Factory to create [PendingIntent]s to start Activities.
 *
 * @see [PendingIntent] You may want to provide a request code for different Pending Intents to
 * differentiate them. This is an 'id' that is used to match the original pending intent with the one
 * you are creating and it can be useful to cancel and / or retrieve the Pending Intent.
 */
object PendingIntentFactory {

    /**
     * Request code is always 0, so with FLAG_UPDATE_CURRENT a later call for an equal intent
     * replaces the extras of any earlier pending intent. From Android 12 a mutability flag is
     * required, so FLAG_MUTABLE is added there.
     */
    fun createActivityPendingIntent(context: Context, intent: Intent) : PendingIntent {
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            else
                PendingIntent.FLAG_UPDATE_CURRENT)
    }

}
