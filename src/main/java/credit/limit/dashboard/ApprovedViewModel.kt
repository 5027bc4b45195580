/*
 * Drives the dashboard card for an approved credit limit. The LiveData fields hold the card's
 * fixed look. refresh loads the calculator configuration and ends in one of three outcomes: a
 * not-enough-limit dialog, handing the configuration to the callback, or an error value. Results
 * leave through dialogEvent for dialogs, navigationEvent for loading and error values, and
 * creditLimitResultListener for a usable configuration. uiState must be assigned before refresh is
 * called, or refresh does nothing.
 */
package credit.limit.dashboard

import androidx.lifecycle.MutableLiveData
import app.either2.Either
import app.livedata2.SingleEventMutableLiveData
import app.reactive2.delayBy
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import com.galnobex.R
import com.galnobex.credits.apply.calculator.domain.model.CreditCalculatorConfiguration
import credit.state.ErrorDialogFactory
import credit.state.DaldaLix
import credit.state.LoadingValuesBuilder
import credits.calc.CreditsUseCase
import creditlimit.ApprovedCreditLimit
import dialogs.DialogValues
import app.dialogs.dialogValues
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import logging.AppLogger
import money.formatDefault

/**
 * Delegating ResourceProvider to resourceManager routes the unqualified getValue calls in this
 * class to that instance.
 */
class ApprovedViewModel(
    private val resourceManager: ResourceProvider,
    private val creditLimitResultListener: CreditCalculatorCallback,
    private val calculatorUseCase: CreditsUseCase,
    val eventTracker: AppLogger,
) :
    BaseViewModel(), CreditLimitDashboardContract<ApprovedCreditLimit>,
    ResourceProvider by resourceManager {

    /**
     * refresh reads this once at its start, so a change made while a request is running is not
     * seen by that request.
     */
    var uiState: ApprovedCreditLimit? = null

    private val dialogEvent = SingleEventMutableLiveData<DialogValues>()
    /**
     * This is the same object as dialogEvent, so values set privately are what observers of this
     * property receive.
     */
    val dialogEventSource: SingleEventMutableLiveData<DialogValues> = dialogEvent

    private val navigationEvent = SingleEventMutableLiveData<DaldaLix>()
    val navigationEventSource: SingleEventMutableLiveData<DaldaLix> = navigationEvent

    override val iconRes = MutableLiveData(R.drawable.ic_credits)

    override val loadingViewTextVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    override val title = MutableLiveData<String>()
    override val description = MutableLiveData<String>()
    /**
     * The filled first dot and the active color set this card apart from the other states, whose
     * first dot is unfilled.
     */
    override val firstProgressDotDrawable = MutableLiveData(R.drawable.dot_filled)

    override val buttonText = MutableLiveData<String>()

    override val secondProgressDotDrawable = MutableLiveData(R.drawable.dot_unfilled)
    override val buttonEnabled = MutableLiveData(true)
    override val progress = MutableLiveData(65)
    override val alphaProgress = MutableLiveData(R.color.creditLimitActive)
    override val errorText: MutableLiveData<String> = MutableLiveData()
    override val buttonTextVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    override val progressBarVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * This is resolved during construction, so resourceManager must already supply strings when
     * the instance is built.
     */
    override val requestButtonText = MutableLiveData(getValue(R.string.credit_limit_dashboard_request_credit_button))


    override fun refresh() {
        // With no state there is no limit to compare, so the call returns without subscribing to
        // anything.
        val currentUiState = this.uiState ?: return

        calculatorUseCase
            .creditsRepository
            .getCalculatorConfiguration()
            .delayBy(800L)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The loading value is emitted as soon as the request is subscribed, before the
                // delay or any result.
                navigationEvent.setValue(
                    LoadingValuesBuilder()
                        .build()
                )
            }
            .subscribe { result ->
                val success = result as? Either.Right<*>
                if (success != null) {
                    val config = success.value as CreditCalculatorConfiguration
                    // The loading value is cleared once a configuration has arrived, before either
                    // the dialog or the callback.
                    navigationEvent.setValue(null)

                    // The comparison is strict. With a limit of 500 and a minimum of 1000 the
                    // dialog is shown; at exactly 1000 the configuration is passed on.
                    if (currentUiState.currentCreditLimitAmount.value < config.minCreditAmount.value) {
                        val formatted =
                            config.minCreditAmount.formatDefault()

                        dialogEvent.setValue(
                            dialogValues {
                                title =
                                    getValue(R.string.credits_not_enough_limit_dialog_title)
                                message =
                                    argKey(R.string.credits_not_enough_limit_dialog_message) formatWith
                                        formatted
                                positiveButtonText =
                                    getValue(R.string.close)
                                isModal = false
                            }
                        )
                    } else {
                        // The callback receives the configuration only when the limit is at least
                        // the minimum.
                        creditLimitResultListener.onConfigurationUpdated(config)
                    }
                }
                // A result that is neither Right nor Left sets nothing, so the loading value
                // emitted on subscribe stays in place.
                val failure = result as? Either.Left<*>
                if (failure != null) {
                    ConsumableResult<ApiError<*>>()
                    val error = failure.value as ApiError<AccountErrorSource>
                    // Replaces the loading value with an error value built from the failure and
                    // this view model.
                    navigationEvent.setValue(
                        ErrorDialogFactory.dialogForErrorDefault(
                            error,
                            this@ApprovedViewModel
                        )
                    )
                }
            }.also { disposeInOnCleared(it) }
    }
}
