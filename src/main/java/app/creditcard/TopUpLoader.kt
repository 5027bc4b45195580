/*
 * Turns a card and amount pair into a fee request priced in the currently selected currency. The
 * pricing repository's charge is mapped by TaxFeeMapper, and an error is replaced by the value
 * ConfigurationMapper builds for that currency, so one failed request does not end the fee stream
 * in TopUpPresenter.
 */
package app.creditcard

import app.pricing.TaxFeeMapper
import com.galnobex.mpsdk.api.io.SavedCreditCard
import configuration.fetch.ConfigurationMapper
import io.reactivex.rxjava3.core.Flowable
import java.math.BigDecimal
import money.MoneyAmount

class TopUpLoader(private val presenter: TopUpPresenter) :
    (Pair<SavedCreditCard, BigDecimal>) -> Flowable<MoneyAmount> {
    override fun invoke(pair: Pair<SavedCreditCard, BigDecimal>): Flowable<MoneyAmount> {
        val creditCard = pair.first
        val value = pair.second
        val money = presenter.selectedMoney
        if (money != null) {
            val currency = money.currency
            if (currency != null) {
                val cardToken = creditCard.cardToken
                val fees = presenter.cardPaymentProvider.pricingRepository.createCharge(
                    value,
                    currency,
                    cardToken
                )
                return fees.map(TaxFeeMapper)
                    .onErrorReturn(
                        ConfigurationMapper(
                            currency,
                            18
                        ) as ij0.f_2<Throwable, MoneyAmount>
                    )
                    .toFlowable()
            }
        }
        // With no selected money or no currency nothing is emitted, so the presenter's fee stream
        // produces no result for this pair.
        return Flowable.empty()
    }
}
