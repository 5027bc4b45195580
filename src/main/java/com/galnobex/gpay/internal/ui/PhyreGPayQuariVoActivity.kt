/*
 * Runs a Google Pay card provisioning flow driven by a QuariVoViewModel and reports the outcome to
 * the launcher as an ActionResult. On first creation it copies the launch input into the view
 * model and starts ProvisioningInitCoroutine. The view model then emits events, and the activity
 * turns each one into a TapAndPayClient call (createWallet, tokenize or pushTokenize) tagged with
 * its own request code. Replies come back through onActivityResult, which either finishes with a
 * result extra or, after wallet creation, continues the flow. CONTRACT packs the input into the
 * intent and reads the result extra back.
 */
package com.galnobex.gpay.internal.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.UserAddress
import com.galnobex.gpay.ActionResult
import com.galnobex.gpay.GPayQuariVoLauncher
import com.galnobex.gpay.R
import di.ComponentProvider
import kotlinx.coroutines.launch
import wallet2.cardBrandToGpayId
import wallet2.cardBrandToTspId
import provider.Providers
import app.quarivo.QuariVoViewModel
import app.quarivo.ProvisioningInitCoroutine
import app.quarivo.WalletCreatedCoroutine
import app.gpay2.WalletManager
import app.di.viewmodel.DaggerViewModelFactory
import java.util.Collections

internal class PhyreGPayQuariVoActivity : AppCompatActivity() {

    /**
     * Created lazily through viewModelFactory, so onCreate must assign the factory before anything
     * reads viewModel; the first read is the walletCreationEvents observer.
     */
    private val viewModel: QuariVoViewModel by viewModels(factoryProducer = { viewModelFactory })

    lateinit var viewModelFactory: DaggerViewModelFactory

    lateinit var tapAndPayClient: TapAndPayClient

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancel for any request code, wallet creation included, ends the activity with
        // ActionResult.Canceled; the when below then matches no RESULT_OK branch.
        if (resultCode == RESULT_CANCELED) {
            setResult(RESULT_CANCELED, Intent().apply {
                putExtra(KEY_OUTPUT_DATA, ActionResult.Canceled)
            })
            finish()
        }
        when (requestCode) {
            REQUEST_CODE_PUSH_TOKENIZE -> {
                // handle result of pushTokenize
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, Intent().apply {
                        putExtra(KEY_OUTPUT_DATA, ActionResult.Success(ActionResult.Success.Default))
                    })
                    finish()
                }
            }

            REQUEST_CODE_TOKENIZE -> {
                // handle result of tokenize
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, Intent().apply {
                        putExtra(KEY_OUTPUT_DATA, ActionResult.Success(ActionResult.Success.Default))
                    })
                    finish()
                }
            }

            REQUEST_CODE_CREATE_WALLET -> {
                // handle result of create wallet
                if (resultCode == RESULT_OK) {
                    // Wallet creation leaves the activity open: it clears the pending flag and
                    // runs WalletCreatedCoroutine in the view model scope, which outlives activity
                    // recreation.
                    val viewModel = viewModel
                    viewModel.state["has-pending-wallet-creation"] = false
                    viewModel.viewModelScope.launch {
                        WalletCreatedCoroutine(viewModel)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent and must have a FrameLayout root, or the cast
        // throws.
        val rootView = layoutInflater.inflate(R.layout.activity_phyre_gpay_push_provisioning, null, false)
                ?: throw NullPointerException("rootView")
        setContentView(rootView as FrameLayout)

        // Builds the view model factory and the Tap and Pay client from the module component
        val moduleComponent = WalletManager.moduleComponent
        val component = moduleComponent.componentImpl
        // The index-0 provider is the factory's only map entry, keyed by QuariVoViewModel, so that
        // is the only view model class this factory can create.
        val viewModelProvider = ComponentProvider<ViewModel>(component, 0)
        Providers.cached(ComponentProvider<Any>(component, 1))
        viewModelFactory = DaggerViewModelFactory(
                this,
                Collections.singletonMap(QuariVoViewModel::class.java, viewModelProvider)
        )
        tapAndPayClient = component.tapAndPayClient

        // Launching without the input extra, as CONTRACT supplies it, fails here before any
        // observer is attached.
        val input = intent.getParcelableExtra<GPayQuariVoLauncher.Input>(KEY_INPUT_DATA)
                ?: throw IllegalArgumentException("${GPayQuariVoLauncher.Input::class.qualifiedName} must be provided.")

        viewModel.walletCreationEvents.observe(this) {
            tapAndPayClient.createWallet(this, REQUEST_CODE_CREATE_WALLET)
        }

        // The card brand maps to two ids: the Google Pay id is passed as the token service
        // provider and the TSP id as the network.
        viewModel.provisioningPayloadEvents.observe(this) { (tokenReferenceId, cardProcessor, cardholderName) ->
            tapAndPayClient.tokenize(
                    /* activity = */ this,
                    /* tokenReferenceId = */ tokenReferenceId,
                    /* tokenServiceProvider = */ cardProcessor.cardBrandToGpayId(),
                    /* displayName = */ cardholderName,
                    /* network = */ cardProcessor.cardBrandToTspId(),
                    /* requestCode = */ REQUEST_CODE_TOKENIZE
            )
        }

        viewModel.pushPayloadEvents.observe(this) { (pushPayload, cardProcessor, fpanLast4) ->
            val pushTokenizeRequest = PushTokenizeRequest.Builder().run {
                // The opc string is sent as its UTF-8 bytes.
                setOpaquePaymentCard(pushPayload.opc.toByteArray(Charsets.UTF_8))
                setNetwork(cardProcessor.cardBrandToTspId())
                setTokenServiceProvider(cardProcessor.cardBrandToGpayId())
                // realName serves both as the display name and as the address name.
                setDisplayName(pushPayload.address.realName)
                setLastDigits(fpanLast4)

                val userAddress = UserAddress.newBuilder().run {
                    setAddress1(pushPayload.address.address1)
                    setLocality(pushPayload.address.city)
                    setCountryCode(pushPayload.address.countryCode)
                    setName(pushPayload.address.realName)
                    build()
                }
                setUserAddress(userAddress)

                build()
            }
            tapAndPayClient.pushTokenize(
                    /* activity = */ this,
                    /* request = */ pushTokenizeRequest,
                    /* requestCode = */ REQUEST_CODE_PUSH_TOKENIZE
            )
        }

        // Errors finish with RESULT_OK rather than a failure code, so callers must read the
        // ActionResult extra, which parseResult does.
        viewModel.tokenizationErrorEvents.observe(this) {
            setResult(RESULT_OK, Intent().apply {
                putExtra(KEY_OUTPUT_DATA, ActionResult.Error(it))
            })
            finish()
        }

        // Runs only on first creation, so recreating the activity with saved state does not start
        // provisioning again.
        if (savedInstanceState == null) {
            val viewModel = viewModel
            val clientId = input.clientId
            val clientAuthenticationId = input.clientAuthenticationId
            val clientPaymentCardId = input.clientPaymentCardId
            val cardProcessor = input.cardProcessor
            val fpanLast4 = input.fpanLast4
            val cardholderNames = input.cardholderNames

            // Each input is stored twice, in a view model field and under a string key in state.
            // Some names change: clientPaymentCardId becomes cardToken and clientAuthenticationId
            // becomes accountId.
            viewModel.cardToken = clientPaymentCardId
            viewModel.state["card-token"] = clientPaymentCardId
            viewModel.cardProcessor = cardProcessor
            viewModel.state["card-processor"] = cardProcessor
            viewModel.fpanLast4 = fpanLast4
            viewModel.state["fpan-last-4"] = fpanLast4
            viewModel.cardHolderNames = cardholderNames
            viewModel.state["card-holder-names"] = cardholderNames
            viewModel.requestorId = clientId
            viewModel.state["client-id"] = clientId
            viewModel.accountId = clientAuthenticationId
            viewModel.state["client-auth-token"] = clientAuthenticationId

            // Started only after every field and state entry is set, since the coroutine works on
            // this same view model.
            viewModel.viewModelScope.launch {
                ProvisioningInitCoroutine(viewModel, clientPaymentCardId, cardProcessor, fpanLast4, cardholderNames)
            }
        }
    }

    companion object {

        private const val KEY_INPUT_DATA = "key-input-data"
        private const val KEY_OUTPUT_DATA = "key-output-data"

        /**
         * Distinct codes let onActivityResult tell the three Google Pay calls apart.
         */
        private const val REQUEST_CODE_CREATE_WALLET = 1
        private const val REQUEST_CODE_PUSH_TOKENIZE = 2
        private const val REQUEST_CODE_TOKENIZE = 3

        /**
         * The public entry point for registerForActivityResult; the extra keys stay private, so
         * input and output pass only through it.
         */
        val CONTRACT = object : ActivityResultContract<GPayQuariVoLauncher.Input, ActionResult<Parcelable, Parcelable>>() {
            override fun createIntent(context: Context, input: GPayQuariVoLauncher.Input): Intent {
                return Intent(context, PhyreGPayQuariVoActivity::class.java).apply {
                    putExtra(KEY_INPUT_DATA, input)
                }
            }

            override fun parseResult(resultCode: Int, intent: Intent?): ActionResult<Parcelable, Parcelable> {
                // A missing intent or extra reads as Canceled whatever the result code, for
                // example when the activity finishes without setting a result.
                return intent?.getParcelableExtra<ActionResult<Parcelable, Parcelable>>(KEY_OUTPUT_DATA)
                        ?: ActionResult.Canceled
            }
        }
    }
}
