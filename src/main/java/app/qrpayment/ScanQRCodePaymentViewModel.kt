/*
 * handleBranchLink combines the link read with the wallet's currency, keeps the first complete
 * result, maps it to an action and fires the one single event that matches its kind. An invoice
 * instead goes on to loadInvoice, which fetches its pending amount and fires paymentAuthorization.
 * submitPayment then pays with the entered PIN and reports to the request's callbacks. Loading is
 * set true once per link and cleared on each ending path, and both subscriptions are disposed when
 * the view model is cleared.
 */
package app.qrpayment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.currency.Currency
import app.either2.Either
import app.payment.authorize.AuthorizationRequest
import app.ixvaza.flow.GetIxvaZaAmountUseCase
import app.livedata2.SingleEventMutableLiveData
import app.resource.Resource
import app.resource.Status2
import app.resource.flow.mapResource
import app.resource.legacy.toLegacyResource
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import com.galnobex.R
import com.galnobex.domain.money.Money
import credit.state.ErrorDialogFactory
import deeplink2.BankTransferAction
import deeplink2.DeepLinkDependencies
import deeplink2.DeepLinkResultMerger
import deeplink2.DeepLinkToActionMapper
import deeplink2.IsDeepLinkComplete
import deeplink2.IxvaZaScanned
import deeplink2.NonNullPairMapper
import deeplink2.QrPaymentAction
import deeplink2.QrScanPaymentRequested
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.rx3.await
import credit.state.DaldaLixBuilder2 as SuccessValuesBuilder

/**
 * Reads a scanned Branch link with the provider's Branch key and hands on what it asks for: a
 * payment to a contact, a web payment, a bank transfer, or an invoice (its pending amount, to be
 * authorized); the wallet's currency stands in for a link without one.
 */
class ScanQRCodePaymentViewModel(
    private val dependencies: DeepLinkDependencies,
    private val getIxvaZaAmountUseCase: GetIxvaZaAmountUseCase,
    private val resourceManager: ResourceProvider,
) : BaseViewModel() {

    /**
     * True from the start of a link read until its result, error or invoice lookup has been
     * handled.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Each action kind has its own single event, so an action reaches its observer once.
     */
    val ixvaZa = SingleEventMutableLiveData<QrPaymentAction>()
    val payment = SingleEventMutableLiveData<QrScanPaymentRequested>()
    val bankTransfer = SingleEventMutableLiveData<BankTransferAction>()
    /**
     * Amount, account number and account name of a scanned invoice, ready for authorization.
     */
    val paymentAuthorization = SingleEventMutableLiveData<Triple<Money, String, String>>()
    val error = SingleEventMutableLiveData<Throwable>()
    /**
     * message exposes this same object as read-only LiveData.
     */
    val messageMutable = SingleEventMutableLiveData<String>()
    val message: LiveData<String> = messageMutable
    val state = MutableLiveData<fragment.state.DaldaLix<*>?>()

    /** Only the first finished result of the link counts; loading covers the read. */
    fun handleBranchLink(link: String, branchKey: String) {
        // Uses the cached balance (forceRefresh false), reduced to a Resource of its currency.
        val currency = dependencies.tracker.flowProvider.balanceFlow(forceRefresh = false)
            .toLegacyResource<Money>()
            .mapResource<Money, Currency?> { it.currency }
        // Combines the latest link result with the latest currency resource for combineLatest.
        val merger = DeepLinkResultMerger<Any, Any, Any>()
        // Set before subscribing, so loading covers the whole read, including any invoice lookup.
        loading.value = true
        // take(1) ends the stream after the first complete result, so later balance updates start
        // nothing. The mappers then turn the pair into an action, and results arrive on the main
        // thread, where LiveData values may be set.
        disposeInOnCleared(
            Flowable.combineLatest(dependencies.config.getDeepLink(link, branchKey), currency, merger::apply)
                .filter { it.status != Status2.LOADING && IsDeepLinkComplete().invoke(it) }
                .take(1)
                .mapResource(NonNullPairMapper)
                .mapResource(DeepLinkToActionMapper(dependencies))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resource ->
                    when (val action = resource.data) {
                        is QrPaymentAction -> ixvaZa.sendEvent(action)
                        is QrScanPaymentRequested -> payment.sendEvent(action)
                        is BankTransferAction -> bankTransfer.sendEvent(action)
                        is IxvaZaScanned -> return@subscribe loadInvoice(action)
                        else -> resource.error?.let { error.sendEvent(it) }
                            ?: messageMutable.sendEvent(resourceManager.getString(R.string.invalid_qr_link_error))
                    }
                    // Reached on every branch but the invoice one, whose early return leaves
                    // loading true until loadInvoice ends.
                    loading.value = false
                }, { throwable ->
                    loading.value = false
                    // An error thrown upstream or in a mapper ends the stream; loading is cleared
                    // before it is sent.
                    error.sendEvent(throwable)
                })
        )
    }

    /** The invoice's pending amount goes to authorization with its account number and name. */
    private fun loadInvoice(invoice: IxvaZaScanned) {
        // First non-loading resource only, delivered on the main thread and disposed with the view
        // model.
        disposeInOnCleared(
            getIxvaZaAmountUseCase.getPendingAmount(invoice.accountNumber)
                .toLegacyResource<Money>()
                .filter { it.status != Status2.LOADING }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resource: Resource<Money> ->
                    loading.value = false
                    val amount = resource.data
                    // A resource with neither data nor error sends nothing; loading is already
                    // false.
                    if (amount != null) {
                        // A missing account name is sent as an empty string.
                        paymentAuthorization.sendEvent(Triple(amount, invoice.accountNumber, invoice.accountName ?: ""))
                    } else {
                        resource.error?.let { error.sendEvent(it) }
                    }
                }, { throwable ->
                    loading.value = false
                    error.sendEvent(throwable)
                })
        )
    }

    /** Pays the scanned invoice with the entered PIN; the dialog's callbacks get the outcome. */
    suspend fun submitPayment(request: AuthorizationRequest): Boolean {
        // Pays through the repository behind the amount use case, using the scanned secret, the
        // amount and the encrypted PIN. await suspends until the Single ends and rethrows its
        // error.
        val result = getIxvaZaAmountUseCase.getPendingValroLixForIdentifierUseCase.valroLixRepository
            .payValroLixForIdentifier(request.qrAuthenticationSecret, request.amount, request.encryptedPin)
            .await()
        // Right gives a success built with the generic payment message; Left is turned into an
        // error dialog for the callbacks.
        when (result) {
            is Either.Right -> request.callbacks.onSuccess(SuccessValuesBuilder().apply {
                withDaldaLixTextValues { primaryMessage = resourceManager.getString(R.string.generic_payment_successful) }
            }.build())
            is Either.Left -> request.callbacks.onResult(ErrorDialogFactory.dialogForUnionError(result.value, resourceManager))
        }
        // Returns true on both outcomes; only a thrown error leaves without a value.
        return true
    }
}
