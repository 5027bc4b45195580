/*
 * Rebuilds the screens' response from a stored PromoResponse: the code and amount are copied, the
 * end date is kept only when set, and each load and pay action is rebuilt from its stored code,
 * amount and done flag, with string amounts and currency codes parsed into Money.
 */
package app.promocode.mapping

import app.promo.model.PromoResponse
import com.galnobex.domain.money.Money
import com.galnobex.ui.promocode.data.network.contract.PromoCodeInfo
import com.galnobex.ui.promocode.data.network.contract.PromoCodeInfoResponse
import com.galnobex.ui.promocode.data.network.contract.PromoCodeLoadAction
import com.galnobex.ui.promocode.data.network.contract.PromoCodePayAction
import com.galnobex.ui.promocode.data.network.contract.PromoCodeRedemptionRequirements
import on.Currency
import promocode2.PaymentMethodType
import promocode2.WalletFilter
import java.math.BigDecimal
import java.util.Date

/**
 * The stored side of the promo code: turns the PromoResponse kept in the promo_code store back
 * into the response the screens use (the reverse of PromoCodeProtoEmitter).
 */
class PromoCodeRepository {

    fun buildInfoResponse(response: PromoResponse): PromoCodeInfoResponse {
        // With no info stored, the screens get a response holding null rather than default values.
        if (!response.hasInfo()) return PromoCodeInfoResponse(null)
        val details = response.info
        // The stored end date is a long, read by Date as milliseconds since the epoch.
        val requirements = details.requirements
        // The top amount must parse: money returns null on an empty value or currency, and the !!
        // then throws NullPointerException.
        return PromoCodeInfoResponse(
            PromoCodeInfo(
                code = details.promoCode,
                amount = money(details.amount, details.currency)!!,
                redemptionRequirements = PromoCodeRedemptionRequirements(
                    endDate = if (requirements.hasEndDate()) Date(requirements.endDate) else null,
                    loadActions = requirements.loadActionsList.map {
                        // valueOf throws IllegalArgumentException when the stored code names no
                        // WalletFilter constant; the action's amount may be null.
                        PromoCodeLoadAction(WalletFilter.valueOf(it.code), money(it.amount, it.currency), it.done)
                    },
                    payActions = requirements.payActionsList.map {
                        // Same as load actions, but the code must name a PaymentMethodType
                        // constant.
                        PromoCodePayAction(PaymentMethodType.valueOf(it.code), money(it.amount, it.currency), it.done)
                    }
                )
            )
        )
    }

    // An action without an amount has both fields cleared (empty).
    private fun money(value: String, currency: String): Money? =
        if (value.isEmpty() || currency.isEmpty()) null else Money(BigDecimal(value), Currency.valueOf(currency))
}
