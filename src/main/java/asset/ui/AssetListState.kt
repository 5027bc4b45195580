/*
 * Either loaded asset items or a placeholder-row count, three by default.
 */
package asset.ui

import crypto.asset.CryptoAssetItemData

sealed interface AssetListState {
    data class Data(val items: List<CryptoAssetItemData>) : AssetListState

    data class Loading(val numberOfLoadingItems: Int = 3) : AssetListState
}
