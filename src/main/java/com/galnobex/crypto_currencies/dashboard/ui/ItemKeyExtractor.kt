/*
 * Keys each list item by its symbol and ignores the index, so items with the same symbol share a
 * key.
 */
package com.galnobex.crypto_currencies.dashboard.ui

object ItemKeyExtractor : ((Int, AssetItem) -> Any) {
    override fun invoke(index: Int, item: AssetItem): Any = item.symbol
}
