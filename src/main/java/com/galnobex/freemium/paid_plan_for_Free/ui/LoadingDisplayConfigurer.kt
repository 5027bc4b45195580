/*
 * Function object that sets a SuccessStateBuilder's primaryListener to a
 * FinishActivityClickListener built with the held activity, changing the builder in place.
 */
package com.galnobex.freemium.paid_plan_for_Free.ui

import com.galnobex.core.daldalix.SuccessStateBuilder
import paidplan.FinishActivityClickListener

internal class LoadingDisplayConfigurer(
    private val activity: EligibleForFreePaidPlanSplashActivity,
) : (SuccessStateBuilder) -> Unit {

    override fun invoke(builder: SuccessStateBuilder) {
        builder.apply {
            primaryListener = FinishActivityClickListener(activity)
        }
    }
}
