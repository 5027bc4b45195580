/*
 * Maps a virtual-card fee response to its fee Money, as a function object for passing to mapping
 * calls.
 */
package app.cards.virtual

import com.galnobex.domain.money.Money
import com.galnobex.payment_cards.data.network.contract.OrderVirtualCardFeeResponse

object FeeSelector : (OrderVirtualCardFeeResponse) -> Money {
    override fun invoke(feeResponse: OrderVirtualCardFeeResponse): Money {
        return feeResponse.fee
    }
}
