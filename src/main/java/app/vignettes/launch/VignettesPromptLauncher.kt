/*
 * Renders the vignettes prompt. Instead of drawing anything, it logs two analytics entries and
 * opens VignettesActivity through the given launcher.
 */
package app.vignettes.launch

import android.content.Context
import android.content.Intent
import analytics.events.AnalyticsLogger
import analytics.vignette.BuyVignettePromptLearnMoreTapped
import analytics.vignette.BuyVignettePromptShown
import app.navigation.ActivityLauncher
import app.prompt.PromptRenderer
import app.prompt.PromptValues
import com.galnobex.vignettes.ui.VignettesActivity
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single shared instance, built by injection with no dependencies.
 */
@Singleton
class VignettesPromptLauncher @Inject constructor(
) : PromptRenderer {

  override fun show(prompt: PromptValues, context: Context, activityLauncher: ActivityLauncher) {
    // Both analytics calls run before the launch, so they are logged even if the activity does not
    // start.
    AnalyticsLogger.logEvent(BuyVignettePromptLearnMoreTapped())
    AnalyticsLogger.logPropertyValue(BuyVignettePromptShown(), false)
    // The second argument to launch is null.
    activityLauncher.launch(Intent(context, VignettesActivity::class.java), null)
  }
}
