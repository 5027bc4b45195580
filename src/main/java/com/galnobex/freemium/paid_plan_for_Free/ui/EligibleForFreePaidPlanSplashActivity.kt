/*
 * Activity that connects its view model's LiveData streams to two views: a MaterialDialog for
 * loading and a LoadingErrorSuccessDisplayer. The subtitle, title and secondary-button streams are
 * mapped to placeholder or config states and fed to the displayer's resultObserver, and the
 * primary-button stream hides the loading. onFlowCompleted and back presses do nothing.
 */
package com.galnobex.freemium.paid_plan_for_Free.ui

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import app.payment.ExtendedDaldaLixConfig
import app.ui2.ScreenViewModel
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import javax.inject.Inject
import paidplan.BaseEligibleForFreePaidPlanSplashActivity
import paidplan.EligiblePlanSplashViewModel
import ui.dialog.material.bindDialogValues

class EligibleForFreePaidPlanSplashActivity : BaseEligibleForFreePaidPlanSplashActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var lesDisplayer: LoadingErrorSuccessDisplayer

    /**
     * Holds the dialog currently shown, so the next emission and onDestroy can dismiss it.
     */
    private var loadingDialog: MaterialDialog? = null

    override fun createViewModel(lifecycleOwner: LifecycleOwner): ScreenViewModel =
        ViewModelProvider(this, viewModelFactory).get(EligiblePlanSplashViewModel::class.java)

    override fun onFlowCompleted() {
        // Do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lesDisplayer = LoadingErrorSuccessDisplayer(this, supportFragmentManager)
        val viewModel = screenViewModel() as EligiblePlanSplashViewModel
        // Each emission builds and shows a new dialog, replacing the previous one.
        viewModel.loadingLiveData.observe(this) {
            val builder = MaterialDialog.Builder(this)
            builder.bindDialogValues(it)
            // The old dialog is dismissed before the new one is shown, so at most one dialog from
            // this observer is visible.
            loadingDialog?.dismiss()
            loadingDialog = builder.show()
        }

        // DefaultStateMapper takes Unit, so subtitleLiveData must carry Unit values.
        viewModel.subtitleLiveData.map(DefaultStateMapper).observe(this, lesDisplayer.resultObserver)
        viewModel.titleLiveData.map {
            // The emitted value is ignored. Each emission builds a config whose success state gets
            // its primary listener from LoadingDisplayConfigurer.
            ExtendedDaldaLixConfig(LoadingDisplayConfigurer(this))
        }.observe(this, lesDisplayer.resultObserver)
        viewModel.secondaryButtonLiveData.map(EmptyResultMapper).observe(this, lesDisplayer.resultObserver)
        viewModel.primaryButtonLiveData.observe(this) {
            lesDisplayer.hideLoading()
        }
    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving the activity's window.
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Do nothing.
    }
}
