/*
 * Holds the state of the pending 3-D Secure authorization screen and talks to the authorization
 * and rejection repositories. Each piece of UI data has a mutable LiveData, written by this class
 * and its helpers, and a read-only view that the fragment observes. info must be set before
 * authorize3dPending or rejectPayment runs, because both read its authorizationRequestId.
 * Repository results are moved to the main thread, and their subscriptions are handed to
 * disposeInOnCleared.
 */
package injection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.livedata2.SingleEventMutableLiveData
import app.notifications.core.NotificationPublisher
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import com.galnobex.R
import com.galnobex.domain.money.Money
import com.galnobex.payment.auth_3d.data.network.contract.TransactionPendingAuthorization
import com.galnobex.payment.auth_3d.ui.FailedCallback
import com.galnobex.payment.auth_3d.ui.Pending3dAuthResult
import credit.state.ErrorValuesBuilder
import credit.state.DaldaLix
import dialogs.DialogValues
import io.reactivex.android.schedulers.AndroidSchedulers
import repository.AuthorizationRepository
import repository.RejectionRepository
import gpay.migration.toEither

class PendingAuthViewModel(
    val resourceManager: ResourceProvider,
    private val authorizationRepository: AuthorizationRepository,
    private val rejectionRepository: RejectionRepository,
    val notificationManager: NotificationPublisher
) : BaseViewModel() {

    /**
     * Reading this before the fragment assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var info: TransactionPendingAuthorization

    val amountData = MutableLiveData<Money>()
    val amount: LiveData<Money> = amountData

    val merchantNameData = MutableLiveData<String>()
    val merchantName: LiveData<String> = merchantNameData

    val merchantUrlData = MutableLiveData<String>()
    val merchantUrl: LiveData<String> = merchantUrlData

    /**
     * Written by requestAuthorization. The fragment reacts to it by opening the PIN dialog.
     */
    @JvmField val dismissEvent = SingleEventMutableLiveData<Unit>()
    val dismiss: LiveData<Unit> = dismissEvent

    @JvmField val dialogEvent = SingleEventMutableLiveData<DialogValues>()
    val dialog: LiveData<DialogValues> = dialogEvent

    val resultEvent = SingleEventMutableLiveData<Pending3dAuthResult>()
    val result: LiveData<Pending3dAuthResult> = resultEvent

    val stateData = MutableLiveData<DaldaLix>()
    val state: LiveData<DaldaLix> = stateData

    companion object {
        /**
         * AuthorizationResultHandler imports this extension and calls it for expired
         * authorizations. The close button is wired to FailedCallback with this view model as the
         * receiver.
         */
        fun PendingAuthViewModel.showExpiredError() {
            stateData.value = ErrorValuesBuilder().apply {
                withDaldaLixTextValues {
                    primaryMessage =
                        resourceManager.getString(R.string.error_expired_pending_payment_authorization)
                }
                withDaldaLixButtonValues {
                    primaryButtonText =
                        resourceManager.getString(R.string.close)

                    primaryEnabledProvider = FailedCallback(this@showExpiredError)
                }
            }.build()
        }
    }

    /** Asks the screen for the PIN that authorizes the payment. */
    fun requestAuthorization() {
        dismissEvent.value = Unit
    }

    fun authorize3dPending(pin: String) {
        // After toEither, AuthorizationResultHandler branches on Right for success and Left for
        // failure.
        val single = authorizationRepository.authorize(info.authorizationRequestId, pin)
            .toEither()
            .observeOn(AndroidSchedulers.mainThread())
        disposeInOnCleared(single.subscribe(AuthorizationResultHandler(this)))
    }

    fun rejectPayment() {
        // doOnSuccess runs PaymentRejectedAction before the subscriber AuthorizePaymentState
        // receives the same value.
        val single = rejectionRepository
            .reject(info.authorizationRequestId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(PaymentRejectedAction(this))
            .observeOn(AndroidSchedulers.mainThread())
        disposeInOnCleared(single.subscribe(AuthorizePaymentState(this)))
    }
}
