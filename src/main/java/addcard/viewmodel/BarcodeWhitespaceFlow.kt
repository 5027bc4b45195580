/*
 * Turns each barcode text into an error message when it consists only of whitespace, and into null
 * otherwise. Collecting it collects the source through a BarcodeWhitespaceEmitter wrapping the
 * downstream collector, so each upstream value yields one downstream value.
 */
package addcard.viewmodel

import com.galnobex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BarcodeWhitespaceFlow(
    private val source: Flow<String?>,
    private val viewModel: AddLoyaltyCardViewModel
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(
            BarcodeWhitespaceEmitter(
                downstream = collector,
                viewModel = viewModel
            )
        )
    }

    class BarcodeWhitespaceEmitter(
        private val downstream: FlowCollector<String?>,
        private val viewModel: AddLoyaltyCardViewModel
    ) : FlowCollector<String?> {

        override suspend fun emit(value: String?) {
            // The isNotEmpty check is needed because all on an empty string is true; without it,
            // an empty value would map to the error instead of null.
            val mapped = if (
                value != null &&
                value.isNotEmpty() &&
                value.all { it.isWhitespace() }
            ) {
                viewModel.resourceManager.getString(R.string.card_barcode_error_only_whitespaces)
            } else {
                null
            }
            downstream.emit(mapped)
        }
    }
}
