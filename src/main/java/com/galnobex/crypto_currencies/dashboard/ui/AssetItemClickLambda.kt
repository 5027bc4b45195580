package com.galnobex.crypto_currencies.dashboard.ui

/**
 * Click on one crypto card: hands the card's item to the list's callback, if there is one.
 */
class AssetItemClickLambda(private val onCardClick: ((AssetItem?) -> Unit)?, private val item: AssetItem) : () -> Unit {
    override fun invoke() {
        onCardClick?.invoke(item)
    }
}
