/*
 * On subscribe, converts a PromoCodeInfoResponse into a PromoResponse message through nested
 * builders, copying the code, amount, currency and redemption requirements. Amounts are written as
 * their toString text and currencies as their name. A missing optional source value clears the
 * matching field rather than leaving it untouched, so absent info, end dates, empty action lists
 * and action amounts all end up unset.
 */
package app.promocode.mapping

import app.promo.model.LoadAction2 as LoadAction
import app.promo.model.PayAction2 as PayAction
import app.promo.model.PromoDetails
import app.promo.model.PromoResponse
import app.promo.model.Requirements
import com.galnobex.ui.promocode.data.network.contract.PromoCodeInfoResponse
import dj0.u_2
import dj0.w_2

class PromoCodeProtoEmitter(
    internal val repository: PromoCodeRepository,
    internal val response: PromoCodeInfoResponse,
) : w_2<PromoResponse> {
    override fun subscribe(emitter: u_2<PromoResponse>) {
        val promoResponse = PromoResponse.newBuilder().apply {
            // When response.info is null, no details are copied and clearInfo runs instead.
            response.info?.let { details ->
                info = PromoDetails.newBuilder().apply {
                    code = details.code
                    // The value goes in as the toString text of its own type, so that formatting
                    // reaches the message exactly as it is.
                    amount = details.amount.value.toString()
                    currency = details.amount.currency.name
                    requirements = Requirements.newBuilder().apply {
                        // The let lambda ends in an assignment and yields Unit, not null, so
                        // clearEndDate runs only when endDate is null.
                        details.redemptionRequirements.endDate?.let { endDate = it.time } ?: clearEndDate()
                        // An empty action list clears the field instead of adding nothing
                        details.redemptionRequirements.loadActions
                            .takeIf { it.isNotEmpty() }
                            ?.map { action ->
                                LoadAction.newBuilder().apply {
                                    code = action.code.name
                                    // An action with no amount clears both amount and currency, so
                                    // the pair is either set together or unset together.
                                    action.amount?.let { actionAmount ->
                                        amount = actionAmount.value.toString()
                                        currency = actionAmount.currency.name
                                    } ?: run {
                                        clearAmount()
                                        clearCurrency()
                                    }
                                    done = action.done
                                }.build()
                            }
                            ?.forEach { addLoadActions(it) }
                            ?: clearLoadActions()
                        // Pay actions follow the same mapping as load actions: each is built on
                        // its own and appended in list order.
                        details.redemptionRequirements.payActions
                            .takeIf { it.isNotEmpty() }
                            ?.map { action ->
                                PayAction.newBuilder().apply {
                                    code = action.code.name
                                    action.amount?.let { actionAmount ->
                                        amount = actionAmount.value.toString()
                                        currency = actionAmount.currency.name
                                    } ?: run {
                                        clearAmount()
                                        clearCurrency()
                                    }
                                    done = action.done
                                }.build()
                            }
                            ?.forEach { addPayActions(it) }
                            ?: clearPayActions()
                    }.build()
                }.build()
            } ?: clearInfo()
        }.build()

        // The response is built in full before it is passed once to emitter.a for each subscribe
        // call.
        emitter.a(promoResponse)
    }
}
