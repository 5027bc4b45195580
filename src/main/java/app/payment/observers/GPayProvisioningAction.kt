/*
 * Starts GPay provisioning by unpacking a five-part ProvisioningData and passing its parts to the
 * fragment's phyreGPayLauncher.
 */
package app.payment.observers

import app.gpay.CardNetwork
import app.either2.ProvisioningData
import com.galnobex.domain.payments.cards.model.CardProcessor

class GPayProvisioningAction(private val fragment: PaymentCardsFragment) :
    (ProvisioningData<String, String, CardProcessor, String, String>) -> Unit {

    override fun invoke(data: ProvisioningData<String, String, CardProcessor, String, String>) {
        val (publicId, billingAddress, cardNetwork, provisioningToken, last4) = data
        // The processor is mapped to CardNetwork by constant name, and valueOf throws
        // IllegalArgumentException when no constant matches.
        fragment.phyreGPayLauncher.launch(
            publicId,
            billingAddress,
            CardNetwork.valueOf(cardNetwork.name),
            provisioningToken,
            last4
        )
    }
}
