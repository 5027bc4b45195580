/*
 * Fills the success builder with a message made from the posted plan code and a close listener
 * that finishes the activity. If no plan code has been posted yet, the builder is left untouched.
 */
package app.plans.upgrade

import com.galnobex.R
import com.galnobex.core.daldalix.SuccessStateBuilder

/**
 * Configures the plan change success state
 */
class SuccessStateConfigurer<VM : PlanViewModel>(
    private val viewModel: VM,
    private val activity: BankTransferPromptActivity<VM>
) : (SuccessStateBuilder) -> Unit {

  override fun invoke(p1: SuccessStateBuilder) {
    val planCode = viewModel.planCode.value
    if (planCode != null) {
      val message = viewModel.getString(R.string.plan_change_success, planCode)
      p1.primaryMessage = message
      p1.primaryListener = CloseButtonListener(activity)
      p1.closeOnPrimaryClick = true
    }
  }

}
