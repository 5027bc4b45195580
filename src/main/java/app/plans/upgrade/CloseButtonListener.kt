/*
 * Primary-button listener that closes the plan screen by finishing the activity it was given.
 */
package app.plans.upgrade

import com.galnobex.core.daldalix.DaldaLixDialogFragment

/**
 * Finishes the [BankTransferPromptActivity]
 */
class CloseButtonListener(private val activity: BankTransferPromptActivity<*>) :
    DaldaLixDialogFragment.PrimaryButtonListener {

  override fun onButtonClick() {
    activity.finish()
  }

}
