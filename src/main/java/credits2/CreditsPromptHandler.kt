/*
 * Prompt renderer that opens the credits screen: the prompt's values are not read, and an intent
 * for CreditsActivity goes to the launcher with null as its second argument.
 */
package credits2

import android.content.Context
import android.content.Intent
import app.navigation.ActivityLauncher
import app.prompt.PromptRenderer
import app.prompt.PromptValues
import com.galnobex.credits.ui.CreditsActivity

class CreditsPromptHandler : PromptRenderer {
    override fun show(prompt: PromptValues, context: Context, activityLauncher: ActivityLauncher) {
        val intent = Intent(context, CreditsActivity::class.java)
        activityLauncher.launch(intent, null)
    }

}
