/*
 * A composable entry point that collects the fragment view model's flows as Compose State. It
 * passes them into CryptoCurrenciesDashboardScreen together with click handlers built around the
 * fragment or its view model. The handlers are created anew on each invocation.
 */
package com.galnobex.crypto_currencies.dashboard.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

internal class DashboardContentLambda(
    private val fragment: CryptoCurrenciesDashboardFragment
) {

    @Composable
    operator fun invoke() {
        // Each collected State triggers recomposition when its flow emits.
        val state = fragment.viewModel.dashboardState.collectAsState()
        val buyAssetsState = fragment.viewModel.assetItems.collectAsState()
        // The sell picker's list comes from feeItems, and the buy list comes from assetItems.
        val sellAssetsState = fragment.viewModel.feeItems.collectAsState()
        val errorState = fragment.viewModel.errorMessage.collectAsState()

        CryptoCurrenciesDashboardScreen(
            state = state,
            buyAssets = buyAssetsState,
            sellAssets = sellAssetsState,
            dataErrorState = errorState,
            kycVerificationEnsuredLauncher = fragment.kycVerification,
            onAssetBuyClick = OpenBuyDetailsHandler(fragment),
            onAssetSellClick = OpenSellDetailsHandler(fragment),
            onBuyClick = BuyClickAction(fragment.viewModel),
            onSellClick = SellClickAction(fragment.viewModel),
            onNavigationBackClick = BackPressHandler(fragment),
            onAssetClick = CryptoSelectedHandler(fragment),
            onBottomSheetPriceInfoClick = VolumeFeeDialogHandler(
                fragment
            )
        )
    }
}
