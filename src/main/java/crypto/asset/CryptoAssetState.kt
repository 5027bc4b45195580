/*
 * Models a row as either loading (Empty) or holding CryptoAssetItemData.
 */
package crypto.asset

sealed interface CryptoAssetState {
    object Empty : CryptoAssetState
    data class Data(val value: CryptoAssetItemData) : CryptoAssetState
}
