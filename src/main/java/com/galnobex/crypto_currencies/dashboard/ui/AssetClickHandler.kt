/*
 * Turns a click on a crypto asset into a coroutine: each call launches an AssetActionCoroutine in
 * the given scope, handing it the sheet state, the optional operation type, the asset and both
 * callbacks.
 */
package com.galnobex.crypto_currencies.dashboard.ui

import app.bottomsheet.SheetScaffoldData
import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AssetClickHandler(
    private val scope: CoroutineScope,
    private val state: SheetScaffoldData<OperationType>,
    private val operationType: OperationType?,
    private val onAssetSelected: (CryptoAsset) -> Unit,
    private val onAssetDetails: (CryptoAsset) -> Unit
) : (CryptoAsset) -> Unit {
    override fun invoke(asset: CryptoAsset) {
        scope.launch(block = AssetActionCoroutine(state, operationType, onAssetSelected, asset, onAssetDetails))
    }
}
