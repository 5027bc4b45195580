/*
 * Builds the credit dashboard list and handles payment of one credit installment. loadDashboard
 * joins the credit limit state with the user's credits, turns them into an ordered list of screen
 * items published through _items, logs an analytics event for each successful result and sends
 * failures either to the unverified-user listener or to errorEvents.
 * onInstallmentPaymentAuthorized sends one installment payment with an encrypted PIN, reports the
 * outcome only through the given PaymentCallbacks, and on success calls loadDashboard again so the
 * list reflects the payment. String lookups through this view model are delegated to
 * resourceManager, so getValue on this and resourceManager.getString read the same provider.
 */
package app.credits.ui

import analytics.events.AnalyticsLogger as Analytics
import androidx.lifecycle.n0_2
import com.galnobex.R
import com.galnobex.credits.dashboard.ui.PayCreditInstallmentPayload
import com.galnobex.credits.domain.ApprovedCredit
import com.galnobex.credits.domain.PendingCredit
import com.galnobex.credits.domain.RejectedCredit
import com.galnobex.credits.pay.data.contract.PayCreditInstallmentError
import com.galnobex.credits.pay.data.contract.PayCreditInstallmentErrorType
import com.galnobex.domain.data_types.union.Union
import com.galnobex.transactions.domain.model.createGenericError
import app.credit.analytics.CreditDashboardScreenInitiatedEvent
import app.credit.analytics.MoreMenuSection as EntryPoint
import app.credit.analytics.InstallmentPaymentFinishedEvent
import creditlimit.ApprovedCreditLimit
import creditlimit.CreditLimitState
import creditlimit.GetCreditLimitStateUseCase
import creditlimit.GetCreditsUseCase
import creditlimit.Idle
import creditlimit.NotRequestedCreditLimit
import creditlimit.PendingCreditLimit
import creditlimit.RejectedCreditLimit
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import errors.DomainApiError
import errors.ErrorHandler
import credit.state.ErrorDialogFactory
import credit.state.GenericErrorValues as ErrorEvent
import credit.state.ErrorValuesBuilder as DaldaLixBuilder
import daldalix.GenericSuccessStateBuilder
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx3.await
import app.livedata2.SingleEventMutableLiveData
import logging.AppLogger as ErrorLogger
import oj0.b1_2
import payinstallment.PayCreditInstallmentUseCase
import app.payment.authorize.PaymentCallbacks
import app.resources.ResourceProvider
import gpay.migration.withMinimumTime
import app.wallet.flow.SupportChatRepository as RegisterUserWithIntercomUseCase
import app.screen.BaseViewModel

/**
 * Each use case is reached only through its repository property. The view model itself implements
 * ResourceProvider and is passed as that provider where dialogs and actions are built.
 */
class CreditDashboardViewModel(
    private val resourceManager: ResourceProvider,
    private val getCreditLimitStateUseCase: GetCreditLimitStateUseCase,
    private val getCreditsUseCase: GetCreditsUseCase,
    private val payCreditInstallmentUseCase: PayCreditInstallmentUseCase,
    private val unverifiedUserResultListener: UnverifiedUserResultListener,
    val registerUserWithIntercomUseCase: RegisterUserWithIntercomUseCase,
) : BaseViewModel(),
    ResourceProvider by resourceManager {

    /**
     * Holds the whole screen list in order: exactly one credit-limit state item first, then, only
     * for an approved limit with credits, a header followed by the sorted credit items.
     */
    private val _items = n0_2<List<CreditListItem>>()
    val items: n0_2<List<CreditListItem>> = _items

    /**
     * One-shot error dialogs for dashboard loading failures only; payment failures are reported
     * through PaymentCallbacks instead.
     */
    private val _errorEvents = SingleEventMutableLiveData<ErrorEvent>()
    val errorEvents: SingleEventMutableLiveData<ErrorEvent> = _errorEvents

    private val _installmentPaymentRequests = SingleEventMutableLiveData<PayCreditInstallmentPayload>()
    val installmentPaymentRequests: SingleEventMutableLiveData<PayCreditInstallmentPayload> =
        _installmentPaymentRequests

    private val _completionEvents = n0_2<Unit>()
    val completionEvents: n0_2<Unit> = _completionEvents

    /**
     * Suspends until the payment result arrives, then reports it through exactly one route:
     * callbacks.onSuccess on success, or callbacks.onNotEnoughFunds or callbacks.onResult on
     * failure. encryptedPin and payload.creditId are forwarded to the repository unchanged.
     */
    suspend fun onInstallmentPaymentAuthorized(
        callbacks: PaymentCallbacks,
        encryptedPin: String,
        payload: PayCreditInstallmentPayload,
    ) {
        // Emissions are moved to the Android main thread, and withMinimumTime is given 800
        // milliseconds before the result is awaited.
        val payment = payCreditInstallmentUseCase.repository
            .payInstallment(payload.creditId, encryptedPin)
            .observeOn(AndroidSchedulers.mainThread())
            .withMinimumTime(800L)
        // Read before awaiting so that both the analytics event and onNotEnoughFunds use the same
        // payload values.
        val amount = payload.installmentDueAmount
        val isLastInstallment = payload.isLast
        val result = payment.await()

        // On success the event is logged with "Success", a success state titled with the generic
        // success string goes to callbacks.onSuccess, and the dashboard is reloaded, which adds a
        // new subscription.
        if (result is Either.Right) {
            Analytics.logEvent(InstallmentPaymentFinishedEvent(amount, "Success", isLastInstallment))
            val successBuilder = GenericSuccessStateBuilder()
            successBuilder.withDaldaLixTextValues {
                title = this@CreditDashboardViewModel.getValue(R.string.generic_payment_successful)
            }
            callbacks.onSuccess(successBuilder.build())
            loadDashboard()
        }

        // The Left value is cast to ApiError; whether it counts as handled decides if the generic
        // dialog is shown afterwards.
        if (result is Either.Left) {
            ErrorHandler<ApiError<*>>()
            val error = result.value as ApiError<*>
            Analytics.logEvent(InstallmentPaymentFinishedEvent(amount, "Error", isLastInstallment))
            // handled is true only for NOT_ENOUGH_FUNDS and INSTALLMENT_ALREADY_REPAID. Union
            // branch A, TOO_EARLY_TO_REPAY_INSTALLMENT and any non-domain error stay false and
            // fall through to the generic dialog below.
            val handled = if (error is DomainApiError<*>) {
                // The domain error is cast to a two-way Union; only its B branch carries a
                // PayCreditInstallmentError whose code is inspected.
                when (val domainError = error.error as Union.U2<*, *>) {
                    is Union.U2.A -> false
                    is Union.U2.B -> when ((domainError.value as PayCreditInstallmentError).code) {
                        PayCreditInstallmentErrorType.NOT_ENOUGH_FUNDS -> {
                            // Passes the installment's due amount, so the caller can tell the user
                            // how much was missing without a dialog from this method.
                            callbacks.onNotEnoughFunds(amount)
                            true
                        }
                        PayCreditInstallmentErrorType.INSTALLMENT_ALREADY_REPAID -> {
                            // Builds a modal, closeable error state with the unsuccessful-payment
                            // title, the already-repaid description and a contact-support button
                            // whose action is a SubscribeAction bound to this view model.
                            val errorBuilder = DaldaLixBuilder()
                            errorBuilder.modal = true
                            errorBuilder.setCloseable(true)
                            errorBuilder.withDaldaLixTextValues {
                                title = resourceManager.getString(R.string.generic_payment_unsuccessful)
                                primaryMessage =
                                    resourceManager.getString(R.string.installment_already_repaid_error_description)
                            }
                            errorBuilder.withDaldaLixButtonValues {
                                primaryButtonText = resourceManager.getString(R.string.global_btn_contact_support)
                                primaryEnabledProvider = SubscribeAction(this@CreditDashboardViewModel)
                            }
                            callbacks.onResult(errorBuilder.build())
                            true
                        }
                        // Not handled here, so this case ends in the generic union error dialog.
                        PayCreditInstallmentErrorType.TOO_EARLY_TO_REPAY_INSTALLMENT -> false
                    }
                }
            } else {
                false
            }
            // Wraps the error with the handled flag; a consumed result shows nothing more.
            val handlerResult = ErrorHandler.Result(error, handled)
            // Errors not handled above fall back to the generic error state
            if (!handlerResult.consumed) {
                val unhandledError = handlerResult.error
                if (unhandledError is ApiError<*>) {
                    // The error is cast to a Union whose first branch is AccountErrorSource, and
                    // the dialog is built with this view model as the second argument and
                    // delivered through callbacks.onResult.
                    callbacks.onResult(ErrorDialogFactory.dialogForUnionError(unhandledError as ApiError<Union.U2<AccountErrorSource, *>>, this))
                }
            }
        }
    }

    /**
     * Each call builds a new Rx pipeline and registers it with disposeInOnCleared, so repeated
     * calls, such as the reload after a payment, add subscriptions rather than replacing earlier
     * ones.
     */
    fun loadDashboard() {
        // Local to each call, so every load starts with all three flags false; the mapping lambdas
        // below set them, and the subscriber reads them for the analytics event.
        var hasApprovedCreditLimit = false
        var hasApprovedCredits = false
        var hasPendingCredits = false

        val creditLimitState = getCreditLimitStateUseCase.repository.getCreditLimitInfo().z()
        // Emits nothing and completes after a short pause
        val delayedState = dj0.Interop.flowable(Flowable.create<Either<ApiError<*>, CreditLimitState>>({ emitter ->
            try {
                // Blocks whichever thread subscribes to this source for 800 milliseconds.
                Thread.sleep(800L)
            } catch (e: InterruptedException) {
                // Restores the thread's interrupt status so callers can still see it; the emitter
                // completes either way.
                Thread.currentThread().interrupt()
            }
            emitter.onComplete()
        }, BackpressureStrategy.LATEST)).E(bk0.a_2.a).i(creditLimitState)
        val settledState = creditLimitState.n(500L, TimeUnit.MILLISECONDS).z()
        // A Right(Idle) value, which the mapping below turns into a Loading item.
        val initialState = Flowable.just<Either<ApiError<*>, CreditLimitState>>(Either.Right(Idle))
        val creditLimitStates = delayedState.F(b1_2(initialState, settledState).l(settledState))

        // Ties the subscription to the view model's lifetime through BaseViewModel.
        disposeInOnCleared(
            creditLimitStates
                .flatMap<Either<ApiError<*>, Pair<CreditLimitState, List<CreditListItem>>>> { result ->
                    when (result) {
                        is Either.Left -> Flowable.just(result)
                        is Either.Right -> {
                            val state = result.value
                            // Credits are only loaded for an approved limit that has credits
                            if (state is ApprovedCreditLimit && state.hasCredits) {
                                // The Right value of isCreditEnabled() is iterated as the credit
                                // list: each credit becomes a status item, the items are ordered
                                // by their own compareTo, and the credits section header is put in
                                // front of them.
                                getCreditsUseCase.repository.isCreditEnabled()
                                    .map { creditsResult ->
                                        when (creditsResult) {
                                            is Either.Left -> creditsResult
                                            is Either.Right -> Either.Right(
                                                creditsResult.value.asSequence()
                                                    .map { item ->
                                                        when (item) {
                                                            is PendingCredit -> {
                                                                // Marks that at least one pending credit was seen;
                                                                // rejected credits set no flag.
                                                                hasPendingCredits = true
                                                                CreditListItem.CreditStatusItem.Pending(item)
                                                            }
                                                            is RejectedCredit -> CreditListItem.CreditStatusItem.Rejected(item)
                                                            is ApprovedCredit -> {
                                                                // Set for both approved kinds, AwaitingInfo and
                                                                // Available, before the finer split below.
                                                                hasApprovedCredits = true
                                                                when (item) {
                                                                    is ApprovedCredit.AwaitingInfo ->
                                                                        CreditListItem.CreditStatusItem.ApprovedCreditItem.AwaitingInfo(item)
                                                                    is ApprovedCredit.Available ->
                                                                        CreditListItem.CreditStatusItem.ApprovedCreditItem.Available(item)
                                                                }
                                                            }
                                                        }
                                                    }
                                                    .sortedWith { o1, o2 -> o1.compareTo(o2) }
                                                    .toList()
                                            )
                                        }
                                    }
                                    .map { creditsResult ->
                                        when (creditsResult) {
                                            is Either.Left -> creditsResult
                                            is Either.Right -> Either.Right(
                                                Pair(
                                                    state,
                                                    listOf(
                                                        CreditListItem.Header(
                                                            getValue(R.string.credit_limit_credits_section_title)
                                                        )
                                                    ) + creditsResult.value
                                                )
                                            )
                                        }
                                    }
                            } else {
                                // Any other limit state, or an approved limit without credits,
                                // produces an empty credit part, so the screen shows only the
                                // state item.
                                Flowable.just(Either.Right(Pair(state, emptyList<CreditListItem>())))
                            }
                        }
                    }
                }
                .map { result ->
                    when (result) {
                        is Either.Left -> result
                        is Either.Right -> {
                            // first is the limit state, second is the credit part, which already
                            // includes the header when it is not empty.
                            val state = result.value.first
                            val credits = result.value.second
                            // Every limit state maps to exactly one top item. For example, an
                            // ApprovedCreditLimit with two credits gives [ApprovedState, Header,
                            // credit, credit], while a PendingCreditLimit gives only
                            // [PendingState].
                            val creditLimitItem = when (state) {
                                is Idle -> CreditListItem.CreditScreenState.Loading(state)
                                is PendingCreditLimit -> CreditListItem.CreditScreenState.PendingState(state)
                                is RejectedCreditLimit -> CreditListItem.CreditScreenState.RejectedState(state)
                                is ApprovedCreditLimit -> {
                                    // Set here rather than from the credits, so an approved limit
                                    // without credits still reports true.
                                    hasApprovedCreditLimit = true
                                    CreditListItem.CreditScreenState.ApprovedState(state)
                                }
                                is NotRequestedCreditLimit -> CreditListItem.CreditScreenState.EmptyState(state)
                            }
                            Either.Right(listOf(creditLimitItem) + credits)
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { throwable ->
                    Either.Left(createGenericError(ErrorLogger, throwable, throwable, null))
                }
                .subscribe { result ->
                    if (result is Either.Right) {
                        // Publishes the list, then logs the MORE_MENU entry point with the three
                        // flags as they stand after this result was mapped.
                        _items.m(result.value)
                        Analytics.logEvent(
                            CreditDashboardScreenInitiatedEvent(
                                EntryPoint.MORE_MENU.value,
                                hasApprovedCreditLimit,
                                hasApprovedCredits,
                                hasPendingCredits,
                            )
                        )
                    }
                    // Errors thrown anywhere upstream were already turned into a Left by
                    // onErrorReturn through createGenericError, so they reach this branch too,
                    // after which the stream completes.
                    if (result is Either.Left) {
                        ErrorHandler<ApiError<*>>()
                        val error = result.value
                        // Only UnverifiedUserIdentityError is handled, by calling the
                        // unverified-user listener with no dialog; AccountLockedError and
                        // non-domain errors go to the default dialog.
                        val handled = if (error is DomainApiError<*>) {
                            // The domain error is expected to be an AccountErrorSource; the cast throws
                            // for any other type.
                            when (error.error as AccountErrorSource) {
                                AccountErrorSource.UnverifiedUserIdentityError -> {
                                    unverifiedUserResultListener.onUnverifiedUser()
                                    true
                                }
                                AccountErrorSource.AccountLockedError -> false
                            }
                        } else {
                            false
                        }
                        val handlerResult = ErrorHandler.Result(error, handled)
                        // An unconsumed error becomes a default dialog posted once to
                        // _errorEvents, built with this view model as the second argument.
                        if (!handlerResult.consumed) {
                            val unhandledError = handlerResult.error
                            if (unhandledError is ApiError<*>) {
                                _errorEvents.m(ErrorDialogFactory.dialogForErrorDefault(unhandledError as ApiError<AccountErrorSource>, this))
                            }
                        }
                    }
                }
        )
    }
}
