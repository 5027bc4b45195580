/*
 * Prompt renderer that does not read the prompt values and always opens the top-up screen through
 * the given launcher, passing null as the second argument.
 */
package app.prompt3

import android.content.Context
import app.navigation.ActivityLauncher
import app.prompt.PromptRenderer
import app.prompt.PromptValues
import com.galnobex.ui.payment.top_up.TopUpActivity

class TopUpPromptHandler : PromptRenderer {

    override fun show(prompt: PromptValues, context: Context, activityLauncher: ActivityLauncher) {
        activityLauncher.launch(TopUpActivity.Navigator.buildIntent(context), null)
    }
}
