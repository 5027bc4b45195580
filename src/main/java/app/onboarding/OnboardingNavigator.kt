/*
 * Presenter contract for onboarding: starting, advancing steps, reporting completion, showing
 * welcome and toggling progress.
 */
package app.onboarding

import app.core.mvp.Presenter
import com.galnobex.ui.onboarding.view.OnboardingStep

interface OnboardingNavigator : Presenter {

    fun next()
    fun start()

    fun isFinished(): Boolean

    fun setListener(listener: OnboardingStep)

    fun showWelcome()

    fun setProgressVisible(visible: Boolean)
}
