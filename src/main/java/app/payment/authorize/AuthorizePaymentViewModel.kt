package app.payment.authorize

import android.os.Parcelable
import app.either2.Either
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import app.wallet.balance.BalanceValidator as EnsureWalletBalanceUseCase
import com.galnobex.domain.money.Money
import credit.state.ErrorDialogFactory
import credit.state.ErrorValuesBuilder
import credit.state.GenericErrorValues
import credit.state.GenericLoadingValues
import credit.state.LoadingValuesBuilder
import errors.AccountErrorSource
import kotlinx.coroutines.flow.MutableStateFlow
import result.ApiResult

class AuthorizePaymentViewModel(
    val ensureWalletBalanceUseCase: EnsureWalletBalanceUseCase,
    val balanceCheck: suspend () -> Either<GenericErrorValues, AuthorizePaymentData<*>>,
    val resourceManager: ResourceProvider,
) : BaseViewModel() {


    val authorizeResult = MutableStateFlow<credit.state.DaldaLix?>(null)
    val uiState = MutableStateFlow<PaymentState>(PaymentState.Idle)
    val currentUiState = uiState

    /**
     * This must be assigned before getPayload, amount or a sufficient balance check read it,
     * because an unset lateinit throws.
     */
    lateinit var authorizePaymentData: AuthorizePaymentData<*>
    fun getPayload(): Parcelable? = authorizePaymentData.parcelable

    val amount: Money
        get() = authorizePaymentData.amount

    /** The PIN is in: the dialog hands the attempt's callbacks and PIN to its authorize callback. */
    suspend fun paymentProcessor(data: PaymentCallbacks, encryptedPIN: String) {
        uiState.value = PaymentState.Authorized(uiState.value.info, data, encryptedPIN)
    }

    /** Shows the loading state; ending it clears only the loading state, not a result shown meanwhile. */
    fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            authorizeResult.value = LoadingValuesBuilder().build()
        } else if (authorizeResult.value is GenericLoadingValues) {
            authorizeResult.value = null
        }
    }

    /** The confirmation is on screen: a loading state shown while the data came in is taken down. */
    fun prepareAuthorization() = setLoadingState(false)

    fun showAuthorizationResult(
        error: ApiResult<AccountErrorSource>?,
    ) {
        // A non-null error builds its dialog from the ApiResult. A null error falls back to a
        // dialog that only sets onDismiss.
        val errorValues = error?.let {
            ErrorDialogFactory.dialogForState(
                apiResult = it,
                resourceManager = resourceManager
            ) {
                // Dismissing closes the screen and keeps the current info, with no message.
                uiState.value = PaymentState.Dismissed(uiState.value.info, isError = true)
            }
        } ?: ErrorValuesBuilder().apply {
            onDismiss = {
                uiState.value = PaymentState.Dismissed(uiState.value.info, isError = true)
            }
        }.build()

        // The Error state is set before the dialog values are published.
        uiState.value = PaymentState.Error(uiState.value.info)
        authorizeResult.value = errorValues
    }

}
