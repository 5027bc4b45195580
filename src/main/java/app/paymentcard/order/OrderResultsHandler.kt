/*
 * Turns fragment results from each step of the physical card order into OrderFlowEvents published
 * through one LiveData. The address step stores the address and fee. The PIN step combines them
 * with the PIN into ConfirmOrder, so it only emits if an address result arrived first. The order
 * step stores the card. The finished step emits OrderCompleted with that card or a newer one.
 */
package app.paymentcard.order

import android.os.Bundle
import androidx.lifecycle.LiveData
import app.livedata3.LatestValueLiveData
import com.galnobex.domain.money.Money
import com.galnobex.payment_cards.data.network.contract.PaymentCardResponse
import com.galnobex.payment_cards.domain.model.OrderPhysicalCardDetails
import com.galnobex.payment_cards.veltanex.domain.PhysicalCardDeliveryAddress
import org.parceler.Parcels

class OrderResultsHandler: OrderResultsSource {

    /**
     * These are the request keys this handler answers; hasResultFor's branches match the same four
     * strings.
     */
    private val resultKeys = setOf(
        "result-key-delivery-address",
        "result-key-pin",
        "result-key-order",
        "result-key-order-finished"
    )

    /**
     * These values persist between results: the address step sets them and the PIN step reads
     * them.
     */
    var deliveryAddress: PhysicalCardDeliveryAddress? = null
    var deliveryFee: Money? = null

    /** The confirmation step hands the ordered card on with its result; the finished step's result closes the flow with it. */
    var orderedCard: PaymentCardResponse? = null

    private val results = LatestValueLiveData<OrderFlowEvent>()

    override fun getResultLiveData(): LiveData<OrderFlowEvent> = results

    override fun getResultKeys(): Set<String> = resultKeys

    override fun hasResultFor(bundle: Bundle, requestKey: String): Boolean {

        when (requestKey) {

            "result-key-delivery-address" -> {

                deliveryAddress = bundle.getParcelable("delivery-address")
                deliveryFee = bundle.getSerializable("fee") as Money
                results.emit(OrderFlowEvent.AddressEntered)

                return true
            }

            "result-key-pin" -> {

                // If no address is stored yet, the result is consumed but nothing is emitted. The
                // same silent return happens when the PIN or the fee is missing.
                val address = deliveryAddress ?: return true

                val orderDetails =
                    OrderPhysicalCardDetails(
                        address.city,
                        address.country.name,
                        address.zipCode,
                        address.addressLine1,
                        address.addressLine2,
                        bundle.getString("pin") ?: return true
                    )

                results.emit(OrderFlowEvent.ConfirmOrder(
                    orderPhysicalCardDetails = orderDetails,
                    deliveryFee = deliveryFee ?: return true
                ))

                return true
            }

            "result-key-order" -> {

                // The card is stored rather than sent, because OrderStarted carries no card. The
                // finished step falls back to this stored card.
                orderedCard = Parcels.unwrap(bundle.getParcelable("ordered-card"))
                results.emit(OrderFlowEvent.OrderStarted)

                return true
            }

            "result-key-order-finished" -> {

                // A card carried in this result takes precedence. If it unwraps to null, the card
                // stored by the order step is used instead, and that may also be null.
                val paymentCard: PaymentCardResponse? = Parcels.unwrap(bundle.getParcelable("ordered-card")) ?: orderedCard

                results.emit(OrderFlowEvent.OrderCompleted(paymentCard))

                return true
            }
        }

        // An unrecognized key returns false, telling the caller this handler did not consume the
        // result.
        return false
    }
}
