/*
 * Hosts a payment authorization dialog whose screen follows the view model's payment state. A
 * collector started in onViewCreated requests authentication on Authorizing, removes the
 * authentication child fragment on Error, InsufficientBalance or ConfirmPayment, runs
 * onAuthorizeCallback on Authorized and closes the dialog on Dismissed. The PIN flow reports back
 * through onEncryptedPinReceived, onStatusChanged and onAuthenticationCanceled, which pass results
 * to the view model or reset the state to ConfirmPayment. Back presses, retry and top-up actions
 * also rewrite the shared uiState, and onDismiss maps the last state to an AuthorizationResult for
 * resultCallback.
 */
package app.payment.authorize

import logging.AppLogger
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.either2.Either
import app.payment.authorize.PaymentState.Authorized
import app.payment.authorize.PaymentState.Authorizing
import app.payment.authorize.PaymentState.ConfirmPayment
import app.payment.authorize.PaymentState.Dismissed
import app.payment.authorize.PaymentState.Error
import app.payment.authorize.PaymentState.Idle
import app.payment.authorize.PaymentState.InsufficientBalance
import credit.state.GenericErrorValues
import app.ui.content.ContentWrapper
import com.galnobex.R
import com.galnobex.security.authentication.dialog.AuthorizationDialogFragment
import com.galnobex.databinding.LayoutAuthorizePaymentDialogBinding
import com.galnobex.domain.money.toMoney
import com.galnobex.ui.payment.top_up.TopUpActivity
import dagger.hilt.android.AndroidEntryPoint
import errors.AccountErrorSource
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import theme.AppTheme
import result.ApiResult

@AndroidEntryPoint
class AuthorizePaymentDialogFragment : HiltAuthorizePaymentDialogFragment() {

    @Inject
    lateinit var paymentNavigator: AuthorizePaymentNavigator

    @Inject
    lateinit var authenticationManager: AuthenticationManager

    @Inject
    lateinit var viewBinding: PaymentServiceLocator

    @Inject
    lateinit var viewModelFactory: ViewModelCreator

    var paymentInfoProvider: (suspend () -> Either<GenericErrorValues, AuthorizePaymentData<Parcelable>?>)? = null

    /**
     * Returns whether the caller took over after authorization; with the default false, the
     * Authorized state ends in a successful, unconsumed Dismissed state, which onDismiss reports
     * as Authorized.
     */
    var onAuthorizeCallback: suspend (PaymentCallbacks, encryptedPIN: String?, payload: Parcelable?) -> Boolean =
        { _, _, _ -> false }

    /**
     * Called once per onDismiss call with the outcome derived from the final state; the default
     * ignores it.
     */
    var resultCallback: (AuthorizationResult<*>) -> Unit = {}

    lateinit var topUpLauncher: ActivityResultLauncher<TopUpActivity.Input>

    /**
     * Created through AuthorizePaymentViewModelFactory bound to this fragment, so every handler
     * below shares the same uiState.
     */
    val viewModel: AuthorizePaymentViewModel by viewModels { AuthorizePaymentViewModelFactory(this) }

    override fun getUserIdentifier(): String = getString(R.string.authorize)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.getInstance().log("AuthorizePaymentDialogFragment onCreate")

        // Registered in onCreate because activity result launchers must be registered before the
        // fragment is started. Whatever the top-up returns, the dialog becomes cancelable again
        // (onTopUp switched that off) and the stored amount and payload are resent with no PIN.
        topUpLauncher = registerForActivityResult(TopUpActivity.topUpContract) {
            isCancelable = true
            viewModel.sendTopUpAmount(amount = viewModel.amount, encryptedPIN = null, parcelable = viewModel.getPayload())
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ComponentDialog(requireContext(), theme).apply {
            // Registered with the fragment as lifecycle owner, so this back handling is active
            // only while the fragment is at least started, and it takes over from the dialog's
            // default back handling.
            onBackPressedDispatcher.addCallback(this@AuthorizePaymentDialogFragment, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    AppLogger.getInstance().log("AuthorizePaymentDialogFragment dialog handle back pressed")
                    // Idle and every terminal or error state close the dialog, Authorizing steps
                    // back to confirmation, and Authorized ignores the press so the running
                    // callback is not interrupted by it.
                    when (viewModel.currentUiState.value) {
                        is Idle -> dismissAllowingStateLoss()
                        is Authorizing -> {
                            // The payment info is kept, and the collector in onViewCreated answers
                            // ConfirmPayment by removing the authentication fragment.
                            val state = viewModel.uiState
                            state.value = PaymentState.ConfirmPayment(state.value.info)
                        }

                        is Authorized -> {}
                        is ConfirmPayment, is Error, is InsufficientBalance, is Dismissed -> dismissAllowingStateLoss()
                    }
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When restored from saved state no view is built, so the dialog is closed here.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return null
        }

        val binding = LayoutAuthorizePaymentDialogBinding.inflate(inflater, container, false)
        //Set up the top surface compose view
        binding.cvPaymentInfo.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the Compose
            // content lives exactly as long as the dialog view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    PaymentSurfaceContent()
                }
            }
        }
        return binding.root
    }

    @Composable
    private fun PaymentSurfaceContent() {
        ContentWrapper(
            title = getString(R.string.authorize),
            genericFlow = viewModel.authorizeResult,
            content = {
                AuthorizePaymentContent(
                    showRetryState = {
                        val currentState = viewModel.uiState.value
                        viewModel.uiState.value = Authorizing(info = currentState.info)
                    },
                    onTopUp = {
                        isCancelable = false
                        val amount = viewModel.amount.value.setScale(-1, RoundingMode.UP)
                        topUpLauncher.launch(
                            TopUpActivity.Input(amount.toMoney(viewModel.amount.currency), false)
                        )
                    },
                    onConfirmNotEnoughFunds = {

                    },
                    dismissFragmentCallback = {
                        dismissAllowingStateLoss()
                    }
                )
            },
            backButton = { },
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The state is read after the dialog has closed, so it reflects whatever the last handler
        // stored in the view model.
        val state = viewModel.currentUiState.value

        val finalState = state as? PaymentState.Dismissed

        AppLogger.getInstance().log("AuthorizePaymentDialogFragment onDismiss, state=$finalState")
        when {
            // A successful Dismissed state yields RejectedResult when its success was consumed, as
            // ConfirmPaymentAction sets, and Authorized otherwise.
            finalState != null && finalState.isSuccessful -> {
                val result = if (finalState.isSuccessConsumed) {
                    AuthorizationResult.AuthorizationOutcome.RejectedResult
                } else {
                    // This branch requires encryptedPIN and payload to be non-null, as the
                    // Authorized branch in onViewCreated stores them; a null value makes the !!
                    // throw here.
                    AuthorizationResult.AuthorizationOutcome.Authorized(
                        encryptedPIN = finalState.encryptedPIN!!, payload = finalState.payload!!
                    )
                }

                resultCallback(result)
            }

            finalState != null && finalState.isCanceled -> {
                resultCallback(AuthorizationResult.DismissedResult)
            }

            else -> {

                // Any non-Dismissed state, and a Dismissed state that is neither successful nor
                // canceled, is reported as CancelledResult.
                resultCallback(AuthorizationResult.CancelledResult)

            }
        }
    }

    override fun onEncryptedPinReceived(encryptedPIN: String) {
        AppLogger.getInstance().log("AuthorizePaymentDialogFragment onAuthorized")

        // The three handlers are each bound to the view model, so error, success and insufficient
        // funds outcomes from the processor are all written back into its state.
        val callbacks = PaymentCallbacks(
            onResult = GenericErrorHandler(viewModel),
            onSuccess = GenericSuccessHandler(viewModel),
            onNotEnoughFunds = NotEnoughFundsHandler(viewModel)
        )

        // Runs in viewModelScope, so the payment keeps processing even if the fragment's view is
        // destroyed meanwhile.
        viewModel.viewModelScope.launch {
            viewModel.paymentProcessor(data = callbacks, encryptedPIN = encryptedPIN)
        }

    }

    override fun onStatusChanged(result: ApiResult<AccountErrorSource>?) {
        AppLogger.getInstance().log("AuthorizePaymentDialogFragment onError")
        // The result may be null and is passed through unchanged for the view model to show.
        viewModel.showAuthorizationResult(result)
    }


    override fun onAuthenticationCanceled() {
        AppLogger.getInstance().log("AuthorizePaymentDialogFragment onCancel")

        // Canceling the PIN entry returns to confirmation with the same info rather than closing
        // the dialog.
        val state = viewModel.uiState
        state.value = PaymentState.ConfirmPayment(state.value.info)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.getInstance().log("AuthorizePaymentDialogFragment onViewCreated")

        // Mirrors onCreateView: a restored dialog is closed instead of resuming the flow.
        if (savedInstanceState != null) {
            AppLogger.getInstance().log("AuthorizePaymentDialogFragment dismiss existing")
            dismissAllowingStateLoss()
            return
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs on the view lifecycle scope but repeats on the fragment lifecycle:
            // it stops when the fragment drops below STARTED and starts again when it returns.
            this@AuthorizePaymentDialogFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the handling of the previous state when a new one arrives,
                // so a state change during the delay or the callback below stops that Authorized
                // branch.
                viewModel.currentUiState.collectLatest { state ->
                    AppLogger.getInstance().log("AuthorizePaymentDialogFragment state=$state")
                    when (state) {
                        Idle -> {}
                        is Authorizing -> requestAuthentication()
                        is Authorized -> {
                            hideAuthentication()
                            // Waits 300 ms after the removal of the authentication fragment is
                            // committed before calling onAuthorizeCallback.
                            delay(300)
                            val callbackResult = onAuthorizeCallback(
                                state.scope,
                                state.encryptedPIN,
                                viewModel.getPayload(),
                            )

                            // Update ViewModel state based on the returned boolean
                            if (!callbackResult) {

                                // False means the callback did not take over. The successful
                                // outcome is stored so onDismiss reports Authorized. True
                                // leaves the state untouched.
                                val currentState = viewModel.uiState
                                currentState.value = PaymentState.Dismissed(
                                    info = currentState.value.info,
                                    encryptedPIN = state.encryptedPIN,
                                    isSuccessful = true,
                                    isSuccessConsumed = false,
                                    payload = viewModel.getPayload(),
                                )
                            }

                        }

                        is Error, is InsufficientBalance, is ConfirmPayment -> hideAuthentication()

                        is Dismissed -> {
                            // Closing triggers onDismiss, which converts this Dismissed state into
                            // the reported result.
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }
        }

        observeUiState(viewModel)

    }

    private fun hideAuthentication() {
        AppLogger.getInstance().log("AuthorizationDialogFragment hideAuthentication")
        // When no authentication fragment with this tag is attached, nothing is removed.
        val fragment = childFragmentManager.findFragmentByTag("T2BPCx8OmJDI231X")
        fragment?.let {
            childFragmentManager.beginTransaction().apply {
                setCustomAnimations(R.anim.slide_up_enter, R.anim.slide_down_exit)
                remove(it)
                // commit schedules the removal asynchronously rather than running it at once.
                commit()
            }
        }
    }

    // Helper method to consolidate the deferred collection logic
    private fun observeUiState(vm: AuthorizePaymentViewModel) {
        // Pushes the loading flag from paymentInfoFlow, passed through deferredLoading with 800 ms
        // and 500 ms settings, into the view model; it is launched in viewModelScope, so it is not
        // tied to the view lifecycle.
        vm.paymentInfoFlow()
            .deferredLoading(delayMs = 800L, minShowTimeMs = 500L)
            .onEach { isLoading -> vm.setLoadingState(isLoading) }
            .launchIn(vm.viewModelScope)
    }
}
