/*
 * Header state of the crypto screens: a placeholder while data loads, then ToolbarData made from a
 * CryptoAsset by a fresh AssetValueFormatCoroutine. The trailing button is enabled only when the
 * screen was opened from a currency, and the leading button only when the balance is positive.
 */
package app.ui.payment

import app.assetdetails.AssetValueFormatCoroutine
import app.image.ImageSource
import com.galnobex.crypto_currencies.domain.model.CryptoAsset

/** Header of the crypto screens: icon, title, amount and whether its two buttons are enabled. */
sealed interface ToolbarState {
    val icon: ImageSource
    val title: String
    val isTrailingButtonEnabled: Boolean
    val isLeadingButtonEnabled: Boolean

    /** Shown while the data loads. */
    object EmptyToolbarState : ToolbarState {
        override val icon: ImageSource = ImageSource.Empty
        override val title = ""
        override val isTrailingButtonEnabled = false
        override val isLeadingButtonEnabled = false
    }

    data class ToolbarData(
        override val icon: ImageSource,
        val amount: String,
        val currency: String,
        override val title: String,
        val openedFromCurrency: Boolean,
        val hasPositiveBalance: Boolean
    ) : ToolbarState {
        override val isTrailingButtonEnabled get() = openedFromCurrency
        override val isLeadingButtonEnabled get() = hasPositiveBalance
    }
}

/**
 * Suspends while a new AssetValueFormatCoroutine is invoked with this asset.
 */
suspend fun CryptoAsset.toToolbarState(): ToolbarState = AssetValueFormatCoroutine()(this)
