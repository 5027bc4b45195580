/*
 * Turns each notes value into the loyalty_card_notes_length_error message when it exceeds 500
 * characters, else null. Collection wraps the downstream collector in a NotesLengthEmitter, one
 * output per input.
 */
package addcard.viewmodel

import com.galnobex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotesLengthFlow(
    private val source: Flow<String?>,
    private val viewModel: AddLoyaltyCardViewModel
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(
            NotesLengthEmitter(
                downstream = collector,
                viewModel = viewModel
            )
        )
    }

    class NotesLengthEmitter(
        private val downstream: FlowCollector<String?>,
        private val viewModel: AddLoyaltyCardViewModel
    ) : FlowCollector<String?> {

        override suspend fun emit(value: String?) {
            // The limit is exclusive: length 500 maps to null, 501 to the error, and null to null;
            // length counts UTF-16 chars.
            val mapped = if (value != null && value.length > 500) {
                viewModel.resourceManager.getString(R.string.loyalty_card_notes_length_error)
            } else {
                null
            }
            downstream.emit(mapped)
        }
    }
}
