/*
 * Exposes the view model's token-status check and push provisioning flow as a top-level suspend
 * function that takes the card details.
 */
package app.quarivo

import app.gpay.CardNetwork

/**
 * Forwards its arguments unchanged to initQuariVo.
 */
suspend fun ProvisioningInitCoroutine(
    viewModel: QuariVoViewModel,
    cardToken: String,
    cardProcessor: CardNetwork,
    fpanLast4: String,
    cardHolderNames: String
) {
    viewModel.initQuariVo(
        cardToken,
        cardProcessor,
        fpanLast4,
        cardHolderNames
    )
}
