/*
 * Hosts the KYC verification status screen and turns the events of a VerificationViewModel into UI
 * and navigation actions. The view model is created in onViewCreated and must exist before
 * onResume, which reloads the status on every resume. Each event is observed with the view
 * lifecycle, so observers go away with the view. closeEvent logs analytics and posts a
 * StartVerification fragment result, toastEvent shows a dialog, and navigateBackEvent subscribes
 * to a user-state stream. The remaining events open support, pass to daldaLixManager or finish the
 * activity.
 */
package com.galnobex.kyc.status.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.compose.ui.platform.m2_2
import androidx.databinding.DataBindingUtil
import androidx.datastore.preferences.protobuf.n_2
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R
import app.databinding.ToolbarContentBinding2
import intercom.IntercomNavigator
import app.telemetry.LogSink
import analytics3.AnalyticsEvent
import analytics4.LogFactory
import kyc.analytics.ScreenLimitAnalytics
import app.kyc.ui.HiltStatusFragment
import app.kyc.ui.KYCStatusFragmentArgs as KycStatusFragmentArgs
import app.kyc.ui.KycResultConsumer
import app.kyc.ui.VerificationViewModel
import fragment.state.DaldaLixManager
import navigation.ArgsDelegate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as Schedulers
import util.SchedulerUtils
import observers.DigitizationSubscriber
import ui.dialog.material.DialogValuesBinder
import javax.inject.Inject

class KYCStatusFragment : HiltStatusFragment() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var customerSupportLauncher: IntercomNavigator
    lateinit var viewModel: VerificationViewModel

    @Inject lateinit var daldaLixManager: DaldaLixManager
    @Inject lateinit var analyticsLogger: LogSink<AnalyticsEvent, n_2>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return DataBindingUtil.inflate<ToolbarContentBinding2>(inflater, R.layout.fragment_kyc_status, container, false).root
    }

    /**
     * Runs after onViewCreated, so the lateinit viewModel is already set, and the status is
     * reloaded each time the screen comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadVerificationStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so one instance is shared by every observer below and by
        // onResume.
        viewModel = ViewModelProvider(this, viewModelFactory)[VerificationViewModel::class.java]
        // If the binding cannot be obtained, setup stops here and no observers are registered,
        // though onResume still calls the view model created above.
        val toolbarContentBinding = m2_2.l(this) as ToolbarContentBinding2? ?: return
        // Throws IllegalStateException when the fragment has no arguments; the args supply
        // startedFrom for analytics and skipOccupation for the result.
        val kycStatusFragmentArgs by ArgsDelegate<KycStatusFragmentArgs>(KycStatusFragmentArgs::class) {
            arguments ?: throw IllegalStateException("Fragment $this has null arguments")
        }
        // Ties daldaLixManager to the view's lifecycle rather than the fragment's.
        viewLifecycleOwner.lifecycle.let { lifecycle ->
            lifecycle.addObserver(daldaLixManager)
        }
        toolbarContentBinding.let { bindingStateStatusFragment ->
            bindingStateStatusFragment.setLifecycleOwner(viewLifecycleOwner)
            bindingStateStatusFragment.header.run {
                setUser(this@KYCStatusFragment.viewModel)
            }
            bindingStateStatusFragment.toolbar.run {
                setNavigationOnClickListener {
                    requireActivity().onBackPressed()
                }
            }
        }
        viewModel.let { viewModel ->
            val startedFrom = kycStatusFragmentArgs.startedFrom
            // The emitted Boolean becomes isPEPEnabled; the listener reads the result under the
            // request key from the "status-result" parcelable.
            viewModel.closeEvent.observe(viewLifecycleOwner) { isPEPEnabled ->
                analyticsLogger.writeLog(LogFactory.namedLog("KYC Verification Initiated", ScreenLimitAnalytics(startedFrom)))
                KYCStatusResult.StartVerification(
                    isPEPEnabled = isPEPEnabled,
                    skipOccupation = kycStatusFragmentArgs.skipOccupation
                ).let { result -> setFragmentResult("kyc-status-fragment-request-key", Bundle().apply { putParcelable("status-result", result) }) }
            }
            // DialogValuesBinder fills the builder from the event before the dialog is shown.
            viewModel.toastEvent.observe(viewLifecycleOwner) { toastEvent ->
                MaterialDialog.Builder(requireContext()).apply {
                    DialogValuesBinder.bindDialogValues(this, toastEvent)
                }.show()
            }
            viewModel.navigateBackEvent.observe(viewLifecycleOwner) {
                // Reload on the main thread; the subscription is disposed together with the view model
                val statusViewModel = this@KYCStatusFragment.viewModel
                // Every navigateBackEvent opens a new subscription; items go to KycResultConsumer
                // and errors go to the default handler.
                val verificationFlow = statusViewModel.contactSupportUseCase.createUserStateStream().observeOn(Schedulers.mainThread())
                val subscriber = DigitizationSubscriber(KycResultConsumer(statusViewModel), SchedulerUtils.defaultErrorHandler)
                verificationFlow.subscribe(subscriber)
                statusViewModel.disposeInOnCleared(subscriber)
            }
            viewModel.navigateSupportEvent.observe(viewLifecycleOwner) {
                customerSupportLauncher.openMessengerFromFragment(this)
            }
            // Document navigation is left entirely to daldaLixManager's observer.
            viewModel.navigateDocumentEvent.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)
            // Finishes the host activity, closing the whole flow rather than only this screen.
            viewModel.dismissSignal.observe(viewLifecycleOwner) {
                requireActivity().finish()
            }
        }
    }
}
