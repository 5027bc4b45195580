/*
 * Hands the loaded asset to the caller under the "crypto-asset-details-open-buy" key without
 * closing this screen, and does nothing while the asset is still null.
 */
package com.galnobex.crypto_currencies.asset_details.ui

import androidx.core.os.bundleOf
import navigation.setScreenResult

internal class OpenBuyClickHandler(
    private val fragment: CryptoAssetDetailsFragment,
) : () -> Unit {
    override fun invoke() {
        val ticker = fragment.viewModel.asset.value ?: return
        setScreenResult(
            bundleOf("crypto-currency-asset" to ticker),
            fragment,
            "crypto-asset-details-open-buy"
        )
    }
}
