/*
 * Shows the user's saved bank accounts in a searchable list and routes taps to deletion, bank
 * transfer or a not-supported screen. onViewCreated wires two view models: KycStatusViewModel
 * supplies the account list and request streams, and VerificationViewModel drives the header and
 * the close and back events. onResume reloads KYC info each time the fragment resumes. Lists from
 * the view model and from SearchAccountFilter both reach the adapter with a placeholder item at
 * index 0.
 */
package app.chatapp

import analytics.events.AnalyticsLogger
import analytics.events.FirstTimeBankAccountTransferInitiatedProperty
import analytics.events.LastTimeBankAccountTransferInitiatedEvent
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.kyc.ui.VerificationViewModel
import app.search.SearchListener
import app.settings2.show
import com.galnobex.R
import com.galnobex.bank_transfer.BankTransferActivity
import com.galnobex.core.view.ItemsAdapter
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.mpsdk.api.io.BankAccountDetails
import com.galnobex.ui.payment.not_supported.NotSupportedFragment
import sendfunds.Refreshable as LimitsActionListener
import com.galnobex.ui.payment.p2p_transaction.send_funds.view.SendFundsActivity
import app.databinding.LoadingListBinding as FragmentBanktransferOtherPlansBinding
import dialogs2.PhyreConfirmDialog
import app.livedata.trigger
import app.reactive2.FunctionAdapter4
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kyc.loadKycInfo
import oj0.f0_2
import state.FragmentStateManager
import state.observeStarted
import intercom.IntercomNavigator

class BankAccountsFragment : ChatAppBaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Receives view-lifecycle events and KYC result states, and takes the screen factories from
     * observeNotSupported.
     */
    @Inject
    lateinit var daldaLixManager: FragmentStateManager

    @Inject
    lateinit var customerSupportLauncher: IntercomNavigator

    val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(KycStatusViewModel::class.java)
    }

    private val limitsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(VerificationViewModel::class.java)
    }
    /**
     * Assigned in onViewCreated; the options menu reads it, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchHandler: SearchAccountFilter
    private lateinit var searchView: SearchView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the framework never invokes onCreateOptionsMenu, so the search box
        // would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_contacts_activity, menu)
        super.onCreateOptionsMenu(menu, inflater)
        val searchMenuItem = menu.findItem(R.id.action_seach_contacts)
        searchView = searchMenuItem.actionView as SearchView
        searchView.show()
        searchView.setOnQueryTextListener(searchHandler)
        searchView.setOnCloseListener(searchHandler)
        searchView.setOnSearchClickListener(searchHandler)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentBanktransferOtherPlansBinding.inflate(inflater, container, false).root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; the view model holds each disposable until it is cleared, and
        // mapped results reach KycInfoConsumer on the main thread.
        viewModel.disposeInOnCleared(
            loadKycInfo(viewModel.kycRepository)
                .observeOn(AndroidSchedulers.mainThread())
                .map(FunctionAdapter4(KycStatusMapper))
                .subscribe(viewModel.KycInfoConsumer::invoke, f0_2.INSTANCE)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logProperty(FirstTimeBankAccountTransferInitiatedProperty(), true)
        AnalyticsLogger.logProperty(LastTimeBankAccountTransferInitiatedEvent(), false)
        AnalyticsLogger.logValue("Bank Account Transfer Initiated Count", 1.0)

        // A null binding returns early, leaving every observer, the adapter and the search handler
        // below unset.
        val binding = m2_2.l(this) as FragmentBanktransferOtherPlansBinding? ?: return
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.header.setUser(limitsViewModel)

        // The host activity must implement the Refreshable interface imported as
        // LimitsActionListener, or the cast throws ClassCastException on a close event.
        limitsViewModel.closeEvent.observe(viewLifecycleOwner, Observer<Boolean> {
            (activity as LimitsActionListener).onRefresh()
        })

        limitsViewModel.navigateBackEvent.observe(viewLifecycleOwner, Observer<Unit> {
            viewModel.disposeInOnCleared(viewModel.contactSupportUseCase.createUserStateStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel.ErrorConsumer))
        })
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)
        viewModel.kycResultStateFlow.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)
        // A refresh request hides the spinner and reloads verification status for the header.
        viewModel.refreshRequestsFlow.observe(viewLifecycleOwner, Observer {
            binding.progress.hide()
                limitsViewModel.loadVerificationStatus()
        })
        viewModel.contactSupportRequestsFlow.observe(viewLifecycleOwner, Observer {
            customerSupportLauncher.openMessengerFromFragment(this)
        })

        viewModel.closeRequestsFlow.observe(viewLifecycleOwner, Observer {
            startActivity(Intent(context, BankTransferActivity::class.java))
        })

        val adapter = BankTransferAccountAdapter(requireContext(), object :
            ItemsAdapter.ItemListener {
            override fun onItemClicked(item: Any) {
                val bankAccountDetails = item as BankAccountDetails
                // The tapped item is cast to BankAccountDetails, and while the fragment is
                // attached a confirmation dialog is shown whose positive button deletes that
                // account.
                if (context != null) {
                    val alert = PhyreConfirmDialog(
                        requireActivity(), R.string.delete_iban_alert_title, "",
                        R.string.confirm, R.string.cancel,
                        R.color.primary, R.color.grey500
                    )
                    alert.dialogCallback = DeleteAccountCallback(alert, this@BankAccountsFragment, bankAccountDetails)
                    alert.show()
                }
            }

            override fun onItemLongClicked(item: Any?) {
                if (item is BankAccountDetails) {
                    // The disabled check comes first, so it wins over a currency mismatch, and a
                    // null flag counts as enabled; an account in another currency with the flag
                    // false yields IBAN_TRANSFER_TO_ANOTHER_CURRENCY.
                    val featureType = when {
                        viewModel.isIbanTransferDisabled.value == true ->
                            NotSupportedFragment.FeatureType.IBAN_TRANSFER
                        item.currency != viewModel.currency ->
                            NotSupportedFragment.FeatureType.IBAN_TRANSFER_TO_ANOTHER_CURRENCY
                        else -> null
                    }
                    if (featureType != null) {
                        observeNotSupported(featureType)
                    } else {
                        val intent = Intent(context, BankTransferActivity::class.java)
                        // The account goes in under arg-key-bank-details; the branch for other
                        // items below starts the same activity without it.
                        intent.putExtra("arg-key-bank-details", item as Parcelable)
                        startActivity(intent)
                    }
                } else if (viewModel.isCurrencySupported.value == false) {
                    observeNotSupported(NotSupportedFragment.FeatureType.IBAN_TRANSFER)
                } else {
                    val intent = Intent(context, BankTransferActivity::class.java)
                    startActivity(intent)
                }
            }

            override fun onItemsCleared() {
                if (viewModel.isCurrencySupported.value == false) {
                    observeNotSupported(NotSupportedFragment.FeatureType.IBAN_TRANSFER)
                }
            }
        })
        binding.list.adapter = adapter

        // An empty search hides the host's content and a failure shows it again, both through a
        // cast that requires the host to be SendFundsActivity.
        searchHandler = SearchAccountFilter(object : SearchListener.ResultCallback2<Any> {
            override fun onResults(list: ArrayList<Any>) {
                val mutable: MutableList<Any>? = list
                // Placeholder entry shown at the top of the list
                mutable?.add(0, Any())
                if (mutable != null) {
                    adapter.items = mutable
                }
                adapter.notifyDataSetChanged()
            }
            override fun onEmpty() {
                (activity as SendFundsActivity).setContentHidden(true)
            }
            override fun onFailure() {
                (activity as SendFundsActivity).setContentHidden(false)
            }
        })
        // Captured by the items observer, this flag lets only the first emission raise
        // emptyAccountsEvent.
        var isFirstTime = true
        viewModel.items.observe(viewLifecycleOwner, Observer {
            if (it.isEmpty() && isFirstTime) {
                // Fires only when that first list is empty, KYC status is VERIFIED and IBAN
                // transfer is disabled (true, not null).
                if (viewModel.kycInfo?.status == KYCStatus.VERIFIED &&
                    viewModel.isIbanTransferDisabled.value == true
                ) {
                    viewModel.emptyAccountsEvent.trigger()
                }
            }
            isFirstTime = false
            // The filter gets the list without the placeholder, so searches run over real accounts
            // only.
            searchHandler.accounts = it
            // Placeholder entry shown at the top of the list
            val shownItems = it.toMutableList()
            // Copying with toMutableList keeps the placeholder out of the view model's list; two
            // accounts become three adapter items with the placeholder at index 0.
            shownItems.add(0, Any())
            adapter.items = shownItems
            adapter.notifyDataSetChanged()
            binding.progress.hide()
        })

        // LiveData delivers only once the view lifecycle is started, after this method returns, so
        // the spinner shows before any observer above hides it.
        binding.progress.show()
    }

    companion object {
        const val DEFAULT_CODE = 0
        /**
         * Hands the state manager a factory tied to the view lifecycle; the NotSupportedFragment
         * is built only when the factory is invoked.
         */
        fun BankAccountsFragment.observeNotSupported(featureType: NotSupportedFragment.FeatureType) {
            daldaLixManager.observeStarted(
                viewLifecycleOwner, NotSupportedFactory(featureType)
            )
        }
    }
}
