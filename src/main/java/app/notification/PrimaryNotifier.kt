package app.notification

import android.content.Context
import app.resources.ResourceProvider

/**
 * Concrete notifier adding nothing to NotificationHelper; each instance takes its own id.
 */
internal class PrimaryNotifier(
    context: Context,
    resourceManager: ResourceProvider
) : NotificationHelper(context, resourceManager)
