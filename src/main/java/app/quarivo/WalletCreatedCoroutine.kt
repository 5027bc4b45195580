/*
 * Reruns initQuariVo with the card details the view model last stored or restored, and does
 * nothing if any of the four is null.
 */
package app.quarivo

suspend fun WalletCreatedCoroutine(viewModel: QuariVoViewModel) {
    val cardToken = viewModel.cardToken ?: return
    val cardProcessor = viewModel.cardProcessor ?: return
    val fpanLast4 = viewModel.fpanLast4 ?: return
    val cardHolderNames = viewModel.cardHolderNames ?: return
    viewModel.initQuariVo(cardToken, cardProcessor, fpanLast4, cardHolderNames)
}
