package com.galnobex.crypto_currencies.asset_details.ui

internal class RegisterBuyActionHandler(
    private val fragment: CryptoAssetDetailsFragment,
) : () -> Unit {
    override fun invoke() {
        // Buy is routed through daldaLixDelegate rather than opened directly; sell has no such
        // step.
        fragment.daldaLixDelegate.post(OpenBuyClickHandler(fragment))
    }
}
