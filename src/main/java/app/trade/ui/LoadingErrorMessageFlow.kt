/*
 * Maps a flow of Either results to a flow of optional messages. An element with a left value
 * yields the localized data-loading error string, and any other element yields null. Collection is
 * delegated to LoadingErrorCollector, which emits one message for each source element.
 */
package app.trade.ui

import app.either.leftOrNull
import app.either2.Either
import com.galnobex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult

class LoadingErrorMessageFlow(

    private val source: Flow<Either<*, *>>,

    private val viewModel: TradeCryptoViewModelBase

) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {

        source.collect(LoadingErrorCollector(collector, viewModel))
    }

    class LoadingErrorCollector<T>(

        private val collector: FlowCollector<String?>,

        private val viewModel: TradeCryptoViewModelBase

    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {

            val source = value as Either<*, *>
            // The left content must be an ApiResult or null for this cast to succeed.
            val leftValue = source.leftOrNull() as ApiResult<*>?
            val apiError = leftValue
            val errorMessage = if (apiError != null) {
                viewModel.resourceManager.getString(R.string.crypto_data_loading_error_message)
            } else null
            collector.emit(errorMessage)

        }

    }
}
