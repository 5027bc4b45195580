package app.config

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import fieldstate.SelectionState

/** A text field's key-input side: its value, state and the callbacks key events feed. */
class TextKeyInput(
    val state: LayoutState,
    val selectionState: SelectionState,
    var value: TextFieldValue,
    val editable: Boolean,
    val offsetMapping: OffsetMapping,
    val onValueChange: (TextFieldValue) -> Unit,
    val applyCommands: (List<EditCommand>) -> Unit,
    val undoHistory: UndoHistory? = null,
    val keyMapping: KeyMapping = KeyMapping(),
    val deadKeyState: DeadKeyState = DeadKeyState()
) {
    /** The field's last text layout, null before the first layout. */
    class LayoutState(var layout: TextLayoutResult? = null) {
        fun layoutResult(): TextLayoutResult? = layout
    }

    /** Undo history; [forceSnapshot] makes the next change start a new undo step. */
    class UndoHistory {
        var forceSnapshot: Boolean = false
    }
}
