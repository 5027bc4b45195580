/*
 * Maps a payment card response to a list item. Physical cards become Active, carrying any fetched
 * number, expiry and CVC2, or Inactive. Virtual cards carry only the masked number.
 */
package cardlist

import android.melon.com.database.core.CoreUtils
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.gpay.GPayCardStatus
import com.galnobex.payment_cards.data.network.contract.PaymentCardDetailsResponse
import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData
import com.galnobex.payment_cards.ui.cards_list.item.ExistingVirtualCardListItemData

fun PaymentCardDataResponse.toExistingCardListItem(
    cardDetails: PaymentCardDetailsResponse?,
    provisioningTokenStatus: GPayCardStatus
): ExistingPhysicalCardListItemData {
    // The when has no else branch, so every status must be listed; all statuses except INACTIVE,
    // including BLOCKED and EXPIRED, give an Active item.
    return when (status) {
        PaymentCardDataResponse.Status.ACTIVE,
        PaymentCardDataResponse.Status.BLOCKED,
        PaymentCardDataResponse.Status.ALREADY_CREATED,
        PaymentCardDataResponse.Status.BALANCE_ZERO,
        PaymentCardDataResponse.Status.NOT_EXISTING_CARD,
        PaymentCardDataResponse.Status.EXPIRED -> {
            // When cardDetails is null, number, expiry and CVC2 are all null, and the Active item
            // is still built.
            val cardNumber = cardDetails?.number
            // Expiry date in "month/year" form
            val cardDateAndCvv = cardDetails?.let {
                CoreUtils.concatTriple(it.month, "/", it.year)
            }
            val cardCvc2 = cardDetails?.cvc2
            ExistingPhysicalCardListItemData.Active(
                this,
                cardNumber,
                cardDateAndCvv,
                cardCvc2,
                provisioningTokenStatus
            )
        }
        PaymentCardDataResponse.Status.INACTIVE -> {
            ExistingPhysicalCardListItemData.Inactive(this, provisioningTokenStatus)
        }
    }
}

fun PaymentCardDataResponse.toMaskedCardListItem(
    provisioningTokenStatus: GPayCardStatus
): ExistingVirtualCardListItemData {
    // Only the masked number and the response itself carry card data; the three detail positions
    // stay null.
    return ExistingVirtualCardListItemData(
        maskedNumber,
        null,
        null,
        null,
        this,
        provisioningTokenStatus
    )
}
