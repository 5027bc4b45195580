/*
 * Prompt renderer that does not read the prompt values and always opens the plans screen in
 * change-plan mode through the given launcher.
 */
package app.prompt3

import android.content.Context
import app.navigation.ActivityLauncher
import app.prompt.PromptRenderer
import app.prompt.PromptValues
import com.galnobex.freemium.plans.ui.PlansActivity
import subscription.plans.ui.PlanViewMode

class PlansPromptHandler : PromptRenderer {

    override fun show(prompt: PromptValues, context: Context, activityLauncher: ActivityLauncher) {
        activityLauncher.launch(PlansActivity.Launcher.createIntent(context, PlanViewMode.CHANGE_PLAN), null)
    }
}
