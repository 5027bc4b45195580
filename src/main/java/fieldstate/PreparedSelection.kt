package fieldstate

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

/** Text and selection of a field that key commands change before the new value is sent on. */
class PreparedSelection(
    val initialValue: TextFieldValue,
    val offsetMapping: OffsetMapping,
    val layoutResult: TextLayoutResult?,
    val selectionState: SelectionState
) {
    var text: String = initialValue.text
    var selection: TextRange = initialValue.selection
}
