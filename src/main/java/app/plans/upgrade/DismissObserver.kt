package app.plans.upgrade

import androidx.lifecycle.Observer

/**
 * Dismisses the dialog displayed by the [BankTransferPromptActivity]
 */
class DismissObserver(private val activity: BankTransferPromptActivity<*>) : Observer<Unit> {

  override fun onChanged(p1: Unit) {
    // The emitted value is ignored; any emission dismisses the current dialog.
    activity.dialogHost.hideLoading()
  }

}
