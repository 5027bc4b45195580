package app.freemium.splash

import androidx.lifecycle.n0_2
import app.resources.ResourceProvider
import app.ui2.DualTextViewModel
import com.galnobex.R
import payments.gateway.GPayPaymentsGateway

/**
 * View model of the "free paid plan cancelled" splash: the downgrade title, the not-eligible message
 * once the plan to upgrade to is known, and the upgrade button.
 */
open class FreePaidSplashViewModel(
    val resourceManager: ResourceProvider,
    /** The subscription plans repository the splash reads the plans from. */
    val plansRepository: GPayPaymentsGateway,
) : DualTextViewModel(
    resourceManager.getString(R.string.downgraded_to_free_notification_not_eligible_title),
    null,
    R.drawable.paid_plan_for_free_img,
    resourceManager.getString(R.string.upgrade),
) {
    /** Filled by ShowNotEligibleMessageLambda. */
    override val subtitle = n0_2<String>()

    /** The primary button's event (the screen model's primary event). */
    val primaryButtonEvent get() = primaryEvent
}
