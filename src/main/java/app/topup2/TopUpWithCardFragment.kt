/*
 * Runs the screen for topping up a wallet with a saved card, acting as the TopUpView that a
 * TopUpPresenter drives. createPresenter builds the presenter from injected dependencies and
 * fragment arguments, and onActivityCreated binds it as the layout's view model. The presenter
 * then calls back into view methods that switch between the card carousel, the currency spinner,
 * title messages, success and error screens and a WebView that shows the 3-D Secure page. Results
 * from the add-card screen (request 1) and ChooseTopUpMethodActivity (request 2) are queued and
 * replayed on the next onResume. A "wallet-refreshed" filter is registered in onViewCreated and
 * removed in onDestroyView.
 */
package app.topup2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ArrayAdapter

import androidx.compose.ui.platform.m2_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper as d0_2

import analytics.events.AnalyticsLogger
import analytics.events.FirstTimeRemovePaymentCardInitiated
import analytics.events.FirstTimeTopUp3dAbandoned
import analytics.events.FirstTimeTopUpNotStartedProperty
import analytics.events.LastTimeRemovePaymentCardInitiated
import analytics.events.LastTimeTopUp3DAbandonedEvent
import analytics.events.LastTimeTopUpNotStartedEvent
import analytics.events.RemovePaymentCardInitiatedEvent
import analytics.events.TopUp3DAbandonedEvent
import analytics.events.TopUpNotStartedEvent
import analytics.events.TopUpStatus

import app.callbacks4.DispatchingListener
import app.callbacks4.TaskDispatcher
import app.creditcard.KycStatusHandler
import app.creditcard.LastCardTokenStore
import app.creditcard.MapToTransactionError
import app.creditcard.MapToTransactionFailure
import app.creditcard.NoOpErrorHandler
import app.creditcard.TopUpPresenter
import app.creditcard.TopUpView
import app.creditcard.WalletBalancesHandler
import app.currency.Currency
import util.BigDecimals
import app.ui.click.ClickDispatcher
import app.ui.click.ViewClickListener
import app.ixrovio.IxroVioPromptGate
import app.notifications.core.NotificationRouter
import app.notifications.core.PayloadFilter
import app.p2p2.DecimalInputFilter
import app.pricing.PricingHolder
import app.settings2.AppPreferences
import app.settings2.ViewUtils
import app.settings2.sendEvent
import app.settings2.toByteArray
import app.userdata.CardLogoProvider
import app.wallet.PaymentModuleFactory
import app.wallet.balance.WalletBalanceSource
import app.wallet.flow.SupportChatRepository
import appconfiguration2.GetSupportedCurrenciesUseCase
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R
import com.galnobex.core.daldalix.ErrorDialogBuilder
import com.galnobex.core.view.HorizontalItemsRecyclerView
import app.databinding.OnboardingBinding as FragmentTopUpWithCardBinding
import com.galnobex.domain.money.Money
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.mpsdk.api.io.SavedCreditCard
import com.galnobex.ui.payment.add_credit_card.view.AddCreditCardActivity
import com.galnobex.ui.payment.top_up.ChooseTopUpMethodActivity
import currency.MoneyFormatter
import intercom.IntercomNavigator
import kyc2.KycInfoUseCase
import money2.formatDefault
import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import java.net.URLDecoder
import java.util.LinkedList
import javax.inject.Inject

/**
 * Several TopUpView overrides act differently from what their names suggest, so go by each body:
 * showProgress finishes the activity, dismissDialog opens the add-card screen, and showRewards
 * hides the WebView.
 */
@Suppress("DEPRECATION")
class TopUpWithCardFragment :
        TopUpPresenterFragment<TopUpPresenter>(),
        TopUpView {

    /**
     * 30 seconds: the delay after the fixed card page URL is seen in the WebView before
     * TabSwitchRunnable(this, 1) runs.
     */
    private val delayMillis = 30000L

    /**
     * Filled by onActivityResult and drained in FIFO order by onResume, so each action runs once
     * the view and binding are back.
     */
    private val pendingActions = LinkedList<() -> Unit>()

    /**
     * -1 means no scroll is pending. showTab stores an index here, and the adapter observer in
     * setupViews consumes it on the next data change.
     */
    private var pendingScrollPosition = -1

    /**
     * Passed to TopUpPresenter as its second positional argument; the injected fields below are
     * also passed to it, under parameter names that differ from the field names.
     */
    @Inject
    lateinit var serviceLocator: PaymentModuleFactory

    @Inject
    lateinit var appEventsLogger: CardLogoProvider

    @Inject
    lateinit var getMinimumTopUpAmountUseCase: GetSupportedCurrenciesUseCase

    /**
     * Used only to register and remove walletRefreshedFilter under the "wallet-refreshed" key.
     */
    @Inject
    lateinit var notificationDispatcher: NotificationRouter

    /**
     * Given to the presenter as userSettings; loadBalances later reads fetchBalances from it
     * through the presenter.
     */
    @Inject
    lateinit var getPrimaryWalletBalanceUseCase: WalletBalanceSource

    @Inject
    lateinit var calculateTopUpFeeUseCase: PricingHolder

    /**
     * Used only by clearItems, which opens the messenger from this fragment.
     */
    @Inject
    lateinit var customerSupportLauncher: IntercomNavigator

    @Inject
    lateinit var shouldShowIxroVioPromptUseCase: IxroVioPromptGate

    /**
     * Given to the presenter as appConfig; setupViews subscribes to its observeDefaultInfo stream.
     */
    @Inject
    lateinit var getKycStatusUseCase: KycInfoUseCase

    @Inject
    lateinit var contactSupportUseCase: SupportChatRepository

    /**
     * The lookup result is cast with as?, so this yields null whenever it is not this binding
     * type. View methods that begin with "binding ?: return" then do nothing.
     */
    private val TopUpWithCardFragment.binding: FragmentTopUpWithCardBinding?
        get() = m2_2.l(this) as? FragmentTopUpWithCardBinding

    /**
     * Whatever the payload, each "wallet-refreshed" notification hides the WebView through
     * showRewards, and the filter returns false.
     */
    private val walletRefreshedFilter : PayloadFilter<Any> = object : PayloadFilter<Any> {
        override fun accepts(it: Any): Boolean {
            showRewards()
            return false
        }
    }

    /**
     * Abandonment analytics run first, while the presenter still holds its top-up state. The
     * filter is removed last so the listener registered in onViewCreated does not outlive the
     * view.
     */
    override fun onDestroyView() {
        trackAbandonedTopUps()
        super.onDestroyView()
        notificationDispatcher.removeListener("wallet-refreshed",walletRefreshedFilter)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Setting the view lifecycle owner lets bound expressions update only while the view
        // exists.
        val binding = androidx.databinding.DataBindingUtil.inflate<FragmentTopUpWithCardBinding>(inflater, R.layout.fragment_top_up_with_card, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pairs with the removeListener call in onDestroyView; the same filter instance must be
        // used for both.
        notificationDispatcher.registerWithPayload("wallet-refreshed", walletRefreshedFilter)
        // LOAD_NO_CACHE makes the WebView load the page from the network instead of reusing cached
        // content.
        binding?.webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_top_up_with_card
    }

    override fun onResume() {
        super.onResume()
        val binding = this.binding ?: return
        // Selecting the whole amount means the first keystroke replaces the previous value.
        binding.inputText.selectAll()
        // poll removes the head, so each queued action runs exactly once. An action queued while
        // draining also runs in this same loop.
        while (pendingActions.isNotEmpty()) {
            pendingActions.poll()?.invoke()
        }
        // Applies binding changes made by the replayed actions now rather than on the next frame.
        binding.executePendingBindings()
    }

    /**
     * Missing arguments default to false and a null amount; a value under "EXTRA_TOPUP_AMOUNT"
     * that is not a Money also becomes null. The card token store uses requireContext(), not the
     * context parameter, so this throws if the fragment is not attached.
     */
    override fun createPresenter(context: Context?, arguments: Bundle?): TopUpPresenter {
        val openBankTransfer = arguments?.getBoolean("OPEN_BANK_TRANSFER", false) ?: false
        return TopUpPresenter(this,
                serviceLocator,
                AppPreferences(),
                cardTokenStore = LastCardTokenStore(requireContext()),
                hideEmptyMessage = arguments?.getBoolean("EXTRA_FROM_TOPUP_NOFEES", false) ?: false,
                analytics = appEventsLogger,
                cardPaymentProvider = calculateTopUpFeeUseCase,
                money = arguments?.getSerializable("EXTRA_TOPUP_AMOUNT") as? Money,
                navigator = shouldShowIxroVioPromptUseCase,
                hideEmptyState = openBankTransfer,
                userSettings = getPrimaryWalletBalanceUseCase,
                appConfig = getKycStatusUseCase,
                preferences = contactSupportUseCase,
                getSupportedCurrencies = getMinimumTopUpAmountUseCase
                )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.let {
            val binding = androidx.databinding.DataBindingUtil.getBinding<FragmentTopUpWithCardBinding>(it)
            // The presenter must already exist here, because it becomes the layout's view model.
            binding?.setViewModel(presenter)
        }
    }

    /**
     * Request 1 comes from dismissDialog (add card) and request 2 from showKycPrompt. Request 1
     * ignores resultCode. Request 2 cancelled calls showProgress, which finishes the activity.
     * Otherwise kycRequired is cleared, and the bank-account extra wins over the other extra if
     * both are true. Other request codes do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Run on the next onResume
        pendingActions.add {
            // Read when the action runs, not when it is queued, so it sees the presenter as it
            // stands at onResume.
            val presenter = presenter
            when (requestCode) {
                1 -> {
                    if (data?.getBooleanExtra("open_load_via_bank_account_extra", false) == true) {
                        presenter.view?.openNewsFeed()
                    } else if (data?.getBooleanExtra("open_load_via_brivatec_extra", false) == true) {
                        presenter.view?.showRetry()
                    }
                }
                2 -> {
                    if (resultCode == Activity.RESULT_CANCELED) {
                        presenter.view?.showProgress()
                    } else {
                        presenter.kycRequired = false
                        if (data?.getBooleanExtra("open_load_via_bank_account_extra", false) == true) {
                            presenter.emptyStateShown = false
                            presenter.view?.openNewsFeed()
                        } else if (data?.getBooleanExtra("open_load_via_brivatec_extra", false) == true) {
                            presenter.emptyStateShown = false
                            presenter.view?.showRetry()
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the 3-D Secure HTML page in the binding's WebView and swaps in a client that reacts
     * when the fixed card page URL loads.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun showMessage(html: String) {
        val binding = this.binding ?: return
        // Counts resource loads for this page; the first one is always ignored.
        var loadCount = 0
        val webView = binding.webView
        // Clears the previous page's history and cache only when there is history to go back to.
        if (webView.canGoBack()) {
            webView.clearHistory()
            webView.clearCache(false)
        }
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        webView.webViewClient = object : WebViewClient() {

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                dp0.a_2.a.b("onReceivedSslError(): error - $error")
            }

            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
                dp0.a_2.a.b("onLoadResource(): url - $url")
                // Post-increment: the first call compares 0 and skips, and later calls go on. For
                // example, if the card URL is the first resource it is ignored, and if it arrives
                // again as the second it triggers.
                if (loadCount++ > 0) {
                    if (url != "https://beta.wallet-gateway.example/wallet/payment/3d/card") {
                        return
                    }

                    // On the card URL the WebView is hidden and a loading message shows. A new
                    // 30-second TabSwitchRunnable is posted each time this branch runs, and
                    // exceptions from these steps are swallowed.
                    showRewards()

                    try {
                        showLoadingMessage(R.string.payment_loading_message)
                        // Handler() binds to the looper of the thread running this callback.
                        Handler().postDelayed(TabSwitchRunnable(this@TopUpWithCardFragment, 1), delayMillis)
                    } catch (e: Exception) {

                    }
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                dp0.a_2.a.b("onReceivedError(): request - $request, error - $error")
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                dp0.a_2.a.b("onReceivedHttpError()")
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                dp0.a_2.a.b("onReceivedError(): errorCode - $errorCode, desc - $description, failingUrl - $failingUrl")
            }
        }

        // The console hook is installed only on API 26 and above; older devices keep their default
        // chrome client.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
                    dp0.a_2.a.b("3DWebView Console: $message from line $lineNumber of $sourceID")
                    super.onConsoleMessage(message, lineNumber, sourceID)
                }
            }
        }

        // JavaScript and DOM storage are switched on before loadData, so the page's scripts run
        // from the first load.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true

        // The input is URL-encoded. For example, "%3Cp%3E" decodes to "<p>", and '+' becomes a
        // space. The decoded text is turned into bytes and re-encoded as Base64 without padding
        // for loadData's "base64" mode.
        try {
            val decodedHTML = URLDecoder.decode(html, "UTF-8").toByteArray()
            val stringResponse = Base64.encodeToString(decodedHTML, Base64.NO_PADDING)
            webView.loadData(stringResponse, "text/html", "base64")
        } catch (unsupportedEncoding: UnsupportedEncodingException) {
            val presenter = presenter
            presenter.trackTopUpResult(TopUpStatus.ERROR_3D_PAGE_NOT_LOADED,
                    presenter.amountInput.value?.let { BigDecimals.parse(it) })
            presenter.view?.showRewards()
            presenter.view?.configureState(NoOpErrorHandler)
        }

        // Reached after both the try path and the catch path.
        webView.setBackgroundResource(R.color.white)
        webView.visibility = View.VISIBLE
        hideLoading()
    }

    /**
     * Hides the 3-D Secure WebView with GONE, so it takes no layout space. It is used by the
     * wallet-refreshed filter, the card URL branch and the decode failure path.
     */
    override fun showRewards() {
        val binding = this.binding ?: return
        binding.webView.visibility = View.GONE
    }

    override fun showAmount(amount: BigDecimal?, showBalance: Boolean) {
        // toInt truncates: 12.99 puts 12 into "topupAmount", and 0.50 becomes 0, which fails the
        // check and leaves the result intent null.
        val intent = if (amount != null && amount.toInt() > 0) {
            val intent = Intent()
            intent.putExtra("topupAmount", amount.toInt())
            intent
        } else {
            null
        }

        activity?.setResult(Activity.RESULT_OK, intent)

        // With showBalance the success screen stays open (autoClose false) and offers a learn-more
        // button backed by IxroVioClickListener. Otherwise ShowTopUpSuccessState configures it.
        if (showBalance) {
            showSuccess {
                navigationIconVisible = true
                onCancelCallback = FinishActivityInvoker(this@TopUpWithCardFragment)
                setPrimaryMessageRes(R.string.top_up_successful)
                autoClose = false
                setPrimaryButtonTextRes(R.string.learn_more)
                textAboveButtonVisible = true
                textAboveButton = getString(R.string.top_up_success_above_button_message)
                primaryListener = IxroVioClickListener(
                        this@TopUpWithCardFragment)
            }
        } else {
            showSuccess(ShowTopUpSuccessState(this))
        }
    }

    /**
     * Finishes the host activity; onActivityResult calls this when request 2 comes back cancelled.
     */
    override fun showProgress() {
        activity?.finish()
    }

    /**
     * Request code 2 routes the result to the second branch of onActivityResult.
     */
    override fun showKycPrompt() {
        val startKycIntent = Intent(context, ChooseTopUpMethodActivity::class.java)
        startActivityForResult(startKycIntent, 2)
    }

    /**
     * Shows the KYC level-1 limit error with a close icon; the button uses
     * SourceOfFundsClickListener and cancel uses ReloadInvoker.
     */
    override fun hideRetry() {
        showError {
            setPrimaryMessageRes(R.string.kyc_l1_limit_reached_error_title)
            setSecondaryMessageRes(R.string.kyc_l1_limit_reached_error_subtitle)
            setPrimaryButtonTextRes(R.string.kyc_l1_limit_reached_error_button)
            primaryListener = SourceOfFundsClickListener(this@TopUpWithCardFragment)
            setImageRes(R.drawable.ic_warning)
            navigationIconVisible = true
            navigationIconRes = R.drawable.ic_close
            onCancelCallback = ReloadInvoker(this@TopUpWithCardFragment)
        }
    }

    /**
     * Posted to the view's queue so it runs after the current layout pass; nothing happens if the
     * view is gone.
     */
    override fun openNewsFeed() {
        view?.post(TabSelectRunnable(this, 0))
    }


    override fun clearItems() {
        customerSupportLauncher.openMessengerFromFragment(this)
    }

    /**
     * NOT_VERIFIED or VERIFICATION_FAILED shows the above-limit text and makes the title
     * clickable. VERIFICATION_REQUESTED shows the pending text without a click handler. Any other
     * status, null included, keeps the current text and only removes the handler. The activity
     * result is always set to cancelled.
     */
    override fun showBalance(balance: Money?, kycStatus: KYCStatus?) {
        val binding = this.binding ?: return
        if (kycStatus == KYCStatus.NOT_VERIFIED || kycStatus == KYCStatus.VERIFICATION_FAILED) {
            binding.titleText.setOnClickListener(ViewClickListener(this, 19))
            binding.titleText.text = getString(R.string.inp_err_top_up_above_load_limit)
        } else {
            if (kycStatus == KYCStatus.VERIFICATION_REQUESTED) {
                binding.titleText.text = getString(R.string.kyc_info_pending_verification)
            }
            binding.titleText.setOnClickListener(null)
        }

        activity?.setResult(Activity.RESULT_CANCELED)
    }

    /**
     * formatDefault renders the minimum inside the below-minimum message, and any earlier title
     * click handler is removed.
     */
    override fun showPoints(minimum: Money) {
        val binding = this.binding ?: return
        binding.titleText.setOnClickListener(null)
        binding.titleText.text = getString(R.string.inp_err_top_up_below_minimum_amount, formatDefault(minimum))
        activity?.setResult(Activity.RESULT_CANCELED)
    }

    override fun showTitle(title: String?) {
        // A null title leaves the subtitle empty.
        binding?.subtitleText?.text = title
    }

    override fun showGpsLimitError() {
        showError(GpsLimitErrorState)
        activity?.setResult(Activity.RESULT_CANCELED)
    }

    /**
     * The builder is stateless, so a single object serves every GPS limit error.
     */
    private object GpsLimitErrorState : (ErrorDialogBuilder) -> Unit {

        override fun invoke(builder: ErrorDialogBuilder) {
            builder.setPrimaryMessageRes(R.string.top_up_gps_limit_err)
        }
    }

    override fun setupViews() {
        val binding = this.binding ?: return
        // Amount input goes through DecimalInputFilter.
        binding.inputText.filters = arrayOf<InputFilter>(DecimalInputFilter())
        val itemsRecyclerView = binding.itemsList
        // PagerSnapHelper makes the card list settle on one card at a time.
        itemsRecyclerView.setupSnapHelper(d0_2())
        itemsRecyclerView.setupAdapter(CreditCardAdapter())
        ViewUtils.showKeyboard(context, binding.inputText)

        val presenter = presenter
        // The KYC status stream is mapped with MapToTransactionFailure and handled by
        // KycStatusHandler. Its disposable joins presenter.disposables, so it is disposed together
        // with the presenter's other subscriptions.
        val kycStatus = presenter.appConfig
                .observeDefaultInfo()
                .x(fj0.a_2.a())
        val disposable = oj0.n0_2(kycStatus, MapToTransactionFailure)
                .B(KycStatusHandler(presenter)::invoke, oj0.f0_2.INSTANCE)
        presenter.disposables.add(disposable)

        // Registered on the adapter installed above, so a pending showTab index is applied only
        // once new card data arrives.
        itemsRecyclerView.itemsAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                if (pendingScrollPosition != -1) {
                    try {
                        // The +1 offset matches showItems, which marks selectedItemIndex + 1 on
                        // the page indicator. For example, showTab(2) scrolls to position 3. The
                        // pending value is reset even if scrolling throws.
                        binding.itemsList.scrollToPosition(pendingScrollPosition + 1)
                    } catch (e: Exception) {

                    }
                    pendingScrollPosition = -1
                }
            }
        })
        // Balances load last, after the adapter and observers exist.
        loadBalances()
    }

    override fun setupListeners() {
        val binding = this.binding ?: return
        // The included content is the empty-state view that showItems shows when there are no
        // cards.
        binding.includedContent.root.setOnClickListener(ClickDispatcher(this, 16))
        val itemsRecyclerView = binding.itemsList
        itemsRecyclerView.actionListener = object : HorizontalItemsRecyclerView.ActionListener {
            // Sets useFirstCard and then calls dismissDialog, which opens AddCreditCardActivity
            // with request code 1.
            override fun onItemsCleared() {
                sendEvent("add_credit_card_tap")
                val presenter = presenter
                presenter.useFirstCard = true
                presenter.view?.dismissDialog()
            }

            override fun onItemSelected(item: Any) {
                // With no context the method returns before any analytics, so no event is logged
                // for a dialog that never shows.
                val context = this@TopUpWithCardFragment.context ?: return
                AnalyticsLogger.logValue("Remove Payment Card Initiated Count", 1.0)
                AnalyticsLogger.logEvent(RemovePaymentCardInitiatedEvent())
                AnalyticsLogger.logProperty(FirstTimeRemovePaymentCardInitiated(), isFirstTime = true)
                AnalyticsLogger.logProperty(LastTimeRemovePaymentCardInitiated(), isFirstTime = false)
                sendEvent("top_up_delete_card_tap")
                val builder = MaterialDialog.Builder(context)
                        .title(R.string.delete_credit_card_dialog_title)
                        .positiveText(R.string.remove)
                        .negativeText(R.string.cancel)
                builder.positiveColorRes(R.color.error)
                builder.negativeColorRes(R.color.brandPrimary)
                builder.dismissListener {}
                // This ClickDispatcher comes from app.dispatch2 and takes the item, unlike the
                // imported app.ui.click.ClickDispatcher used for the empty-state click.
                builder.onPositive(app.dispatch2.ClickDispatcher(this@TopUpWithCardFragment, item, 6))
                builder.show()
            }

            override fun onItemLongPressed(item: Any?) {

            }

            override fun onScrolledToPosition() {
                // Waits 400 ms after a scroll to a position before running TaskDispatcher with the
                // binding.
                itemsRecyclerView.postDelayed(TaskDispatcher(this@TopUpWithCardFragment, binding, 29), 400)
            }

        }
        itemsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Schedules the binding task 20 ms later when scrolling stops or a drag begins,
                // but not while settling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE ||
                        newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    binding.itemsList.postDelayed(androidx.activity.i_2(binding, 23), 20)
                }
            }
        })
    }

    /**
     * selectedItemIndex must lie within 0 until cards.size, or cards[selectedItemIndex] throws.
     * With three cards and index 0, the indicator counts 5 pages and marks page 1. validateTopUp
     * runs twice when there are cards and once when the list is empty.
     */
    override fun showItems(selectedItemIndex: Int, cards: List<SavedCreditCard>) {
        val binding = this.binding ?: return
        if (cards.isEmpty()) {
            binding.includedContent.root.visibility = View.VISIBLE
            // INVISIBLE, not GONE, keeps the list's and indicator's space in the layout.
            binding.itemsList.visibility = View.INVISIBLE
            binding.pageIndicator.visibility = View.INVISIBLE
            val cardAdapter = binding.itemsList.itemsAdapter
            cardAdapter.items.clear()
            cardAdapter.notifyDataSetChanged()
        } else {
            binding.includedContent.root.visibility = View.GONE
            binding.itemsList.visibility = View.VISIBLE
            val itemsList = binding.itemsList
            itemsList.itemsAdapter.setItems(cards)
            itemsList.scrollToPosition(itemsList.defaultItemPosition)

            val size = cards.size + 2
            binding.pageIndicator.count = size
            binding.pageIndicator.setSelected(selectedItemIndex + 1)
            binding.pageIndicator.visibility = View.VISIBLE
            presenter.selectedCard = cards[selectedItemIndex]
            // The new selected card is pushed to cardSubject before validation reads it.
            presenter.selectedCard?.let { presenter.cardSubject.onNext(it) }
            presenter.validateTopUp()
        }
        presenter.validateTopUp()

    }

    /**
     * Does not scroll now; the adapter observer scrolls on the next data change.
     */
    override fun showTab(index: Int) {
        pendingScrollPosition = index
    }

    override fun showRetry() {
        // Same runnable class that the 3-D page posts with 1 after its delay.
        view?.post(TabSwitchRunnable(this, 0))
    }

    /**
     * Removes every compound drawable from the title.
     */
    override fun navigateBack() {
        val binding = this.binding ?: return
        binding.titleText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    /**
     * The result is set to OK before the unsuccessful screen shows, with RetryClickListener on the
     * close button and DelayedRefreshClickListener on the support button.
     */
    override fun onRefresh() {
        activity?.setResult(Activity.RESULT_OK)
        showError {
            setPrimaryMessageRes(R.string.top_up_unsuccessful)
            setPrimaryButtonTextRes(R.string.close)
            setSecondaryButtonTextRes(R.string.global_btn_contact_support)
            primaryListener = RetryClickListener(this@TopUpWithCardFragment)
            secondaryListener = DelayedRefreshClickListener(this@TopUpWithCardFragment)
        }
    }

    /**
     * The two checks are independent, so both groups of events can be logged in one call. The
     * first requires balanceList to be non-null with a non-null entry at selectedIndex, or
     * balance!! throws.
     */
    override fun trackAbandonedTopUps() {
        val presenter = presenter
        if (presenter.threeDSecureStarted && !presenter.topUpFinished) {
            AnalyticsLogger.logValue("Top Ups 3D Abandoned Count", 1.0)
            AnalyticsLogger.logProperty(FirstTimeTopUp3dAbandoned(), isFirstTime = true)
            AnalyticsLogger.logProperty(LastTimeTopUp3DAbandonedEvent(), isFirstTime = false)
            val topupAmount = presenter.amountInput.value?.let { BigDecimals.parse(it) }
            val balance = presenter.balanceList?.get(presenter.selectedIndex)
            AnalyticsLogger.logEvent(TopUp3DAbandonedEvent(topupAmount, balance!!))
        }
        if (!presenter.topUpInProgress) {
            AnalyticsLogger.logValue("Top Up Not Started Count", 1.0)
            AnalyticsLogger.logProperty(FirstTimeTopUpNotStartedProperty(), isFirstTime = true)
            AnalyticsLogger.logProperty(LastTimeTopUpNotStartedEvent(), isFirstTime = false)
            // validateTopUp's return value is reported as whether an amount was entered.
            val amountEntered = presenter.validateTopUp()
            val cardSelected = presenter.selectedCard != null
            AnalyticsLogger.logEvent(TopUpNotStartedEvent(amountEntered, cardSelected))
        }
    }

    override fun loadBalances() {
        val presenter = presenter

        // Both fetchBalances() and fetchBalances(true) feed the stream. The result goes to
        // WalletBalancesHandler, and its disposable is tracked by the presenter.
        val getWalletBalancesUseCase = presenter.userSettings
        val balances = getWalletBalancesUseCase.fetchBalances()
                .w(getWalletBalancesUseCase.fetchBalances(true))
                .x(fj0.a_2.a())
        val disposable = oj0.n0_2(balances, MapToTransactionError)
                .B(WalletBalancesHandler(presenter)::invoke, oj0.f0_2.INSTANCE)
        presenter.disposables.add(disposable)
    }

    /**
     * The reverse of showEmptyMessage: the progress indicator is hidden and the card list shown.
     */
    override fun showItemsList() {
        val binding = this.binding ?: return
        binding.progressIndicator.visibility = View.INVISIBLE
        binding.itemsList.visibility = View.VISIBLE
    }

    override fun showDetail(currency: Currency) {
        // The amount string must parse as a BigDecimal, or the constructor throws. For example,
        // "25.5" in the selected currency is formatted into the dialog title.
        val amount = presenter.amountInput.value ?: return
        val decimal = BigDecimal(amount)
        val context = this.context ?: return
        val builder = MaterialDialog.Builder(context)
        builder.title(getString(R.string.top_up_confirmation_title,
                MoneyFormatter.formatAmount(Money.create(decimal, currency), MoneyFormatter.amountFormat)))
        val dialogBuilder = builder
                .positiveText(R.string.top_up_confirmation_positive_text)
                .negativeText(android.R.string.cancel)
        dialogBuilder.positiveColorRes(R.color.grey900)
        dialogBuilder.negativeColorRes(R.color.grey900)
        // Confirming dispatches action 22 on this fragment.
        dialogBuilder.onPositive(DispatchingListener(this, 22))
        dialogBuilder.show()
    }


    override fun showPage(selectedCurrencyIndex: Int, currencyList: List<Currency>?) {
        val binding = this.binding ?: return
        // Exactly one currency shows as static text from its toString. A null list or several
        // currencies use the spinner, and a null list gives an empty spinner.
        val showStaticMessage = currencyList != null && currencyList.size == 1
        val staticMessageView = binding.descriptionText
        val spinner = binding.spinner
        if (showStaticMessage) {
            staticMessageView.text = currencyList!![0].toString()
            spinner.visibility = View.GONE
            staticMessageView.visibility = View.VISIBLE
        } else {
            // Without a context it returns, leaving both views as they were.
            val context = context ?: return
            val adapter = ArrayAdapter(context,
                    R.layout.currencies_spinner_item, currencyList ?: emptyList())

            adapter.setDropDownViewResource(R.layout.currencies_dropdown_spinner_item)
            spinner.adapter = adapter
            spinner.setSelection(selectedCurrencyIndex)
            spinner.setOnTouchListener(FragmentTouchListener(this))
            spinner.onItemSelectedListener = SpinnerItemSelectedListener(binding, this)

            staticMessageView.visibility = View.GONE
            spinner.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the progress indicator in place of the card list while cards load.
     */
    override fun showEmptyMessage() {
        binding?.let{
            it.progressIndicator.visibility = View.VISIBLE
            it.itemsList.visibility = View.INVISIBLE
        }

    }

    /**
     * Only sets the activity result to OK; the view is not changed.
     */
    override fun showEmptyState() {
        activity?.setResult(Activity.RESULT_OK)

    }

    override fun dismissDialog() {
        // The logo flag goes to AddCreditCardActivity, and request code 1 routes its result to the
        // first branch of onActivityResult.
        val add_creditcard_intent = Intent(requireContext(), AddCreditCardActivity::class.java)
        add_creditcard_intent.putExtra("display_card_logos_extra", true)
        startActivityForResult(add_creditcard_intent, 1)
    }
}
