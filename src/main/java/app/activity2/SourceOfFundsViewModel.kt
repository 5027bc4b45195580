/*
 * Sends the user's chosen sources of funds and turns the outcome into one-shot UI events. submit
 * maps selectedSources to their value fields, uploads them through submitUseCase.repository, and
 * hands the chain a navigateBack call. On Right it logs SUCCESS and posts successDialog. On Left
 * it checks for two specific send error codes, and other errors get the generic dialog. The
 * generic and downgrade dialogs wire their buttons back to submit and contactSupport, so a retry
 * or a support request comes back through this class. String lookups go to resourceManager through
 * delegation.
 */
package app.activity2

import analytics.events.AnalyticsLogger
import analytics.events.SharedUtils
import androidx.lifecycle.MutableLiveData
import app.either2.Either
import app.livedata.call
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import app.wallet.flow.SupportChatRepository
import com.galnobex.R
import com.galnobex.domain.data_types.union.Union
import com.galnobex.kyc.data.network.contract.SendSourcesOfFundsErrorType
import com.galnobex.kyc.data.network.contract.SendSourcesOfFundsSpecificError
import com.galnobex.kyc.domain.model.SourceOfFunds
import errors.ApiError
import errors.ConsumableResult
import errors.DomainApiError
import norvatra.DaldaLixValues
import norvatra.NoOpAction
import kyc2.KycDocumentUseCase
import kyc2.KycLimitsUseCase
import kyc3.KycLevel2ResultEvent
import kyc3.KycLevel2StatusValue
import kyc3.OriginOfFundsValue
import kyc3.ResultStatus

class SourceOfFundsViewModel(
    private val resourceManager: ResourceProvider,
    val kycLimitsUseCase: KycLimitsUseCase,
    private val submitUseCase: KycDocumentUseCase,
    val contactSupportUseCase: SupportChatRepository
) : BaseViewModel(), ResourceProvider by resourceManager {

    private val mutableItems: MutableLiveData<List<SourceOfFundsListItem>> = MutableLiveData()
    /**
     * Exposes the same MutableLiveData instance as mutableItems. No code in this class assigns it
     * a value.
     */
    val items: MutableLiveData<List<SourceOfFundsListItem>> = mutableItems

    /**
     * Carries both the generic error dialog and the downgrade-to-level-1 dialog.
     */
    private val mutableDialog: SingleEventMutableLiveData<DaldaLixValues> = SingleEventMutableLiveData()
    val dialog: SingleEventMutableLiveData<DaldaLixValues> = mutableDialog
    private val mutableSuccessDialog: SingleEventMutableLiveData<DaldaLixValues> = SingleEventMutableLiveData()
    val successDialog: SingleEventMutableLiveData<DaldaLixValues> = mutableSuccessDialog
    /**
     * Called from the lambda handed to oj0.n_2 in submit, apart from the success and error
     * branches.
     */
    private val mutableNavigateBack: SingleEventMutableLiveData<Unit> = SingleEventMutableLiveData()
    val navigateBack: SingleEventMutableLiveData<Unit> = mutableNavigateBack
    /**
     * Called directly as the contact-support action in both error dialogs.
     */
    private val mutableContactSupport: SingleEventMutableLiveData<Unit> = SingleEventMutableLiveData()
    val contactSupport: SingleEventMutableLiveData<Unit> = mutableContactSupport
    /**
     * Public so that SuccessEventObserver can call it from outside when it receives an
     * Either.Right.
     */
    val mutableVerified: SingleEventMutableLiveData<Unit> = SingleEventMutableLiveData()
    val verified: SingleEventMutableLiveData<Unit> = mutableVerified

    /**
     * Read by both the upload and trackResult. An empty set yields an empty list of values.
     */
    var selectedSources: Set<SourceOfFunds> = setOf()

    /** The list page's button handed back the chosen sources: they are sent (nothing else calls submit). */
    fun refreshItems() = submit()

    fun submit() {
        val selected = dj0.g_2.v(selectedSources).x(bk0.a_2.a)
        // The lambda ignores the value it receives and reads selectedSources again at the time it
        // runs, so the set as it stands then is what gets sent.
        val values = oj0.h0_2(selected) { _ ->
            selectedSources.map { it.value }.toList()
        }
        SharedUtils.verifyPositive(Int.MAX_VALUE, "maxConcurrency")
        // The upload goes straight to the use case's repository with the list built in the step
        // before.
        val sent = oj0.w_2(values) { sources ->
            submitUseCase.repository.uploadSourcesOfFunds(sources)
        }.x(fj0.a_2.a())
        val subscribed = oj0.n_2(sent) { mutableNavigateBack.call() }
        // The whole chain is handed to disposeInOnCleared. ThrowableToFailure is supplied so that
        // a Throwable arrives in the callback as an Either.Left.
        disposeInOnCleared(oj0.n0_2(subscribed, ThrowableToFailure).B({ result ->
            when (result) {
                is Either.Right -> {
                    // Analytics is logged before the dialog is posted, using selectedSources as
                    // they stand at that moment.
                    trackResult(ResultStatus.SUCCESS)
                    mutableSuccessDialog.setValue(
                        DaldaLixValues(
                            null, R.string.kyc_l2_limit_updated_success_title, null, 0,
                            R.drawable.ic_success, null, 0, null, null, 0, null, true,
                            false, 0, NoOpAction
                        )
                    )
                }
                is Either.Left -> {
                    ConsumableResult<ApiError<*>>()
                    // A Left value that is not an ApiError throws ClassCastException here.
                    val error = result.value as ApiError<*>
                    // Any specific send error counts as handled; everything else falls back to the generic dialog
                    val handled = if (error is DomainApiError<*>) {
                        // A DomainApiError whose error is not a Union.U2 throws here. Variant A
                        // returns false, so the generic dialog is shown.
                        when (val union = error.error as Union.U2<*, *>) {
                            is Union.U2.A<*> -> false
                            is Union.U2.B<*> -> {
                                // Codes other than the two below post no dialog and log no
                                // analytics.
                                when ((union.value as SendSourcesOfFundsSpecificError).code) {
                                    SendSourcesOfFundsErrorType.KYC_SERVICE_FAILURE -> {
                                        trackResult(ResultStatus.ERROR)
                                        // A service failure is tracked as ERROR and reuses the
                                        // generic retry dialog.
                                        showGenericError()
                                    }
                                    SendSourcesOfFundsErrorType.MANUALLY_DOWNGRADED_TO_KYC_LEVEL1 -> {
                                        // A manual downgrade is tracked as MORE_EVIDENCE, and its
                                        // dialog's button posts contactSupport.
                                        trackResult(ResultStatus.MORE_EVIDENCE)
                                        mutableDialog.setValue(
                                            DaldaLixValues(
                                                null, R.string.kyc_l2_error_downgraded_to_l1_title, null,
                                                R.string.kyc_l2_error_downgraded_to_l1_subtitle,
                                                R.drawable.ic_error_generic, null,
                                                R.string.global_btn_contact_support, mutableContactSupport::call,
                                                null, 0, null, true, false, 0, NoOpAction
                                            )
                                        )
                                    }
                                    else -> {}
                                }
                                true
                            }
                        }
                    } else {
                        false
                    }
                    val outcome = ConsumableResult.Outcome(error, handled)
                    if (!outcome.consumed) {
                        if (outcome.error is ApiError<*>) {
                            showGenericError()
                        }
                    }
                }
            }
        }, oj0.f0_2.INSTANCE))
    }

    /**
     * Each call logs one result event, the status through both logProperty and logPropertyValue,
     * the values of the selected sources, and a count of 1.0 under a fixed name.
     */
    fun trackResult(result: ResultStatus) {
        AnalyticsLogger.logEvent(KycLevel2ResultEvent(result))
        AnalyticsLogger.logProperty(KycLevel2StatusValue(result), false)
        AnalyticsLogger.logProperty(OriginOfFundsValue(selectedSources.map { it.value }.toList()), false)
        AnalyticsLogger.logValue("KYC Level 2 Result Count", 1.0)
        AnalyticsLogger.logPropertyValue(KycLevel2StatusValue(result), false)
    }

    /**
     * The retry action runs submit again with the current selectedSources, the other action posts
     * contactSupport, and the texts come from the delegated getValue.
     */
    private fun showGenericError() {
        mutableDialog.setValue(
            DaldaLixValues(
                null, R.string.msg_generic_error, null, 0, R.drawable.ic_error_generic,
                getValue(R.string.try_again), R.string.ok, ::submit,
                getValue(R.string.global_btn_contact_support), 0, mutableContactSupport::call,
                true, false, 0, NoOpAction
            )
        )
    }
}
