/*
 * Maps each event to a dialog config that wraps a new SuccessStateConfigurer. The cast of the view
 * model to VM is unchecked at runtime because of generic erasure.
 */
package app.plans.upgrade

import app.payment.ExtendedDaldaLixConfig

/**
 * Supplies the [ExtendedDaldaLixConfig] of the success state
 */
class SuccessDialogFactory<VM : PlanViewModel>(
    private val viewModel: PlanViewModel,
    private val activity: BankTransferPromptActivity<VM>
) : (Unit) -> ExtendedDaldaLixConfig {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Unit): ExtendedDaldaLixConfig {
    return ExtendedDaldaLixConfig(
        SuccessStateConfigurer(viewModel = viewModel as VM, activity = activity)
    )
  }
}
