package app.priderel

import com.galnobex.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Maps notes text to a length error message, or null: 500 characters pass, 501 give the error.
 */
fun NotesValidationFlow(source: Flow<String?>, viewModel: EditLoyaltyCardViewModel): Flow<String?> = source.map { value ->
    if (value != null && value.length > 500) viewModel.resourceManager.getString(R.string.loyalty_card_notes_length_error) else null
}

/**
 * Maps barcode text to an error message when it is whitespace only ("" passes), or null.
 */
fun BarcodeValidationFlow(source: Flow<String?>, viewModel: EditLoyaltyCardViewModel): Flow<String?> = source.map { value ->
    if (value != null && value.isNotEmpty() && value.all { it.isWhitespace() }) {
        viewModel.resourceManager.getString(R.string.card_barcode_error_only_whitespaces)
    } else {
        null
    }
}

/**
 * Collects both shared validation flows for as long as the view model's scope lives, which keeps
 * their upstreams running.
 */
class ValidationFlowsCollector(
    private val notesFlow: SharedFlow<String?>,
    private val barcodeFlow: SharedFlow<String?>,
    private val viewModel: EditLoyaltyCardViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        merge(notesFlow, barcodeFlow).collect()
    }
}
