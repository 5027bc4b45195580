/*
 * Dialog primary-button listener that finishes the given splash activity on every click.
 */
package paidplan

import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.freemium.paid_plan_for_Free.ui.EligibleForFreePaidPlanSplashActivity

class FinishActivityClickListener(
    private val activity: EligibleForFreePaidPlanSplashActivity,
) : DaldaLixDialogFragment.PrimaryButtonListener {
    override fun onButtonClick() {
        activity.finish()
    }
}
