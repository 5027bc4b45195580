/*
 * Runs a credit installment calculator screen. onCreateView inflates the binding, and
 * onViewCreated connects it to a view model from the injected factory. It then routes the view
 * model's result, close, KYC and success events to the state manager, customer support, the KYC
 * activity or finishing the host activity. Navigation arguments supply the amount, the transaction
 * id and a terms flag, and the flag decides which updaters drive the loading mediator. Last, it
 * requests an installment calculation, maps it and delivers it on the main thread to a consumer,
 * then gives the subscription to the view model.
 */
package com.galnobex.credits.back_in_time.apply.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import analytics4.LogFactory
import app.support.LorviLioCalculatorFragmentArgs
import app.support.LorviLioCalculatorViewModel
import app.support.ButtonEnabledUpdater
import app.support.CalculatorFragmentBase
import app.support.ConfigurationResultConsumer
import app.support.SubmitEnabledUpdater
import app.credits.calculator.CreditCalculatorConfigMapper
import com.galnobex.R
import com.galnobex.kyc.ui.KYCActivity
import app.credit.analytics.CreditSection
import app.credit.analytics.UnlockCreditLimitInitiatedAnalyticsLog
import app.databinding.CheckBoxToolbarBinding as FragmentBitCreditCalculatorBinding
import intercom.IntercomNavigator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import fragment.state.DaldaLixManager

class LorviLioCalculatorFragment : CalculatorFragmentBase() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    @Inject
    lateinit var customerSupportLauncher: IntercomNavigator

    /**
     * Assigned in onViewCreated, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LorviLioCalculatorViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        val fragmentCreditCalculatorBinding =
            FragmentBitCreditCalculatorBinding.inflate(inflater, container, false)
        return fragmentCreditCalculatorBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding attached to this fragment's view, if any
        val fragmentCreditCalculatorBinding =
            m2_2.l(this) as FragmentBitCreditCalculatorBinding?
                ?: return
        // Scoped to this fragment, so the same instance outlives a view recreation while
        // everything below is wired again.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LorviLioCalculatorViewModel::class.java)
        fragmentCreditCalculatorBinding.setModel(viewModel)
        // Lets binding expressions observe the view model's LiveData only while the view lifecycle
        // is active.
        fragmentCreditCalculatorBinding.lifecycleOwner = viewLifecycleOwner

        // The manager follows the view lifecycle and gets each result through its
        // stateRequestObserver.
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)

        viewModel.result.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)

        fragmentCreditCalculatorBinding.toolbar.setNavigationOnClickListener { finishIfAttached() }

        viewModel.closeEvent.observe(viewLifecycleOwner) {
            customerSupportLauncher.openMessengerFromFragment(this)
        }

        viewModel.kycEvent.observe(viewLifecycleOwner) {
            val intent = Intent(context, KYCActivity::class.java)
            // SINGLE_TOP reuses a KYC activity already on top instead of stacking a second one.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            requireActivity().finish()
        }

        viewModel.showSuccess.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }

        // navArgs is lazy, so the bundle is parsed on the first read of arguments.
        val arguments by navArgs<LorviLioCalculatorFragmentArgs>()

        val transactionAmount = arguments.lorviLioInput.transactionAmount
        val transactionId = arguments.lorviLioInput.transactionId
        val acceptedTermsAndConditions = arguments.lorviLioInput.acceptedTermsAndConditions

        viewModel.pendingAmount = transactionId

        // Removing first matters because MediatorLiveData.addSource throws when a source is
        // already registered with a different observer, which happens when the retained view model
        // sees a recreated view.
        viewModel._loading.removeSource(viewModel.termsAccepted)
        viewModel._loading.addSource(viewModel.termsAccepted, SubmitEnabledUpdater(viewModel, acceptedTermsAndConditions))

        // Only an explicit false enters this block, which logs analytics, sets the terms strings
        // and enables submit.
        if (acceptedTermsAndConditions == false) {
            viewModel.phyreAnalyticsLogger.log(
                LogFactory.create(
                    "Unlock Credit Limit",
                    UnlockCreditLimitInitiatedAnalyticsLog(CreditSection.BACK_IN_TIME.value)
                )
            )
            val resourceProvider = viewModel.resourceManager
            viewModel._errorMessage.value = resourceProvider.getString(R.string.credit_limit_application_terms_url)
            viewModel._amountHint.value = resourceProvider.getString(R.string.credit_limit_application_terms_text)
            viewModel._submitEnabled.value = true
            // Same remove-then-add swap as for termsAccepted, here putting ButtonEnabledUpdater on
            // _inputValid.
            viewModel._loading.removeSource(viewModel._inputValid)
            viewModel._loading.addSource(viewModel._inputValid, ButtonEnabledUpdater(viewModel))
        }

        val job = viewModel.getLorviLioCalculatorConfigurationUseCase.repository
        // The amount's value and its currency as text go to the repository, and each result is
        // mapped before it reaches the main thread. doOnSubscribe turns loading on when the
        // subscription starts, before any result arrives.
        val disposable = job.calculateInstallment(transactionAmount.value, transactionAmount.currency.toString())
            .map(CreditCalculatorConfigMapper()::invoke)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewModel.updateLoading(true) }
            .subscribe(ConfigurationResultConsumer(viewModel))

        // Ending the subscription is left to the view model rather than to this view.
        viewModel.disposeInOnCleared(disposable)
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
