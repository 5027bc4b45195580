/*
 * Function object that unpacks a five-field ProvisioningData value and passes the fields to the
 * fragment's phyreGPayLauncher in the order token, wallet, network, name, last four, converting
 * the card processor into a card network.
 */
package app.payment.observers

import app.either2.ProvisioningData
import app.gpay.CardNetwork
import com.galnobex.domain.payments.cards.model.CardProcessor
import com.galnobex.gpay.GPayQuariVoLauncher

class QuariVoHandler(private val fragment: PaymentCardsFragment) :
    (ProvisioningData<String, String, CardProcessor, String, String>) -> Unit {
    override fun invoke(p1: ProvisioningData<String, String, CardProcessor, String, String>) {
        val cardToken = p1.first
        val walletId = p1.second
        val cardProcessor = p1.third
        val displayName = p1.fourth
        val lastFour = p1.fifth

        val launcher: GPayQuariVoLauncher = fragment.phyreGPayLauncher
        // The processor's name must exactly match a CardNetwork constant, otherwise valueOf
        // throws.
        launcher.launch(cardToken, walletId, CardNetwork.valueOf(cardProcessor.name), displayName, lastFour)

    }

}
