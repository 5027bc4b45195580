package app.payment.observers

import app.gpay.CardNetwork
import app.either2.ProvisioningData

class GPayProvisioningAction(private val fragment: PaymentCardsFragment) :
    (ProvisioningData) -> Unit {

    override fun invoke(data: ProvisioningData) {
        // Destructuring is positional, so this order must match ProvisioningData's components.
        val (publicId, billingAddress, cardNetwork, provisioningToken, last4) = data
        fragment.phyreGPayLauncher.launch(
            debitCardPublicId = publicId,
            billingAddress = billingAddress,
            cardNetwork = CardNetwork.valueOf(cardNetwork.name),
            provisioningToken = provisioningToken,
            cardLast4 = last4
        )
    }
}
