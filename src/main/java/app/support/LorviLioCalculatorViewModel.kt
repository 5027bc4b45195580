/*
 * View model for the calculator screen. It holds the use cases, listener and analytics logger that
 * the actions and consumers in this package reach through it, and it exposes screen state as live
 * data. Each state has a public underscored holder plus a second property pointing to the same
 * object, so a write through either name is a write to the same value. Those outside classes set
 * the fields directly, and the class itself adds only updateLoading.
 */
package app.support

import androidx.datastore.preferences.protobuf.n_2
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.credit.injection.CreditCalculatorViewModel
import app.credits.calculator.GetLorviLioCalculatorConfigurationUseCase
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.telemetry.LogSink
import app.wallet.flow.SupportChatRepository
import tracking.AnalyticsTracker
import app.credits.calculator.SolveZoRepositoryHolder
import credit.state.DaldaLix
import analytics3.AnalyticsEvent

class LorviLioCalculatorViewModel(
        resourceManager: ResourceProvider,
        val requestLorviLioUseCase: SolveZoRepositoryHolder,
        val registerUserWithIntercomUseCase: SupportChatRepository,
        val getLorviLioCalculatorConfigurationUseCase: GetLorviLioCalculatorConfigurationUseCase,
        val lorviLioApplicationResultListener: LorviLioApplicationResultListener,
        val phyreAnalyticsLogger: LogSink<AnalyticsEvent, n_2>,
        analyticsTracker: AnalyticsTracker
) : CreditCalculatorViewModel(resourceManager, analyticsTracker) {


    /**
     * Success, error and loading states from the consumers and actions all go through _result.m.
     */
    val _result = SingleEventMutableLiveData<DaldaLix>()
    val result: SingleEventMutableLiveData<DaldaLix> = _result
    val _showSuccess = MutableLiveData<Unit>()
    val showSuccess: MutableLiveData<Unit> = _showSuccess
    /**
     * Written by ButtonEnabledUpdater and SubmitEnabledUpdater, not by this class.
     */
    val _loading = MediatorLiveData<Boolean>()
    val loading: MediatorLiveData<Boolean> = _loading
    val _submitEnabled = MutableLiveData<Boolean>(false)
    val submitEnabled: MutableLiveData<Boolean> = _submitEnabled
    val _errorMessage = MutableLiveData<String?>()
    val errorMessage: MutableLiveData<String?> = _errorMessage
    val _amountHint = MutableLiveData<String?>()
    val amountHint: MutableLiveData<String?> = _amountHint
    /**
     * Counts as valid only when true, so its initial null is treated as invalid by
     * SubmitAnalyticsAction and the result consumer; it has no separate public alias.
     */
    val _inputValid = MutableLiveData<Boolean?>()
    var pendingAmount: String? = null
    val _closeEvent = MutableLiveData<Unit?>()
    val closeEvent: MutableLiveData<Unit?> = _closeEvent
    val _kycEvent = MutableLiveData<Unit?>()
    val kycEvent: MutableLiveData<Unit?> = _kycEvent

    /** Sets the calculating flag the submit button's enabled state follows. */
    fun updateLoading(loading: Boolean) {
        termsAcceptedMutable.value = loading
    }

}
