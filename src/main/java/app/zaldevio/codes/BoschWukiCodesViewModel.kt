/*
 * Drives a screen where the user enters a card code and a verification code to add a card. Each
 * input feeds a debounced flow that reports whether the value is non-blank. Their combination sets
 * _submitEnableLiveData, which is also exposed as navigationEvents. submit() sends both codes
 * through the card service as an Rx stream and shows a loading dialog on subscribe. It then turns
 * the outcome into a success dialog, a card-specific failure dialog or a generic API error dialog.
 * The added card reaches cardResultLiveData only when the success dialog's primaryEnabledProvider
 * runs.
 */
package app.zaldevio.codes

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.n0_2 as MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.either2.Either
import app.livedata3.LatestValueLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import com.galnobex.R
import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.domain.payments.cards.model.VerificationType
import com.galnobex.payment_cards.data.network.contract.PaymentCardResponse
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import com.galnobex.wuki.data.network.contract.AddWukiCardErrorType
import com.galnobex.wuki.data.network.contract.WukiCardRequestBody
import credit.state.ErrorDialogFactory
import credit.state.ErrorValuesBuilder
import credit.state.DaldaLix
import credit.state.DaldaLixBuilder2
import credit.state.LoadingValuesBuilder
import errors.ApiError
import errors.ConsumableResult
import errors.DomainApiError
import errors.NetworkError
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import wukicodes.WukiCodesRepository
import wukiservice.WukiService

class BoschWukiCodesViewModel(
    private val resourceManager: ResourceProvider,
    private val repository: WukiCodesRepository
): BaseViewModel(), WukiCodesUiState, ResourceProvider by resourceManager {

    /**
     * This is not a constructor parameter, so the validity flows cannot be given other dispatchers
     * from outside.
     */
    private val dispatchers: DispatcherFactory = DefaultDispatcherFactory

    override val title: MutableLiveData<String> = MutableLiveData(getValue(R.string.bosch_card_verification_title))

    override val subtitle: MutableLiveData<String> = MutableLiveData()

    private val _cardCode = MutableLiveData<String>()
    /**
     * infoText is the same object as _cardCode, so any value set on infoText is the card code that
     * the validity flow and submit() read.
     */
    override val infoText: MutableLiveData<String> = _cardCode

    private val _verificationCode = MutableLiveData<String>()
    /**
     * errorText is the same object as _verificationCode, so values set on it are the verification
     * code that gets validated and sent.
     */
    override val errorText: MutableLiveData<String> = _verificationCode

    /**
     * Carries every dialog this screen shows: loading, success, card-specific failure and the
     * generic API error.
     */
    private val _dialogEvents = LatestValueLiveData<DaldaLix>()
    val dialogEventsLiveData = _dialogEvents

    private val _cardResult = MutableLiveData<PaymentCardDataResponse>()
    val cardResultLiveData = _cardResult

    /**
     * This is internal so that ValidityForwarder can write it. The validity flow, submit() and the
     * failure branch also set it.
     */
    internal val _submitEnableLiveData = MediatorLiveData<Boolean>()

    init {

        // A value counts only after it has been unchanged for 700 ms, and nulls are dropped. For
        // example, "  " gives false and " 12 " gives true. Sharing with replay 1 keeps the latest
        // result for collectors that subscribe later.
        val cardCodeValid =
            _cardCode.asFlow()
                .flowOn(dispatchers.default)
                .debounce(700L)
                .filterNotNull()
                .map { it.trim() }
                .map { it.isNotEmpty() }
                .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)

        // This is the same pipeline for the verification code, but it is not shared; combine is
        // its only collector.
        val verificationCodeValid =
            _verificationCode.asFlow()
                .flowOn(dispatchers.default)
                .debounce(700L)
                .filterNotNull()
                .map { it.trim() }
                .map { it.isNotEmpty() }

        // combine emits only after both flows have emitted at least once, so submit has no value
        // until both inputs have settled. After that, any change re-evaluates a && b.
        val validFlow = combine(verificationCodeValid, cardCodeValid) { a, b -> a && b }
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)
        val forwarder = ValidityForwarder(this)
        // A MediatorLiveData observes its sources only while it has active observers. So validity
        // is collected only while something observes _submitEnableLiveData or navigationEvents.
        _submitEnableLiveData.addSource(validFlow.asLiveData(dispatchers.io), forwarder)

    }

    override fun submit() {
        // Submit is disabled at once to block a second tap. It stays false until the validity flow
        // next emits or the request fails.
        _submitEnableLiveData.value = false

        // If either code is null, no request is made.
        _verificationCode.value?.let { verificationCode ->
            _cardCode.value?.let { cardCode ->
                val wukiService = repository.dataSource as WukiService

                // The codes are sent as stored, without the trim used by the validity check.
                val body = WukiCardRequestBody(
                    VerificationType.BOSCH_CODES,
                    cardCode,
                    verificationCode,
                )
                // onErrorReturn turns any thrown error into Either.Left through ErrorMapper. The
                // stream therefore ends normally, and a single lambda below handles both success
                // and failure.
                val disposable = wukiService.wukiService.addWukiCard(body)
                    .toFlowable()
                    .observeOn(fj0.a_2.a())
                    .doOnSubscribe { _dialogEvents.value = LoadingValuesBuilder().build() }
                    .onErrorReturn(ErrorMapper)
                    .subscribe { either ->

                        if (either is Either.Right) {
                            // On success, submit is not re-enabled. The provider publishes the
                            // returned card each time it is invoked and reports true.
                            DaldaLixBuilder2().apply {
                                configureTextValues {
                                    primaryMessage = getValue(R.string.success)
                                }
                                configureButtonValues {
                                    primaryButtonText = getValue(R.string.button_dismiss)
                                    primaryEnabledProvider = {
                                        _cardResult.value = either.right.card
                                        true
                                    }
                                }
                                closeable = true
                                _dialogEvents.value = build()
                            }
                        }

                        if (either is Either.Left) {
                            // Submit is re-enabled on failure so the user can try again.
                            _submitEnableLiveData.value = true
                            val err = either.value
                            // The when block yields whether a dialog was already posted here. It
                            // yields true only for a DomainApiError whose error is the Union.U2.B
                            // case with one of the two listed codes.
                            val apiException = ConsumableResult.ConsumableNetworkError(
                                err,
                                when (err) {
                                    is DomainApiError -> {
                                        // Card-specific errors get their own failure dialog
                                        when (val error = err.error) {
                                            is Union.U2.B -> when(error.value.code) {
                                                AddWukiCardErrorType.ADD_WUKI_CARD_NOT_ALLOWED,
                                                AddWukiCardErrorType.WUKI_CARD_ALREADY_EXISTS,
                                                -> {
                                                    ErrorValuesBuilder().apply {
                                                        configureTextValues {
                                                            primaryMessage = getValue(R.string.bosch_card_verification_failed_title)
                                                            secondaryMessage = getValue(R.string.bosch_card_verification_failed_subtitle)
                                                        }
                                                        configureButtonValues {
                                                            primaryButtonText = getValue(R.string.try_again)
                                                        }
                                                        closeable = true
                                                        _dialogEvents.value = build()
                                                    }

                                                    true
                                                }
                                                else -> false
                                            }
                                            else -> false
                                        }
                                    }
                                    else -> false
                                }
                            )

                            // The generic dialog is built only when no card-specific dialog was
                            // posted and the error is an ApiError. Any other error posts nothing
                            // further.
                            if (!apiException.consumed && apiException.error is ApiError) {
                                val message = ErrorDialogFactory.dialogForUnionError(
                                    err,
                                    this@BoschWukiCodesViewModel)

                                _dialogEvents.value = message
                            }
                        }
                    }

                // Each call to submit() that reaches this point registers one more subscription
                // with disposeInOnCleared.
                disposeInOnCleared(disposable)
            }
        }
    }

    /**
     * Observers of navigationEvents receive every enable and disable value that submit() and the
     * validity flow set.
     */
    override val navigationEvents: MediatorLiveData<Boolean> = _submitEnableLiveData

    /**
     * onErrorReturn uses this mapper. Its Left value is what the failure branch of submit()
     * inspects.
     */
    private object ErrorMapper :
        Function1<Throwable, Either<NetworkError.GenericError2, PaymentCardResponse>> {
        override fun invoke(throwable: Throwable) = Either.Left(
            PreferencesFlowMapper.logErrorAndWrap(
                dp0.a_2.a,
                throwable,
                throwable,
                null
            )
        )
    }
}
