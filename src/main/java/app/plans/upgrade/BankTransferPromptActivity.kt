/*
 * Base screen for a subscription plan that lists the plan's packages, shows dialogs driven by the
 * view model's LiveData streams and runs a two-step top-up flow. Plans from getPlanObservable go
 * through PlanSelectionHandler, which posts the fee, title and packages, and the adapter redraws
 * from the packages. A buttonState event starts ChooseTopUpMethodActivity with request 2. An OK
 * result from it starts TopUpActivity with request 4, and an OK result from that confirms the plan
 * change.
 */
package app.plans.upgrade

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.base.BaseActivity
import app.databinding.ListScreenBinding2
import dialogs.DialogValues
import app.resource.flow.observeOnMain
import app.resources.ResourceProvider
import app.ui.click.ClickDispatcher
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import com.galnobex.ui.payment.top_up.TopUpActivity
import ui.dialog.material.bindDialogValues

/**
 * Base screen that lists the packages of the selected subscription plan.
 */
abstract class BankTransferPromptActivity<VM : PlanViewModel> : BaseActivity() {

  lateinit var resourceManager: ResourceProvider

  /**
   * Assigned only in onCreate from createViewModel, and every observer and onActivityResult read
   * it after that.
   */
  lateinit var viewModel: VM

  val dialogHost by lazy { LoadingErrorSuccessDisplayer(this, supportFragmentManager) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = DataBindingUtil.setContentView<ListScreenBinding2>(this, R.layout.activity_free_bank_transfers_prompt)
    binding.lifecycleOwner = this
    setupLayout()

    val adapter = PlanBenefitAdapter(resourceManager = resourceManager)

    binding.toolbar.setNavigationOnClickListener(ClickDispatcher(this, 4))

    binding.itemList.apply {
      setHasFixedSize(true)
      this.layoutManager = LinearLayoutManager(this@BankTransferPromptActivity)
      this.adapter = adapter
    }

    viewModel = createViewModel()

    binding.setViewModel(viewModel)

    viewModel.packages.observe(this, adapter.packagesObserver)

    // Each emission becomes a fresh PlaceholderState that is passed to the dialog host; errorState
    // below is handled the same way.
    viewModel.packagesState.map(ClearEventMapper)
        .observe(this, dialogHost.resultObserver)

    viewModel.errorState.map(ResetEventMapper)
        .observe(this, dialogHost.resultObserver)

    // Dismiss dialog
    viewModel.planCodeState.observe(this, DismissObserver(this))

    // Each event becomes a success-dialog config whose message SuccessStateConfigurer fills from
    // planCode.
    viewModel.loadingState.map(SuccessDialogFactory(viewModel = viewModel, activity = this))
        .observe(this, dialogHost.resultObserver)

    // Launch ChooseTopUpMethodActivity
    viewModel.buttonState.observe(this, TopUpMethodLauncher(this))

    // Every DialogValues emission builds and shows a new dialog, and the dialog is not kept for
    // later dismissal.
    viewModel.titleState.observe(this, object : Observer<DialogValues> {
      override fun onChanged(it: DialogValues) {
        MaterialDialog.Builder(this@BankTransferPromptActivity).apply {
          bindDialogValues(this, it)
        }.show()
      }
    })

    // The subscription is disposed with the view model, not with the activity.
    viewModel.disposeInOnCleared(
        viewModel.getPlanObservable()
            .observeOnMain(PlanSelectionHandler(viewModel))
            .subscribe()
    )
  }

  abstract fun createViewModel(): VM

  abstract fun setupLayout()

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // 2 is the request code TopUpMethodLauncher uses, and 4 is the one passed to TopUpActivity
    // below.
    if (requestCode == 2) {
      if (resultCode == Activity.RESULT_OK) {
        // Launch TopUpActivity
        with(TopUpActivity.Navigator) {
          // Without a result Intent, both flags fall back to false.
          launchFromActivity(
              this@BankTransferPromptActivity,
              4,
              openBankTransfer = data?.getBooleanExtra("open_load_via_bank_account_extra", false) ?: false,
              openBrivaTecTopUp = data?.getBooleanExtra("open_load_via_brivatec_extra", false)
                  ?: false,
              fromTopUpNoFees = true
          )
        }
      }
    } else if (requestCode == 4) {
      if (resultCode == Activity.RESULT_OK) {
        // Nothing is confirmed when the repository has no selected plan, and the confirm call's
        // disposable is tied to the view model.
        viewModel.planRepository.selectedPlan?.let { viewModel.disposeInOnCleared(viewModel.planRepository.confirmPlanChange(it).subscribe()) }
      }
    }
  }

}
