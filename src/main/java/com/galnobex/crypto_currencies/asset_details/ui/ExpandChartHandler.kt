/*
 * Toggles the chart between normal and expanded by requesting user portrait or user landscape on
 * the host activity. It picks the direction from the orientation the view model last recorded, and
 * only expanding is logged to analytics.
 */
package com.galnobex.crypto_currencies.asset_details.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import app.crypto.trade.CryptoTradeAnalytics

internal class ExpandChartHandler(
    private val fragment: CryptoAssetDetailsFragment,
) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity()
        fragment.viewModel.apply {
            if (orientation.value == Configuration.ORIENTATION_LANDSCAPE) {
                // The orientation flow is not set here; it changes when the fragment's
                // onConfigurationChanged reports the new orientation.
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
            } else {
                analyticsLogger.log(
                    CryptoTradeAnalytics.buildEvent(
                        "Crypto Asset Details Chart Expanded",
                        mapOf(
                            "crypto_asset" to (symbol ?: "")
                        )
                    )
                )
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            }
        }
    }
}
