/*
 * Runs a continuous QR scanner, hands each scanned link to the view model, and reacts to the view
 * model's LiveData by opening the send-money screen, starting web or QR payment authorization,
 * opening a bank transfer, or showing a toast or error dialog. onViewCreated registers the
 * observers first, then builds the QrScannerController, applies the launching intent's options,
 * and starts continuous decoding with the fragment's callback. The lifecycle methods pause,
 * restart and cancel the scanner's inactivity timer through captureManager, so they rely on
 * onViewCreated having assigned it. The callback blocks repeat scans for two seconds, picks a
 * Branch key from the link's text and passes both to handleBranchLink.
 */
package app.qrpayment

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.gson.GsonBuilder
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.galnobex.R
import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import com.galnobex.extras.GsonUriTypeHierarchyAdapter
import com.galnobex.network_2.exception.CustomAPIException
import com.galnobex.network_2.exception.ErrorCodes
import com.galnobex.network_2.model.ContactModel
import com.galnobex.security.authentication.payment.ui.authorizePayment
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity
import contacts2.PhoneContact
import app.deeplink.DeepLinkHandler
import analytics.events.AnalyticsLogger
import analytics.events.FirstTimeScanQrCodeInitiatedProperty
import analytics.events.InviteSource
import analytics.events.LastTimeScanQrCodeInitiated
import analytics.events.QrPaymentError
import analytics.events.ScanQrCodeInitiatedEvent
import analytics.events.ScanQrCodeStartedEvent
import analytics.events.FirstTimeScanQrCodeStartedProperty
import analytics.LastTimeScanQrCodeStartedProperty
import app.settings2.hide
import app.settings2.lazyFragmentView
import app.settings2.show
import fragment.state.DaldaLixManager
import payment.provider.PaymentProvider
import app.payment.web.WebPaymentData
import webpayment.authorizeWebPayment

class ScanQrCodeFragment : BaseFragment() {
    /**
     * Built on first access with viewModelFactory, so the factory must be assigned before anything
     * reads viewModel.
     */
    val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[ScanQRCodePaymentViewModel::class.java] }
    private val qrScannerView: DecoratedBarcodeView by lazyFragmentView(R.id.barcode_scanner_decorated_barcode_view)
    private val loadingView: View by lazyFragmentView(R.id.loadingView)
    private lateinit var captureManager: QrScannerController
    /**
     * Gate for the scan callback: true means the next decoded result is processed. It is set false
     * on acceptance and true again two seconds later.
     */
    var linkHandled = true
    private lateinit var les: LoadingErrorSuccessDisplayer
    /**
     * Set from outside this class before onViewCreated. It is added as a view-lifecycle observer
     * there and supplies the state observer.
     */
    lateinit var daldaLixManager: DaldaLixManager
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged on every onCreate, so a recreated fragment logs the initiated event and
        // properties again.
        AnalyticsLogger.logEvent(ScanQrCodeInitiatedEvent())
        AnalyticsLogger.logValue("Scan QR Code Initiated Count", 1.0)
        AnalyticsLogger.logPropertyAll(FirstTimeScanQrCodeInitiatedProperty(), true)
        AnalyticsLogger.logPropertyAll(LastTimeScanQrCodeInitiated(), false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_scan_qr_code_payment, container, false)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Only flags the controller and stops its timer. The camera itself is paused in onPause.
        captureManager.isDestroyed = true
        captureManager.inactivityTimer.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Stops the camera and inactivity timer while hidden. onResume restarts both through
        // captureManager.start().
        captureManager.barcodeView.pause()
        captureManager.inactivityTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        captureManager.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the locked orientation across recreation. onViewCreated reads it back under the
        // same key, so the lock is reused rather than recomputed from the new rotation.
        outState.putInt("SAVED_ORIENTATION_LOCK", captureManager.scanState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers that touch captureManager or les are registered before those fields are
        // assigned. LiveData delivers values only once the view lifecycle is started, which
        // happens after onViewCreated has assigned them.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            when (isLoading) {
                true -> {
                    // While loading, scanning is paused and the scanner is dimmed to half opacity,
                    // so no new result arrives mid-request.
                    loadingView.show()
                    captureManager.barcodeView.pause()
                    captureManager.inactivityTimer.cancel()
                    qrScannerView.alpha = 0.5f
                }

                else -> {
                    // Covers both false and null: the scanner restarts at full opacity.
                    loadingView.hide()
                    captureManager.start()
                    qrScannerView.alpha = 1f
                }
            }
        }

        // Turns an invoice into a contact for SendMoneyActivity, with missing name or number
        // becoming empty strings.
        viewModel.ixvaZa.observe(viewLifecycleOwner) { invoice ->
            val contact = PhoneContact("", invoice.name ?: "", invoice.number ?: "", null, "", null)
            invoice.brand?.let {
                // The brand is wrapped as a one-element JSON array. For example, a brand whose
                // name is "abc" gives [{"brandId": "ABC"}].
                contact.brands = ContactModel.Brand.fromString("[{\"brandId\": \"${it.name.uppercase()}\"}]")
            }
            val sendMoneyIntent = Intent(activity, SendMoneyActivity::class.java)
            val gsonBuilder = GsonBuilder()
            // Uri fields of the contact are serialized with GsonUriTypeHierarchyAdapter. The whole
            // contact travels as a JSON string extra.
            gsonBuilder.registerTypeHierarchyAdapter(android.net.Uri::class.java, GsonUriTypeHierarchyAdapter())
            val transformed = gsonBuilder.create().toJson(contact)
            sendMoneyIntent.putExtra("recipient_contact_extra", transformed)
            sendMoneyIntent.putExtra("extra_initial_amount", invoice.money)
            startActivityForResult(sendMoneyIntent, 0)
            trackScanEvent(InviteSource.User)
        }

        // Null payment fields become empty strings before the web payment is authorized.
        viewModel.payment.observe(viewLifecycleOwner) { webPaymentData ->
            val paymentInfo = WebPaymentData(
                webPaymentData.merchantId ?: "",
                webPaymentData.paymentId ?: "",
                webPaymentData.merchantName ?: "",
                webPaymentData.merchantDescription ?: ""
            )
            authorizeWebPayment(paymentInfo)
            trackScanEvent(InviteSource.Web)
        }

        viewModel.bankTransfer.observe(viewLifecycleOwner) {
            // Opens the bank-transfer deep link and records it under the Web source, the same
            // source as web payments.
            DeepLinkHandler.DeepLinkNavigator.openBankTransfer(requireActivity(), it)
            trackScanEvent(InviteSource.Web)
        }

        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)
        viewModel.state.observe(viewLifecycleOwner, daldaLixManager.stateObserver)
        // Destructures amount, secret and correlation id. A submitted authorization goes back to
        // the view model, and dismissing the prompt restarts scanning.
        viewModel.paymentAuthorization.observe(viewLifecycleOwner) { (money, qrAuthenticationSecret, linkCorrelationId) ->
            authorizePayment(
                money,
                qrAuthenticationSecret,
                linkCorrelationId,
                onPaymentSubmit = { authPayload -> viewModel.submitPayment(authPayload) },
                onDismiss = { captureManager.start() }
            )
        }
        // Only CustomAPIException values produce a dialog. Errors of other types match no branch
        // and have no effect here.
        viewModel.error.observe(viewLifecycleOwner) { e ->
            when (e) {
                is CustomAPIException -> {
                    var title: String = getString(R.string.web_payment_error_title_generic)
                    var subtitle: String = getString(R.string.please_try_again)
                    val response = e.response
                    when (val error = response.error) {
                        else -> {
                            // A null error or null code becomes "GENERIC_ERROR" before the name
                            // lookup. For example, "PAYMENT_STATUS_EXPIRED" selects the expired
                            // title and subtitle.
                            val code = error?.code ?: "GENERIC_ERROR"
                            // A code that matches no constant name keeps the generic message.
                            when (ErrorCodes.values().firstOrNull { it.name == code }) {
                                ErrorCodes.PAYMENT_STATUS_EXPIRED -> {
                                    title = getString(R.string.web_payment_error_title_expired)
                                    subtitle = getString(R.string.web_payment_error_subtitle_expired)
                                }

                                ErrorCodes.PAYMENT_PROCESS_FAILED -> {
                                    title = getString(R.string.web_payment_error_title_failed)
                                    subtitle = getString(R.string.please_try_again)
                                }

                                else -> {}
                            }
                        }
                    }
                    // The dialog's primary button restarts the scanner, which the error path
                    // leaves paused.
                    les.showError {
                        primaryMessage = title
                        secondaryMessage = subtitle
                        primaryListener = object : DaldaLixDialogFragment.PrimaryButtonListener {
                            override fun onButtonClick() = captureManager.start()
                        }
                    }
                }
            }

        }

        // Non-link scans reach here through messageMutable set in the callback. Each one shows a
        // long toast and is tracked as an invalid QR code.
        viewModel.message.observe(viewLifecycleOwner) {
            Toast.makeText(activity, it, Toast.LENGTH_LONG).show()
            trackScanEvent(error = QrPaymentError.InvalidQRCode)
        }
        // Tied to the fragment's own lifecycle rather than the view's.
        les = LoadingErrorSuccessDisplayer(requireActivity(), requireActivity().supportFragmentManager)
        lifecycle.addObserver(les)
        // Hides the library's viewfinder and status views inside the decorated scanner.
        qrScannerView.findViewById<View>(R.id.zxing_viewfinder_view).hide()
        qrScannerView.findViewById<View>(R.id.zxing_status_view).hide()
        captureManager = QrScannerController(requireActivity(), qrScannerView)
        val intent = activity?.intent

        // Keeps the screen on while this activity window shows the scanner.
        captureManager.activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (savedInstanceState != null) {
            // -1 marks "no saved lock", which triggers computing one below.
            captureManager.scanState = savedInstanceState.getInt("SAVED_ORIENTATION_LOCK", -1)
        }

        if (intent != null) {
            // An absent extra counts as locked.
            val orientationLock = intent.getBooleanExtra(
                "SCAN_ORIENTATION_LOCKED",
                true
            )
            if (orientationLock) {
                if (captureManager.scanState == -1) {
                    val rotation: Int =
                        captureManager.activity.windowManager.defaultDisplay.rotation
                    val orientation: Int = captureManager.activity.resources.configuration.orientation

                    // Lock to the orientation the screen currently has, including the reversed variants
                    val baseOrientation =
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            // Portrait at rotation 0 or 270 locks PORTRAIT, while portrait at 90
                            // or 180 locks REVERSE_PORTRAIT. Landscape at 0 or 90 locks LANDSCAPE,
                            // landscape at 180 or 270 locks REVERSE_LANDSCAPE, and any other
                            // orientation value locks LANDSCAPE.
                            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_270) {
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            } else {
                                ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                            }
                        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE && rotation != Surface.ROTATION_0 && rotation != Surface.ROTATION_90) {
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        } else {
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        }

                    captureManager.scanState = baseOrientation
                }
                // Applies either the restored or the freshly computed value.
                captureManager.activity.requestedOrientation = captureManager.scanState
            }
            // Only the standard ZXing scan action lets the intent configure the barcode view.
            if ("com.google.zxing.client.android.SCAN" == intent.action) {
                captureManager.barcodeView.initializeFromIntent(intent)
            }
            if (!intent.getBooleanExtra(
                    "BEEP_ENABLED",
                    true
                )
            ) {
                captureManager.beepManager.isBeepEnabled = false
            }
            // With a TIMEOUT extra, the activity finishes after that many milliseconds, posted on
            // the controller's handler.
            if (intent.hasExtra("TIMEOUT")) {
                val runnable =
                    Runnable { captureManager.activity.finish() }
                captureManager.handler.postDelayed(
                    runnable,
                    intent.getLongExtra("TIMEOUT", 0L)
                )
            }
            if (intent.getBooleanExtra(
                    "BARCODE_IMAGE_ENABLED",
                    false
                )
            ) {
                captureManager.barcodeImageEnabled = true
            }
        }

        // Decoding runs through the controller's callback. The fragment's callback is handed over
        // as resultHandler; that property is initialized at construction, so it is already set
        // here.
        captureManager.barcodeView.decodeContinuous(captureManager.callback)
        captureManager.resultHandler = callback
    }


    private val callback: (String) -> Unit = { result ->
        if (linkHandled) {
            // Closes the gate at once so results decoded during the next two seconds are dropped.
            linkHandled = false
            // Ignore further scans for a short while after a link was accepted
            qrScannerView.postDelayed({
                linkHandled = true
            }, 2000L)
            var providerSelected: PaymentProvider? = null
            // The default key comes from the manifest meta-data. A missing key or package lookup
            // failure throws a RuntimeException from inside the scan callback.
            var branchKey: String = try {
                val info = context?.packageManager?.getApplicationInfo(requireActivity().packageName, PackageManager.GET_META_DATA)
                info?.metaData?.getString("io.branch.sdk.BranchKey")
                    ?: throw RuntimeException("Branch key is not set in the manifest file!")
            } catch (e: PackageManager.NameNotFoundException) {
                throw RuntimeException("Branch key is not set in the manifest file!")
            } catch (e: NullPointerException) {
                throw RuntimeException("Branch key is not set in the manifest file!")
            }
            // Only text containing ".link" is treated as a link. Anything else sets the
            // invalid-link message shown by the message observer.
            if (result.contains(".link")) {
                // The first matching substring in this order wins. For example, text containing
                // both "phyre" and "bacb" selects PHYRE.
                when {
                    result.contains("a1wallet") -> {
                        providerSelected = PaymentProvider.A1
                    }

                    result.contains("phyre") -> {
                        providerSelected = PaymentProvider.PHYRE
                    }

                    result.contains("paybyvivacom") -> {
                        providerSelected = PaymentProvider.VIVACOM
                    }

                    result.contains("bacb") -> {
                        providerSelected = PaymentProvider.BACB
                    }

                    result.contains("pwallets") -> {
                        providerSelected = PaymentProvider.UNIVERSAL
                    }
                }

                // Each provider uses its own key from string resources. When no provider matched,
                // the manifest key is kept.
                branchKey = when (providerSelected) {
                    PaymentProvider.PHYRE -> {
                        getString(R.string.BRANCH_API_KEY_PHYRE)
                    }

                    PaymentProvider.A1 -> {
                        getString(R.string.BRANCH_API_KEY_A1)
                    }

                    PaymentProvider.VIVACOM -> {
                        getString(R.string.BRANCH_API_KEY_VIVACOM)
                    }

                    PaymentProvider.BACB -> {
                        getString(R.string.BRANCH_API_KEY_BACB)
                    }

                    PaymentProvider.UNIVERSAL -> {
                        getString(R.string.BRANCH_API_KEY_UNIVERSAL)
                    }

                    else -> branchKey
                }

                viewModel.handleBranchLink(
                    result, branchKey
                )
            } else {
                viewModel.messageMutable.value = getString(R.string.invalid_qr_link_error)
            }
        }
    }

    /**
     * Both arguments default to null, so callers pass only a source or only an error.
     */
    private fun trackScanEvent(source: InviteSource? = null, error: QrPaymentError? = null) {
        AnalyticsLogger.logEvent(ScanQrCodeStartedEvent(source, error))
        AnalyticsLogger.logValue("Scan QR Code Started Count", 1.0)
        AnalyticsLogger.logPropertyAll(FirstTimeScanQrCodeStartedProperty(), true)
        AnalyticsLogger.logPropertyAll(LastTimeScanQrCodeStartedProperty(), false)
    }

    companion object {
        private const val defaultCode = 0
    }
}
