/*
 * Presenter for the reset-phone screen, built on BasePresenter with a LegalView. It holds the
 * reset-phone interactor, an optional phone number, a verified-phone store, an a_2 that is told
 * d() on destroy, and a country-list n0_2 that ResultStateHandler fills. Its companion logs the
 * analytics for each phone-set outcome and is called by ResetPhoneListener.
 */
package resetphone

import androidx.lifecycle.n0_2
import analytics.events.AnalyticsLogger
import analytics.events.PhoneVerificationResult
import analytics.events.SetNewPhoneEvent
import app.ui.legal.LegalView
import gj0.a_2
import appconfiguration2.SignInCountriesUseCaseHolder
import on.Country
import app.wallet.PaymentModuleFactory
import app.core.mvp.BasePresenter

internal class ResetPhoneViewModel(view: LegalView,
                                   resetPhoneInteractor: PaymentModuleFactory,
                                   val phoneNumber: String?,
                                   val verifiedPhoneStore: SignInCountriesUseCaseHolder) :
        BasePresenter<LegalView>(view) {

    val resetPhoneInteractor: PaymentModuleFactory = resetPhoneInteractor

    val disposables = a_2()

    /**
     * Clears view before calling d(), so listeners and handlers that go through viewModel.view?.
     * stop reaching the view.
     */
    override fun onDestroy() {
        view = null
        disposables.d()
    }

    val resultLiveData = n0_2<List<Country>>()
    /**
     * result is the same object as resultLiveData under a second name; ResultStateHandler writes
     * through resultLiveData.
     */
    val result: n0_2<List<Country>> = resultLiveData


    companion object {

        /**
         * Every call sends four entries: the SetNewPhoneEvent for the given result, a count value
         * of 1.0, the first-time property set to true and the last-time property set to false.
         */
        fun logNewPhoneSet(viewModel: ResetPhoneViewModel,
                           result: PhoneVerificationResult) {
            AnalyticsLogger.logEvent(SetNewPhoneEvent(result))
            AnalyticsLogger.logValue("New Phone Set Count", 1.0)
            AnalyticsLogger.logProperty(AnalyticsLogger.NamedProperty("First Time New Phone Set"), true)
            AnalyticsLogger.logProperty(AnalyticsLogger.NamedProperty("Last Time New Phone Set"), false)
        }

    }
}
