/*
 * Holds the state of the vignette order confirmation screen and finishes the order once payment is
 * authorized. The caller sets order before onPaymentAuthorized, and the repository result splits
 * two ways. A Right shows a success modal whose dismissal fires resultListener. A Left is either
 * handled as insufficient funds or shown as an error dialog. String lookups come from the
 * delegated ResourceProvider.
 */
package seldalor

import analytics.events.AnalyticsLogger
import androidx.lifecycle.MutableLiveData
import com.galnobex.R
import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.money.Money
import com.galnobex.vignettes.buy.order.domain.model.VignetteOrder
import com.galnobex.vignettes.details.domain.model.VignetteDetails
import app.either2.Either
import errors.ApiError
import errors.ConsumableResult
import errors.DomainApiError
import daldalix.DaldaLixBuilder
import daldalix.dialogForUnionError
import app.livedata2.SingleEventMutableLiveData
import app.reactive.b
import fragments2.OrderDetailRow as OrderItem
import app.payment.authorize.PaymentCallbacks
import app.resources.ResourceProvider
import credit.state.DaldaLix
import app.screen.BaseViewModel
import analytics.vignette.VignetteBoughtEvent
import analytics.vignette.VignettePaymentFinished
import vignetteorder.VignetteOrderRepository

class VignetteOrderConfirmationViewModel(
    resourceManager: ResourceProvider,
    private val finishVignetteOrderUseCase: VignetteOrderRepository,
    val resultListener: ResultListener
) : BaseViewModel(),
    ResourceProvider by resourceManager {

    private val itemsData = MutableLiveData<List<OrderItem>>()
    val items: MutableLiveData<List<OrderItem>> = itemsData
    val loading = MutableLiveData(false)
    private val orderTotalData = SingleEventMutableLiveData<Triple<Money, String, String>>()
    val orderTotal: SingleEventMutableLiveData<Triple<Money, String, String>> = orderTotalData
    val message = SingleEventMutableLiveData<String>()
    val mutableMessage = SingleEventMutableLiveData<DaldaLix>()

    /**
     * Must be set before onPaymentAuthorized; while it is null, that method returns without doing
     * anything.
     */
    var order: VignetteOrder? = null

    /** The text stored under [key], as the order rows show codes. */
    @JvmName("stringForKey")
    fun getStringForKey(key: String): String = key.getStringForKey().orEmpty()

    /**
     * Suspends while the repository finishes the order with the given pin, then reports the
     * outcome through callbacks and analytics.
     */
    suspend fun onPaymentAuthorized(callbacks: PaymentCallbacks, pin: String) {
        val order = order ?: return

        val result = finishVignetteOrderUseCase(order, pin).b()

        (result as? Either.Right)?.let { right ->
            val vignette: VignetteDetails = right.value
            val modal = DaldaLixBuilder().apply {
                withDaldaLixTextValues {
                    primaryMessage = getValue(R.string.generic_payment_successful)
                }
                // The listener fires when the success modal is dismissed, not at the moment the
                // payment succeeds.
                onDismiss = { resultListener.onResult() }
            }.build()

            callbacks.onSuccess(modal)
            AnalyticsLogger.logEvent(VignettePaymentFinished(vignette, "success"))
            AnalyticsLogger.logProperty(VignetteBoughtEvent, true)
            AnalyticsLogger.logPropertyValue(VignetteBoughtEvent, true)
        }

        (result as? Either.Left)?.let { left ->
            ConsumableResult<ApiError<*>>()
            val networkError = left.value
            // consumed is true only for a DomainApiError whose union holds the B case. That case
            // logs "Insufficient Balance" and passes the order price to onNotEnoughFunds; any
            // other error stays unconsumed.
            val consumable = ConsumableResult.ConsumableNetworkError(
                error = networkError,
                consumed = networkError is DomainApiError && when (networkError.error) {
                    is Union.U2.A<*> -> false
                    is Union.U2.B<*> -> {
                        AnalyticsLogger.logEvent(
                            VignettePaymentFinished(
                                details = null,
                                paymentStatus = "Insufficient Balance"
                            )
                        )
                        callbacks.onNotEnoughFunds(order.order.price)
                        true
                    }
                }
            )

            val unionError = consumable.error

            // An insufficient-funds error is already consumed, so it never also shows the generic
            // error dialog.
            if (!consumable.consumed && unionError is ApiError<*>) {
                AnalyticsLogger.logEvent(
                    VignettePaymentFinished(
                        details = null,
                        paymentStatus = "error"
                    )
                )

                // Passes this view model, which delegates ResourceProvider, so the dialog can
                // resolve its text.
                callbacks.onResult(unionError.dialogForUnionError(this))
            }
        }
    }
}
