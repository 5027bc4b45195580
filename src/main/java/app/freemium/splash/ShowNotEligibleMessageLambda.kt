package app.freemium.splash

import com.galnobex.R
import com.galnobex.freemium.plans.domain.SubscriptionPlan

/** Once the plan to upgrade to is known, the splash says the user is no longer eligible for the free paid plan. */
class ShowNotEligibleMessageLambda(private val viewModel: FreePaidSplashViewModel) : (SubscriptionPlan?) -> Unit {
    override fun invoke(plan: SubscriptionPlan?) {
        viewModel.subtitle.m(viewModel.resourceManager.getString(R.string.downgraded_to_free_notification_not_eligible_content))
    }
}
