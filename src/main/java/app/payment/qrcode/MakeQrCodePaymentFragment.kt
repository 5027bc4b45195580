/*
 * Shows a QR payment request screen. An amount picked on another screen comes back through
 * onActivityResult, is capped at MAX_QR_CODE_AMOUNT, is shown in the status and amount views, and
 * is passed to MakeQrCodeViewModel to build a link. The view model's branchLink feeds the observer
 * set in onViewCreated, which keeps the link for sharing and runs GenerateQrCodeJob with it. The
 * secondary button shares the link and sets pendingRequest, which the next onStart uses up.
 * requestedMoney is shared state: onActivityResult replaces its value, and the wallet balance
 * stream replaces its currency.
 */
package app.payment.qrcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.EnterAmountWidgetPressedEvent
import analytics.FirstTimeEnterAmountWidgetPressedProperty
import analytics.events.FirstTimeRequestQrCodeP2pFinished as FirstTimeRequestQrCodeP2pFinishedProperty
import analytics.events.FirstTimeRequestQrCodeP2pStartedProperty
import analytics.LastTimeEnterAmountWidgetPressedProperty
import analytics.events.LastTimeRequestQrCodeP2PFinished as LastTimeRequestQrCodeP2pFinishedProperty
import analytics.events.LastTimeRequestQrCodeP2PStarted as LastTimeRequestQrCodeP2pStartedProperty
import analytics.events.RequestQrCodeP2pStartedEvent
import analytics.events.AnalyticsLogger.logValue as incrementValue
import analytics.events.AnalyticsLogger.logEvent as sendEvent
import analytics.events.AnalyticsLogger.logProperty as setPersonProperty
import com.galnobex.R
import com.galnobex.domain.money.Money
import com.galnobex.transactions.domain.model.mapToApiError
import app.viewmodel.toDispatcher as io
import crash.AppLogger as CrashReporterApi
import currency.Currency
import dispatchers.DispatcherProvider
import app.either2.Either
import money.formatDefault as format
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.livedata2.SingleEventMutableLiveData as SingleLiveEvent
import logging.Timber
import domain.profile.ProfileFlowProvider as GetUserProfileUseCase
import credit.state.DaldaLix
import fragment.state.DaldaLixManager
import tracking.AnalyticsTracker
import app.settings2.hide
import app.settings2.lazyFragmentView
import ui.logEvent
import app.settings2.setSafeClickListener
import app.settings2.show
import wallet.GetPrimaryWalletBalanceUseCase
import java.math.BigDecimal

class MakeQrCodePaymentFragment : base.BaseFragment() {

    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var crashReporter: CrashReporterApi

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var phyreDispatcherProvider: DispatcherProvider

    @Inject
    lateinit var getUserProfileUseCase: GetUserProfileUseCase

    @Inject
    lateinit var getPrimaryWalletBalanceUseCase: GetPrimaryWalletBalanceUseCase

    /**
     * Assigned in onViewCreated, and onActivityResult calls it, so a result that arrives before
     * the view exists would find it uninitialized.
     */
    lateinit var viewModel: MakeQrCodeViewModel

    /**
     * Null until the view model emits its first link; the share button sends whatever is stored
     * here, so sharing before that puts a null EXTRA_TEXT in the intent.
     */
    var branchLink : String? = null
    var qrCodeImageView : ImageView? = null
    val barcodeEncoder = imaging.BarcodeBitmapEncoder()

    /**
     * Set by the share button and read and reset in onStart, so the publish step and the finished
     * analytics run once per share click.
     */
    var pendingRequest = false

    private val statusTextView by lazyFragmentView<TextView>(
        R.id.text_view_status
    )

    private val amountTextView by lazyFragmentView<TextView>(
        R.id.text_view_amount
    )

    private val primaryButton by lazyFragmentView<Button>(
        R.id.btnPrimary
    )

    private val secondaryButton by lazyFragmentView<View>(
        R.id.btnSecondary
    )

    /**
     * Starts at 0.00 with scale 2 in BGN. Only its currency changes until an amount result
     * arrives.
     */
    var requestedMoney = Money.of(BigDecimal.ZERO.setScale(2), Currency.BGN)

    /**
     * Subscriptions made while a view exists. clear() in onDestroyView disposes them but keeps the
     * composite usable for the next view.
     */
    val disposables = CompositeDisposable()

    val events = SingleLiveEvent<DaldaLix>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results for request code 27 with RESULT_OK are handled; a cancelled amount screen
        // leaves the amount, the texts and the link as they were.
        if (requestCode == 27
                && resultCode == Activity.RESULT_OK) {

            // A missing extra, or one that is not a BigDecimal, becomes zero, and only the upper
            // bound is enforced: 7500 becomes 5000, while 1200.50 passes through unchanged.
            val receivedAmount = ((data?.getSerializableExtra("EXTRA_AMOUNT") as? BigDecimal) ?: BigDecimal.ZERO).let {
                if (it > BigDecimal.valueOf(MAX_QR_CODE_AMOUNT)) BigDecimal.valueOf(MAX_QR_CODE_AMOUNT) else it
            }

            // The new amount keeps the currency already held, which the balance subscription may
            // have set.
            requestedMoney = Money.of(receivedAmount, requestedMoney.currency)

            // The started analytics fire on every accepted result, zero amounts included.
            sendEvent(RequestQrCodeP2pStartedEvent(requestedMoney.value.toPlainString()))
            incrementValue("Request QR Code P2P Started Count", 1.0)
            setPersonProperty(FirstTimeRequestQrCodeP2pStartedProperty(), true)
            setPersonProperty(LastTimeRequestQrCodeP2pStartedProperty(), false)

            // compareTo ignores scale, so both 0 and 0.00 count as no amount; equals would treat
            // them as different.
            if (requestedMoney.value.compareTo(BigDecimal.ZERO) == 0) {
                statusTextView.text = getString(R.string.my_qr_label_no_money_entered)
                amountTextView.hide()
                primaryButton.text = getString(R.string.enter_amount)
            } else {
                statusTextView.text = getString(R.string.my_qr_label_money_entered,
                        requestedMoney.format())
                amountTextView.text = requestedMoney.format()
                amountTextView.show()
                primaryButton.text = getString(R.string.update_amount)
            }

            // A new link is requested even for a zero amount, so the QR code always matches the
            // latest result.
            viewModel.generateQrCodeLink(requestedMoney.value, requestedMoney.currency)
        }
    }

    companion object {
        /**
         * Compared directly against the raw BigDecimal value, so it is 5000 units of whatever
         * currency requestedMoney holds.
         */
        const val MAX_QR_CODE_AMOUNT = 5000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_make_qr_code_payment,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()

        // The flag is only set by the share button, so a normal start of the screen skips this
        // block.
        if (pendingRequest) {
            val amount: String = requestedMoney.value.toPlainString()

            // Each profile emission is passed to PublishPaymentRequestAction. A stream error is
            // turned into a single Left, so the action also gets failures, and then the stream
            // ends.
            disposables.add(
                getUserProfileUseCase.observeProfile()
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn { throwable: Throwable ->
                        Either.Left(mapToApiError(Timber, throwable, throwable, null))
                    }
                    .subscribe(
                        { result ->
                            PublishPaymentRequestAction(this)(result)
                        },
                        {}
                    )
            )

            // These finished metrics are recorded as soon as onStart runs, without waiting for the
            // profile subscription to deliver anything.
            incrementValue("Request QR Code P2P Finished Count", 1.0)
            setPersonProperty(FirstTimeRequestQrCodeP2pFinishedProperty(), true)
            setPersonProperty(LastTimeRequestQrCodeP2pFinishedProperty(), false)
            logEvent("request_qr_code_p2p_finished")

            pendingRequest = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties daldaLixManager to the view's lifecycle rather than the fragment's, so it follows
        // each recreated view.
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(MakeQrCodeViewModel::class.java)

        // LiveData redelivers the last link to a newly created view, so the stored link and the QR
        // job are restored after view recreation.
        viewModel.branchLink.observe(viewLifecycleOwner, Observer { branchLink ->
            this.branchLink = branchLink

            // The job runs in the view lifecycle scope, so it is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                GenerateQrCodeJob(this@MakeQrCodePaymentFragment, branchLink).generateQrCode()
            }
        })

        // Anything posted to events is handed to daldaLixManager's stateRequestObserver while the
        // view is active.
        events.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)

        // Looked up here because this.view is only set once onCreateView has returned.
        qrCodeImageView = this.view?.findViewById(R.id.image_view_qr_code)

        // Sets pendingRequest before starting the chooser so that the onStart after the share flow
        // knows a request was sent.
        secondaryButton.setSafeClickListener {
            pendingRequest = true

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, branchLink)
            }
            startActivity(Intent.createChooser(shareIntent, null))
        }

        // Logs the enter-amount analytics before opening the amount screen.
        primaryButton.setSafeClickListener {

            sendEvent(EnterAmountWidgetPressedEvent())
            incrementValue("Enter Amount Widget Pressed Count", 1.0)
            setPersonProperty(FirstTimeEnterAmountWidgetPressedProperty, true)
            setPersonProperty(LastTimeEnterAmountWidgetPressedProperty, false)

            // The amount screen is EnterQRCodeAmountScreen; onActivityResult takes its answer.
            OpenAmountScreenClick(this)(it)
        }

        // Only a Right balance changes requestedMoney, and only its currency; a Left, including
        // one made from a stream error, is ignored.
        disposables.add(
            getPrimaryWalletBalanceUseCase.balanceFlow(false)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { throwable: Throwable ->
                    Either.Left(mapToApiError(Timber, throwable, throwable, null))
                }
                .subscribe({ result ->
                    (result as? Either.Right)?.value?.let { primaryBalance ->
                        requestedMoney = Money.of(requestedMoney.value, primaryBalance.currency)
                    }
                }, {})
        )
    }
}
