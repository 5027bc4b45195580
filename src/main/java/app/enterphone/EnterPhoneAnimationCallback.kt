/*
 * Animates the enter-phone header as the soft keyboard shows or hides, and logs the sign-up start
 * once. On show, the logo and initial title fade out toward startOffset over 100 ms, then the
 * secondary title fades in toward endOffset after a 100 ms delay. On hide, the secondary title
 * fades out, then the logo and initial title return to zero offset with the same timing.
 */
package app.enterphone

import analytics.events.AnalyticsLogger as Analytics
import analytics.events.SignUpInStartedEvent
import com.galnobex.ui.landing.enterphone.EnterPhoneFragment
import app.settings2.KeyboardVisibilityListener

class EnterPhoneAnimationCallback(private val fragment: EnterPhoneFragment, private val startOffset: Float, private val endOffset: Float) : KeyboardVisibilityListener.KeyboardVisibilityCallback {
    
    override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        try {
            if (isVisible) {
                if (!fragment.isExistingUser) {
                    Analytics.logEvent(SignUpInStartedEvent())
                    Analytics.logString("Sign Up/In Finished")
                    Analytics.logTimestamped("First Time Sign Up/In Started", true)
                    Analytics.logTimestamped("Last Time Sign Up/In Started", false)
                    Analytics.logValue("Sign Up/In Started Count", 1.0)
                    // Setting this flag keeps the sign-up analytics from repeating on later
                    // keyboard shows.
                    fragment.isExistingUser = true
                }
                fragment.logoImage?.animate()?.setDuration(100)?.alpha(0.0f)?.translationY(startOffset)
                fragment.initialTitle.animate().setDuration(100).alpha(0.0f).translationY(startOffset)
                // The logo and secondary title are nullable, so each is skipped when absent.
                fragment.secondaryTitle?.animate()?.setStartDelay(100)?.setDuration(200)?.alpha(1.0f)?.translationY(endOffset)
            } else {
                fragment.secondaryTitle?.animate()?.setDuration(100)?.alpha(0.0f)?.translationY(0.0f)
                fragment.logoImage?.animate()?.setStartDelay(100)?.setDuration(200)?.alpha(1.0f)?.translationY(0.0f)
                fragment.initialTitle.animate().setStartDelay(100).setDuration(200).alpha(1.0f).translationY(0.0f)
            }
        } catch (e: Exception) {
            // Failures while animating are ignored
        }
    }
}
