/*
 * Fetches the configuration and routes the user by business account sign-up status.
 * loadAccountStatus subscribes to getConfiguration(true), moves delivery to the main thread, turns
 * any error into a Left through StatusErrorMapper, and hands each result to StatusRouter. The
 * router fires mutableAccountStatus or mutableConsentTrigger, and the screen observes their public
 * aliases.
 */
package app.businessaccount.verification

import app.either2.Either
import app.livedata.ConversionUtils
import app.livedata2.SingleEventMutableLiveData
import app.screen.BaseViewModel
import com.galnobex.configuration.domain.model.BusinessAccountStatus
import com.galnobex.configuration.domain.model.ConfigurationModel
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import configuration.GetConfigurationUseCase
import errors.GenericError2
import logging.AppLogger
import schedulers.MainSchedulers

class BusinessAccountStatusViewModel(
    private val getConfigurationUseCase: GetConfigurationUseCase
) : BaseViewModel() {

    val mutableAccountStatus: SingleEventMutableLiveData<Unit> = SingleEventMutableLiveData()
    val accountStatus: SingleEventMutableLiveData<Unit> = mutableAccountStatus
    val mutableConsentTrigger = SingleEventMutableLiveData<Unit>()
    val consentTrigger: SingleEventMutableLiveData<Unit> = mutableConsentTrigger

    /**
     * Each call starts a new subscription and hands it to disposeInOnCleared, so it is tied to
     * this view model rather than held by the caller.
     */
    fun loadAccountStatus() {
        disposeInOnCleared(
            getConfigurationUseCase.getConfiguration(true)
                .observeOn(MainSchedulers.mainThread())
                .onErrorReturn(StatusErrorMapper)
                .subscribe(StatusRouter(this))
        )
    }

    /**
     * It is placed before subscribe through onErrorReturn, so a failed fetch reaches StatusRouter
     * as a Left value instead of ending the stream with an error.
     */
    object StatusErrorMapper : (Throwable) -> Either<GenericError2, Nothing> {
        override fun invoke(throwable: Throwable): Either<GenericError2, Nothing> {
            return Either.Left(PreferencesFlowMapper.logErrorAndWrap(AppLogger, throwable, throwable, null))
        }
    }

    class StatusRouter(private val statusViewModel: BusinessAccountStatusViewModel) :
        (Either<*, *>) -> Unit {
        /**
         * Only a Right result is inspected. A Left, including one made by StatusErrorMapper, fires
         * nothing, and neither does any status other than the two handled.
         */
        override fun invoke(configurationResult: Either<*, *>) {
            (configurationResult as? Either.Right<ConfigurationModel>)?.let { userConfig ->
                when (userConfig.value.businessAccountSignUpStatus) {
                    // For example, WALLET_REGISTRATION_KYC_PENDING fires accountStatus, while
                    // WALLET_REGISTRATION_CONSENT_PENDING fires consentTrigger.
                    BusinessAccountStatus.WALLET_REGISTRATION_KYC_PENDING -> ConversionUtils.call(statusViewModel.mutableAccountStatus)
                    BusinessAccountStatus.WALLET_REGISTRATION_CONSENT_PENDING -> ConversionUtils.call(statusViewModel.mutableConsentTrigger)
                    else -> Unit
                }
            }
        }
    }
}
