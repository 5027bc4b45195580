/*
 * Binds one asset item to a click callback, so calling it passes that item's asset to onItemClick.
 */
package com.galnobex.crypto_currencies.dashboard.ui

import com.galnobex.crypto_currencies.domain.model.CryptoAsset

class ItemClickAction(private val onItemClick: (CryptoAsset) -> Unit, private val item: AssetItem) : (() -> Unit) {
    override fun invoke() {
        onItemClick(item.asset)
    }

}
