/*
 * Translates fragment results from the crypto-currencies screens into NavResult events. As a
 * ViewModel it outlives the host fragment's views. The host registers a listener for every key
 * from getResultKeys and passes each bundle to hasResultFor. A recognised key reads its expected
 * extras, sends one event through navResults and returns true; the host observes getResultLiveData
 * and does the navigation.
 */
package com.galnobex.crypto_currencies.navigation

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.livedata2.SingleEventMutableLiveData
import com.galnobex.crypto_currencies.asset_details.ui.CryptoAssetDetailsFragment
import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import com.galnobex.crypto_currencies.domain.model.CryptoOrder
import navigation.NavResultSource

internal class CryptoCurrenciesNavRouter: ViewModel(), NavResultSource<NavResult> {
    /**
     * This is the only place events are sent; it is handed out typed as LiveData so the host
     * observes it.
     */
    private val navResults = SingleEventMutableLiveData<NavResult>()

    override fun getResultLiveData(): LiveData<NavResult> {
        return navResults
    }

    /**
     * Returns false for unknown keys and when an optional parcelable is absent; string and asset
     * extras are unwrapped with !!, so a missing one throws NullPointerException instead.
     */
    override fun hasResultFor(bundle: Bundle, requestKey: String): Boolean {
        return when (requestKey) {
            "crypto-currencies-dashboard" -> {
                // For example, crypto-symbol "BTC" and crypto-name "Bitcoin" become
                // OpenAssetDetails("BTC", "Bitcoin"), whose constructor takes the symbol before
                // the name.
                val symbol = bundle.getString("crypto-symbol")!!
                val name = bundle.getString("crypto-name")!!
                navResults.sendEvent(NavResult.OpenAssetDetails(symbol, name))
                true
            }
            "crypto-asset-details" -> {
                val encodedResult =
                    bundle.getParcelable<CryptoAssetDetailsFragment.Result>("crypto-asset-details-result")
                        ?: return false
                // One parcelable carries two requests: full history maps to the order list for its
                // symbol, and a chosen order maps straight to that order's details.
                val result = when (encodedResult) {
                    is CryptoAssetDetailsFragment.Result.OpenFullHistory ->
                        NavResult.OpenCryptoOrders(encodedResult.symbol)
                    is CryptoAssetDetailsFragment.Result.OpenOrderDetails ->
                        NavResult.OpenCryptoOrderDetails(encodedResult.order)
                }
                navResults.sendEvent(result)
                true
            }
            "crypto-asset-details-open-buy" -> {
                val asset = bundle.getParcelable<CryptoAsset>("crypto-currency-asset")!!
                navResults.sendEvent(NavResult.OpenDashboardBuyCrypto(asset))
                true
            }
            "crypto-asset-details-open-sell" -> {
                val asset = bundle.getParcelable<CryptoAsset>("crypto-currency-asset")!!
                navResults.sendEvent(
                    NavResult.OpenDashboardSellCrypto(asset)
                )
                true
            }
            "buy-crypto" -> {
                // Buy and sell screens, like the dashboard, hand back a symbol and name and lead
                // to asset details.
                val name = bundle.getString("crypto-name")!!
                val symbol = bundle.getString("crypto-symbol")!!
                navResults.sendEvent(NavResult.OpenAssetDetails(symbol, name))
                true
            }
            "sell-crypto" -> {
                val name = bundle.getString("crypto-name")!!
                val symbol = bundle.getString("crypto-symbol")!!
                navResults.sendEvent(NavResult.OpenAssetDetails(symbol, name))
                true
            }
            "crypto-asset-details-open-orders" -> {
                val symbol = bundle.getString("crypto-symbol")!!
                navResults.sendEvent(NavResult.OpenCryptoOrders(symbol))
                true
            }
            "crypto-list-orders" -> {
                // A missing selected order returns false without sending any event.
                val order = bundle.getParcelable<CryptoOrder>("crypto-selected-order")
                    ?: return false
                navResults.sendEvent(NavResult.OpenCryptoOrderDetails(order))
                true
            }
            else -> false
        }
    }

    override fun getResultKeys(): Set<String> {
        return ROUTES
    }

    companion object {
        /**
         * setOf keeps one copy of each repeated entry, so the set holds eight keys, each matching
         * a branch of hasResultFor.
         */
        private val ROUTES = setOf(
            "crypto-currencies-dashboard",
            "crypto-asset-details",
            "crypto-list-orders",
            "crypto-asset-details-open-buy",
            "crypto-asset-details-open-sell",
            "crypto-asset-details-open-orders",
            "crypto-asset-details-open-buy",
            "crypto-asset-details-open-sell",
            "buy-crypto",
            "sell-crypto",
        )
    }
}
