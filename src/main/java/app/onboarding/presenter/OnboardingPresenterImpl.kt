/*
 * Drives the onboarding pager for an OnboardingView and logs start, skip, abandon and finish
 * analytics. The page index and title texts depend on whether the device is NFC capable.
 * setListener updates the view for the tab shown and advances currentStep to the following step.
 * next and setProgressVisible end the flow by setting finished and persisting the completion
 * preference. showWelcome logs an abandonment only while finished is still false.
 */
package app.onboarding.presenter

import analytics.events.AnalyticsLogger
import analytics.events.FirstTimeOnboardingAbandoned
import analytics.events.FirstTimeOnboardingFinished
import analytics.events.FirstTimeOnboardingSkipped
import analytics.events.FirstTimeOnboardingStarted
import analytics.events.LastTimeOnboardingAbandoned
import analytics.events.LastTimeOnboardingFinished
import analytics.events.LastTimeOnboardingSkippedProperty
import analytics.events.LastTimeOnboardingStartedProperty
import analytics.events.OnboardingAbandonedEvent
import analytics.events.OnboardingAbandonedProperty
import analytics.events.OnboardingFinishedEvent
import analytics.events.OnboardingOutcome
import analytics.events.OnboardingSkippedEvent
import analytics.events.OnboardingStartedEvent
import analytics.events.OnboardingStatus
import androidx.core.content.edit
import app.core.mvp.BasePresenter
import app.onboarding.OnboardingNavigator
import app.onboarding.OnboardingView
import app.settings2.AppPreferences
import com.galnobex.R
import com.galnobex.ui.onboarding.view.OnboardingStep

class OnboardingPresenterImpl(view: OnboardingView, val settings: AppPreferences):
    BasePresenter<OnboardingView>(view), OnboardingNavigator {

    /**
     * Step used in skip and abandon analytics and checked by next. setListener moves it to the
     * step after the tab shown, so it runs one ahead of the visible tab.
     */
    var currentStep = OnboardingStep.FIRST

    /**
     * Set by either ending path; once it is true, showWelcome logs no abandonment.
     */
    var finished = false

    /**
     * A null preference counts as no NFC. The value is read once, so a later change of the setting
     * is not seen by this presenter.
     */
    val hasNfc = settings.isNfcCapable ?: false

    /**
     * Skip path: reports the step reached and the passed flag, then ends the flow the same way the
     * last next call does, including persisting the completion flag.
     */
    override fun setProgressVisible(showRelaychain: Boolean) {
        AnalyticsLogger.logValue("Onboarding Skipped Count", 1.0)
        AnalyticsLogger.logProperty(FirstTimeOnboardingSkipped(), true)
        AnalyticsLogger.logProperty(LastTimeOnboardingSkippedProperty(), false)

        AnalyticsLogger.logEvent(OnboardingSkippedEvent(currentStep, showRelaychain))
        AnalyticsLogger.logPropertyValue(OnboardingStatus(OnboardingOutcome.SKIPPED), false)

        finished = true
        // The KTX edit applies the change asynchronously by default, so the flag is written
        // without blocking the caller.
        settings.preferences.edit { putBoolean("was_landing_tutorial_completed", true) }
        attachedView?.hideSkipButton()
    }

    override fun showWelcome() {
        // This guard keeps a completed or skipped flow from also being counted as abandoned.
        if (!finished) {
            AnalyticsLogger.logValue("Onboarding Abandoned Count", 1.0)
            AnalyticsLogger.logProperty(FirstTimeOnboardingAbandoned(), true)
            AnalyticsLogger.logProperty(LastTimeOnboardingAbandoned(), false)
            AnalyticsLogger.logPropertyValue(OnboardingAbandonedProperty(currentStep), false)

            AnalyticsLogger.logEvent(OnboardingAbandonedEvent(currentStep))
        }
    }

    override fun setListener(currentTab: OnboardingStep) {
        when (currentTab) {
            OnboardingStep.FIRST -> {
                // NFC devices start at page 0 and others at page 1, matching start().
                attachedView?.showPage(if (hasNfc) 0 else 1)
                if (hasNfc) {
                    attachedView?.showPageIndicator(R.string.onboarding_first_title, R.string.onboarding_first_subtitle)
                } else {
                    attachedView?.showPageIndicator(R.string.onboarding_no_nfc_first_title, R.string.onboarding_no_nfc_first_subtitle)
                }
            }
            OnboardingStep.SECOND -> {
                attachedView?.close()
                if (hasNfc) {
                    attachedView?.showPageIndicator(R.string.onboarding_second_title, R.string.onboarding_second_subtitle)
                } else {
                    attachedView?.showPageIndicator(R.string.onboarding_no_nfc_second_title, R.string.onboarding_no_nfc_second_subtitle)
                }
            }
            OnboardingStep.THIRD -> {
                attachedView?.showLoading()
                if (hasNfc) {
                    attachedView?.showPageIndicator(R.string.onboarding_third_title, R.string.onboarding_third_subtitle)
                } else {
                    attachedView?.showPageIndicator(R.string.onboarding_no_nfc_third_title, R.string.onboarding_no_nfc_third_subtitle)
                }
            }
            OnboardingStep.FOURTH -> {
                attachedView?.showDone()
                if (hasNfc) {
                    attachedView?.showPageIndicator(R.string.onboarding_fourth_title, R.string.onboarding_fourth_subtitle)
                } else {
                    attachedView?.showPageIndicator(R.string.onboarding_no_nfc_fourth_title, R.string.onboarding_no_nfc_fourth_subtitle)
                }
            }
            OnboardingStep.FIFTH -> {
                attachedView?.showError()
                if (hasNfc) {
                    attachedView?.showPageIndicator(R.string.onboarding_fifth_title, R.string.onboarding_fifth_subtitle)
                } else {
                    attachedView?.showPageIndicator(R.string.onboarding_no_nfc_fifth_title, R.string.onboarding_no_nfc_fifth_subtitle)
                }
            }
            OnboardingStep.SIXTH -> {
                attachedView?.showSkipButton()
                if (hasNfc) {
                    attachedView?.showPageIndicator(R.string.onboarding_sixth_title, R.string.onboarding_sixth_subtitle)
                } else {
                    attachedView?.showPageIndicator(R.string.onboarding_no_nfc_sixth_title, R.string.onboarding_no_nfc_sixth_subtitle)
                }
            }
            else -> {}
        }

        // On the last visible tab the button reads finish and is disabled. isLastVisible is given
        // hasNfc, so the NFC and non-NFC variants each decide their own last tab.
        attachedView?.setTitleRes(if (currentTab.isLastVisible(hasNfc)) R.string.onboarding_btn_finish else R.string.next)
        attachedView?.setNextEnabled(!currentTab.isLastVisible(hasNfc))

        // Example: showing SECOND when it is not the last visible tab sets currentStep to THIRD by
        // ordinal. On the last visible tab, next is null and currentStep stays unchanged.
        val next = if (!currentTab.isLastVisible(hasNfc)) {
            OnboardingStep.values()[currentTab.ordinal + 1]
        } else {
            null
        }

        next?.let {
            currentStep = it
        }
    }

    /**
     * Returns only the NFC capability fixed at construction; the finished field plays no part.
     */
    override fun isFinished(): Boolean {
        return hasNfc
    }

    override fun next() {
        // Before the last visible step this only hides the loading indicator; currentStep is
        // advanced by setListener, not here.
        if (!currentStep.isLastVisible(hasNfc)) {
            attachedView?.hideLoading()
        } else {
            AnalyticsLogger.logValue("Onboarding Finished Count", 1.0)
            AnalyticsLogger.logProperty(FirstTimeOnboardingFinished(), true)
            AnalyticsLogger.logProperty(LastTimeOnboardingFinished(), false)

            AnalyticsLogger.logEvent(OnboardingFinishedEvent())
            AnalyticsLogger.logPropertyValue(OnboardingStatus(OnboardingOutcome.FINISHED), false)

            // Marked before persisting, so a later showWelcome call logs no abandonment.
            finished = true
            settings.preferences.edit { putBoolean("was_landing_tutorial_completed", true) }

            attachedView?.hideSkipButton()
        }
    }

    /**
     * Logs the start analytics and shows the first page with its texts, as the FIRST branch of
     * setListener does. It leaves currentStep, the button and its label untouched.
     */
    override fun start() {
        AnalyticsLogger.logValue("Onboarding Started Count", 1.0)
        AnalyticsLogger.logProperty(FirstTimeOnboardingStarted(), true)
        AnalyticsLogger.logProperty(LastTimeOnboardingStartedProperty(), false)

        AnalyticsLogger.logEvent(OnboardingStartedEvent())
        AnalyticsLogger.logString("Onboarding Finished")
        attachedView?.showPage(if (hasNfc) 0 else 1)

        attachedView?.showPageIndicator(
            if (hasNfc
            ) R.string.onboarding_first_title
            else R.string.onboarding_no_nfc_first_title,
            if (hasNfc
            ) R.string.onboarding_first_subtitle
            else R.string.onboarding_no_nfc_first_subtitle
        )
    }
}
