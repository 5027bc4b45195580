/*
 * Collects the view model's repository asset stream into a GetAssetFlowCollector that writes to
 * the view model's chartLoadEvents for this one symbol, suspending until that stream completes.
 */
package app.assetdetails

import com.galnobex.crypto_currencies.asset_details.ui.CryptoAssetDetailsViewModel
import crypto.usecases.GetAssetFlowCollector

internal class AssetLoader(
    private val viewModel: CryptoAssetDetailsViewModel,
    private val symbol: String,
) {
    suspend operator fun invoke() {
        val useCase = viewModel.getCryptoAssetsUseCase
        useCase.repository.observeAssets()
            .collect(
                GetAssetFlowCollector(viewModel.chartLoadEvents, null, symbol)
            )
    }
}
