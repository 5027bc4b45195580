/*
 * Maps each result of the source flow to a nullable message. A failure becomes the view model's
 * localized crypto data loading error string, and a success becomes null, so every source item
 * produces exactly one emission.
 */
package app.assetdetails

import app.either.leftOrNull
import app.either2.Either
import com.galnobex.R
import com.galnobex.crypto_currencies.asset_details.ui.CryptoAssetDetailsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult

internal class ErrorMessageFlow(
    private val source: Flow<Either<ApiResult<*>, *>>,
    private val viewModel: CryptoAssetDetailsViewModel,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect { result ->
            collector.emit(
                result.leftOrNull()
                    ?.let { viewModel.resourceManager.getString(R.string.crypto_data_loading_error_message) }
            )
        }
    }
}
