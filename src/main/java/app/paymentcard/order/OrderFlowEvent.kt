/*
 * Events the physical card order flow reports as its steps return results. They cover the address
 * being entered, the order being confirmed with its details and delivery fee, the order starting,
 * and the order completing with an optional card.
 */
package app.paymentcard.order

import com.galnobex.domain.money.Money
import com.galnobex.payment_cards.data.network.contract.PaymentCardResponse
import com.galnobex.payment_cards.domain.model.OrderPhysicalCardDetails

sealed class OrderFlowEvent {
    object AddressEntered: OrderFlowEvent()
    object OrderStarted: OrderFlowEvent()
    data class ConfirmOrder(
        val orderPhysicalCardDetails: OrderPhysicalCardDetails,
        val deliveryFee: Money
    ) : OrderFlowEvent()

    /**
     * card is null when neither the finished step's result nor the earlier order step supplied a
     * card.
     */
    data class OrderCompleted(val card: PaymentCardResponse?) : OrderFlowEvent()
}
