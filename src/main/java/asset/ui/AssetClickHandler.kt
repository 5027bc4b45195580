/*
 * Adapts a click callback: invoking it passes the asset's symbol and name.
 */
package asset.ui

import crypto.asset.CryptoAssetItemData

internal class AssetClickHandler(
    private val onAssetClick: (String, String) -> Unit,
    private val asset: CryptoAssetItemData
) : () -> Unit {
    override fun invoke() {
        onAssetClick(asset.symbol, asset.name)
    }
}
