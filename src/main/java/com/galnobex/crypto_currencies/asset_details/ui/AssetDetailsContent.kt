/*
 * Renders the crypto asset details screen from the fragment's view model and turns user actions
 * into fragment handlers or view model calls. Each piece of view model LiveData is passed through
 * observeAsState, so the screen recomposes when any of them changes. Most callbacks come from the
 * fragment's register methods, and active-order retries go straight to the view model. The see-all
 * action logs an analytics event first and only then may hand an OpenFullHistory result to the
 * fragment. The fragment's viewModel and navArgs must be readable whenever invoke runs.
 */
package com.galnobex.crypto_currencies.asset_details.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import app.assetdetails.CryptoAssetDetailsScreen
import app.crypto.trade.CryptoTradeAnalytics

class AssetDetailsContent(
    private val fragment: CryptoAssetDetailsFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CryptoAssetDetailsScreen(
            modifier = Modifier.fillMaxSize().systemBarsPadding(),
            orientation = fragment.viewModel.orientation.observeAsState(),
            cryptoCurrencyName = fragment.navArgs.value.cryptoCurrencyName,
            uiState = fragment.viewModel.uiState.observeAsState(),
            chartData = fragment.viewModel.chartData.observeAsState(),
            selectedAsset = fragment.viewModel.selectedAsset.observeAsState(),
            chartState = fragment.viewModel.chartState.observeAsState(),
            onBuyClick = fragment.registerBuyActionHandler(),
            onSellClick = fragment.registerSellActionHandler(),
            onPeriodSelected = fragment.registerChartPeriodSelectedHandler(),
            onRetryChartLoading = fragment.registerChartRetryFunction(),
            onFullScreenChartExpand = fragment.registerChartExpandHandler(),
            onActiveOrderClick = fragment.registerOrderDetailsClickHandler(),
            onActiveOrdersRetryClick = fragment.viewModel::onOrdersRetryClick,
            onSeeAllClick = {
                val viewModel = fragment.viewModel
                viewModel.analyticsLogger.writeLog(
                    CryptoTradeAnalytics.buildEvent(
                        "Crypto Orders See All Initiated",
                        mapOf("crypto_asset" to (viewModel.cryptoAsset ?: ""))
                    )
                )
                fragment.viewModel.cryptoAsset?.let {
                    fragment.deliverResult(CryptoAssetDetailsFragment.Result.OpenFullHistory(it))
                }
            },
            onBackPress = { fragment.requireActivity().onBackPressed() },
        )
    }
}
