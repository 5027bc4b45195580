/*
 * Hides the asset bottom sheet, then passes the chosen asset to the buy or sell callback that
 * matches the sheet's operation. A null operation only hides the sheet. AssetActionCoroutine holds
 * the same arguments as a suspend function over CoroutineScope, so it can be handed to `launch`,
 * and it ignores the scope it receives.
 */
package com.galnobex.crypto_currencies.dashboard.ui

import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import designsystem.AppScaffoldState

internal suspend fun assetAction(
    stateHolder: AppScaffoldState<OperationType>,
    operation: OperationType?,
    onAssetBuyClick: (CryptoAsset) -> Unit,
    asset: CryptoAsset,
    onAssetSellClick: (CryptoAsset) -> Unit
) {
    // The sheet is hidden first, so the callback runs only after this call returns.
    stateHolder.bottomSheetState.hide()
    if (operation != null) {
        when (operation) {
            OperationType.Buy -> onAssetBuyClick(asset)
            OperationType.Sell -> onAssetSellClick(asset)
        }
    }
}

/** The coroutine an asset click launches: runs [assetAction] for the operation the sheet shows. */
class AssetActionCoroutine(
    private val stateHolder: AppScaffoldState<OperationType>,
    private val operation: OperationType?,
    private val onAssetBuyClick: (CryptoAsset) -> Unit,
    private val asset: CryptoAsset,
    private val onAssetSellClick: (CryptoAsset) -> Unit
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is unused, and all work is delegated to assetAction with the captured
     * values.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        assetAction(stateHolder, operation, onAssetBuyClick, asset, onAssetSellClick)
}
