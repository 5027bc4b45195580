package com.galnobex.wallet_dashboard.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.g1_2
import androidx.paging.PagingData
import app.databinding.PelleLioBinding5
import app.either2.Either
import app.pellelio.observers.FirstBalanceMapper
import app.pellelio.observers.HandleBalanceResult
import app.pellelio.observers.HandleLoadingResult
import app.pellelio.observers.OrderPhysicalCardLauncher
import app.pellelio.observers.PelleLioFragment2
import app.pellelio.observers.PromptsObserver
import app.pellelio.observers.QrCodePaymentLauncher
import app.pellelio.observers.SendFundsLauncher
import app.pellelio.observers.TopUpLauncher
import app.pellelio.observers.TransactionsObserver
import app.prompt.PromptActionAdapter
import app.prompt.PromptDismissAdapter
import app.prompt.PromptListObserver
import app.navigation.ActivityStarter
import app.vignettes.launch.VignettesPromptLauncher
import com.galnobex.utility_bills.ui.VelreNixActivity
import analytics.events.ContactlessEntryPoint
import com.galnobex.R
import com.galnobex.security.authentication.payment.ui.DefaultAuthPaymentPayload
import com.galnobex.transactions.details.ui.TransactionDetailsActivity
import com.galnobex.security.authentication.payment.ui.authorizePayment
import com.galnobex.ui.payment.tap_to_pay.view.QuaneVexActivity
import device.checkDeviceRequirements
import quanevex.checkQuaneVexRequirements
import transactionhistory.TransactionHistoryAdapter

/** The home dashboard: balance, latest activity and the Pay button, driven by [viewModel]. */
class PelleLioFragment : PelleLioFragment2<BasePelleLioViewModel>() {
    lateinit var viewModel: PelleLioViewModel

    /** Opens a latest transaction's details. */
    private val transactionDetails = registerForActivityResult(TransactionDetailsActivity.CONTRACT) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this, viewModelFactory)[PelleLioViewModel::class.java]
        val binding = DataBindingUtil.inflate<PelleLioBinding5>(inflater, R.layout.fragment_wallet_dashboard, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A prompt's action (the manager's prompt event, once per tap) opens its screen.
        promptManager.getPromptEvents().observe(this) {
            when (it.id) {
                "get-physical-card" -> OrderPhysicalCardLauncher(this).invoke(Unit)
                "vignettes-prompt" -> VignettesPromptLauncher().show(it, requireActivity(), ActivityStarter(requireActivity() as AppCompatActivity))
                "utility-bills" -> startActivity(Intent(requireContext(), VelreNixActivity::class.java))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        // The view model subscribes to card-expiration and KYC events between start and stop.
        owner.lifecycle.addObserver(viewModel)
        owner.lifecycle.addObserver(promptManager)

        // Loaded balances reach the balance shown; loaded transactions the list; KYC prompts the prompt manager.
        g1_2.b(viewModel.balancesState, FirstBalanceMapper(viewModel)).observe(owner, HandleBalanceResult(viewModel)::invoke)
        viewModel.transactionsState.observe(owner, TransactionsObserver(viewModel)::invoke)
        viewModel.mutableErrors.observe(owner, PromptsObserver(this)::invoke)
        // The manager's sorted prompts fill the prompt container; its action and close taps go back to the manager.
        val binding = DataBindingUtil.getBinding<PelleLioBinding5>(view)!!
        val prompts = binding.orDepositEuroHeader.walletSummary.promptContainer
        prompts.actionListener = PromptActionAdapter(promptManager)
        prompts.promptDismissListener = PromptDismissAdapter(promptManager)
        promptManager.getPrompts().observe(owner, PromptListObserver(prompts))
        // The latest transactions fill the card's list (the history's adapter, as one page); a tap opens the details.
        val latest = TransactionHistoryAdapter(owner, viewModel.resourceProvider) { key, bitQualified, timestamp ->
            transactionDetails.launch(TransactionDetailsActivity.Input.TransactionKey(key, bitQualified, timestamp))
        }
        binding.orDepositEuroHeader.walletSummary.promptBinding.walletList.adapter = latest
        viewModel.transactionList.observe(owner) { latest.submitData(owner.lifecycle, PagingData.from(it)) }
        // A loaded balance is shown (HandleLoadingResult unmasks it); a tap on the amount hides or shows it again.
        viewModel.balance.observe(owner) { HandleLoadingResult(viewModel)(Either.Right(true)) }
        binding.total.canHide = true
        binding.total.onAmountVisibilityChange = { shown -> viewModel.mutableIsSwipe.value = !shown }

        // The buttons' taps (through the binding): send, see all, P2P send, top-up, the Pay FAB's plain payment, expenses.
        val launcher = this as PelleLioFragment2<BasePelleLioViewModel>
        viewModel.sendClicked.observe(owner) { SendFundsLauncher(launcher).invoke(false) }
        // The latest transactions' "see all" opens the history.
        viewModel.restartEvent.observe(owner, app.pellelio.observers.TransactionHistoryLauncher(launcher)::invoke)
        viewModel.showPhySendFragment.observe(owner) { SendFundsLauncher(launcher).invoke(true) }
        viewModel.onReceiveClick.observe(owner, TopUpLauncher(launcher)::invoke)
        viewModel.startPaymentEventView.observe(owner, QrCodePaymentLauncher(launcher)::invoke)
        // The Pay FAB with the card digitised opens tap to pay once the phone can pay by tap (a screen lock,
        // this app the default payment app, NFC on: each missing one opens its settings).
        viewModel.activatedPaymentEventView.observe(owner) {
            val activity = requireActivity()
            if (checkQuaneVexRequirements(activity) {} && checkDeviceRequirements(activity)) {
                startActivity(QuaneVexActivity.IntentBuilder.createIntent(activity, ContactlessEntryPoint.PAY_BUTTON))
            }
        }
        // A kept invoice link's pending amount asks for the PIN, which pays it (PelleLioPaymentLambda).
        viewModel.paymentAmountEventView.observe(owner) { (amount, merchant, account) ->
            authorizePayment(amount, this, DefaultAuthPaymentPayload, account, merchant, PelleLioPaymentLambda(this)) {}
        }
        // The header's fourth button (ActionRunner's event) opens the expense manager.
        viewModel.mutableRefreshEvent.observe(owner, app.pellelio.observers.ExpensesLauncher(launcher)::invoke)

        load()
    }

    /** Loads the balance, the latest transactions, the card state and the KYC status, and reads a kept invoice link. */
    private fun load() {
        viewModel.refreshBalances()
        viewModel.reloadTransactions(false)
        viewModel.checkMyCardVisibility()
        viewModel.checkKycStatus()
        viewModel.checkIxvaZaDeepLink()
    }
}
