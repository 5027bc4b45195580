/*
 * Shows one prompt, given an activity context and a launcher for opening activities.
 */
package app.prompt

import android.content.Context
import app.navigation.ActivityLauncher

interface PromptRenderer {
    fun show(
        prompt: PromptValues,
        activityContext: Context,
        activityLauncher: ActivityLauncher
    )
}
