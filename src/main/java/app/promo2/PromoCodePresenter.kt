/*
 * Backs the promo code screen. It holds the view through ValueHolder, along with the KYC and promo
 * code use cases and a group of subscriptions. The result handlers write promoCodeRespType back
 * onto it and call submitPromoCode with their outcome.
 */
package app.promo2

import analytics.events.AddPromoCodeSubmittedEvent
import analytics.events.AnalyticsLogger
import analytics.events.PromoCodeRedeemed
import analytics.events.ResultStatus
import app.ui.ValueHolder
import app.userdata.CardLogoProvider
import java.util.regex.Pattern
import kyc2.KycInfoUseCase
import promocode.PromoCodeCheckUseCase
import promocodetype.PromoCodeRespType as PromoCodeStatus
import promocodeview.PromoCodeView
import reactive.disposables.DisposableGroup

class PromoCodePresenter(view: PromoCodeView, promoCode: String?, val getKycStatusUseCase: KycInfoUseCase, val checkPromoCodeUseCase: PromoCodeCheckUseCase, val eventTracker: CardLogoProvider) : ValueHolder<PromoCodeView>(view) {

    var promoCodeRespType: PromoCodeStatus? = null

    val disposables = DisposableGroup()

    /**
     * The pattern is compiled on first access. Used as a whole-string match, it accepts 1 to 16
     * characters from A–Z and 0–9: "SAVE10" fits, "save10" and a 17-character code do not.
     */
    val promoCodePattern = lazy(PatternProvider)
    object PatternProvider : () -> Pattern {
        override fun invoke() = Pattern.compile("[A-Z0-9]{1,16}")
    }

    init {
        value?.apply {
            // Submit starts disabled. A promo code passed in is shown prefilled.
            setSubmitEnabled(false)
            promoCode?.let { showPromoCode(it) }
        }
    }

    override fun onDestroy() {
        // The view is cleared before the subscriptions are disposed. Any handler that still runs
        // then finds value null, and its value?. calls do nothing.
        value = null
        disposables.dispose()
    }

    companion object {
        /**
         * This runs for both success and error results. It logs the status, records the redeemed
         * code and always closes the view.
         */
        fun submitPromoCode(presenter: PromoCodePresenter, promoCode: String, status: ResultStatus) {
            AnalyticsLogger.logEvent(AddPromoCodeSubmittedEvent(status))
            AnalyticsLogger.logValue("Add Promo Code Submitted Count", 1.0)
            AnalyticsLogger.logProperty(AnalyticsLogger.NamedProperty("First Time Add Promo Code Submitted"), true)
            AnalyticsLogger.logProperty(AnalyticsLogger.NamedProperty("Last Time Add Promo Code Submitted"), false)
            AnalyticsLogger.logProperty(PromoCodeRedeemed(promoCode), false)
            presenter.eventTracker.track("Add Promo Code Submitted")
            presenter.value?.close()
        }
    }
}
