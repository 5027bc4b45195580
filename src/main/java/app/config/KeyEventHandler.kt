/*
 * Turns one key event into either inserted text or a mapped editing command on target, returning
 * whether the event was consumed. Dead keys span two calls: the first stores a pending accent in
 * target.deadKeyState, and the next character combines with it. Commands run against a
 * PreparedSelection, and onValueChange fires only when text or selection actually changed.
 */
package app.config

import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.compose.ui.text.input.CommitTextCommand as TextCommit
import fieldstate.PreparedSelection
import keyinput.KeyEventTypes
import keyinput.KeyInput
import kotlin.jvm.internal.Ref

class KeyEventHandler(private val target: TextKeyInput) :
    Function1<KeyInput, Boolean> {
    override fun invoke(e: KeyInput): Boolean {
        val event = e.nativeEvent
        // Only key-down events carrying a unicode character produce text.
        val commit =
            if (event.action == KeyEvent.ACTION_DOWN && event.unicodeChar != 0) {
                val deadKeyState = target.deadKeyState
                val unicodeChar = event.unicodeChar
                // A dead key is held back and combined with the following character.
                val codePoint = if (unicodeChar and KeyCharacterMap.COMBINING_ACCENT != 0) {
                    // The mask strips the combining flag to keep the accent code point, and
                    // nothing is committed for this event.
                    deadKeyState.pendingCodePoint = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                    null
                } else {
                    val pendingCodePoint = deadKeyState.pendingCodePoint
                    if (pendingCodePoint != null) {
                        deadKeyState.pendingCodePoint = null
                        // getDeadChar returns 0 when no combined form exists, so the plain
                        // character is committed and the accent is dropped. The pending state is
                        // cleared either way.
                        KeyCharacterMap.getDeadChar(pendingCodePoint, unicodeChar)
                            .takeUnless { it == 0 }
                            ?: unicodeChar
                    } else {
                        unicodeChar
                    }
                }
                codePoint?.let {
                    // appendCodePoint writes supplementary code points as a surrogate pair, and a
                    // cursor position of 1 places the cursor after the inserted text.
                    TextCommit(StringBuilder().appendCodePoint(it).toString(), 1)
                }
            } else {
                null
            }

        val selectionState = target.selectionState
        val editable = target.editable
        var eventHandled = false
        if (commit != null) {
            // A produced character is reported as unhandled when the field is not editable.
            eventHandled = if (editable) {
                target.applyCommands(listOf(commit))
                selectionState.cachedOffset = null
                true
            } else {
                false
            }
        } else if (KeyEventTypes.typeOf(event) == 2) {
            val command = target.keyMapping.map(event)
            // Text-editing commands are skipped on non-editable fields, while other commands still
            // run.
            if (command != null && (!command.editsText || editable)) {
                // consumed starts true, and the method returns whatever value it holds after the
                // action runs.
                val consumed = Ref.BooleanRef()
                consumed.element = true
                val action = KeyCommandAction(command, target, consumed)
                val layoutResult = target.state.layoutResult()
                val value = target.value
                val offsetMapping = target.offsetMapping
                val preparedSelection = PreparedSelection(value, offsetMapping, layoutResult, selectionState)
                action.invoke(preparedSelection)
                if (preparedSelection.selection != value.selection || preparedSelection.text != value.text) {
                    // Copying from initialValue keeps its remaining fields and replaces only the
                    // text and selection.
                    val newValue = preparedSelection.initialValue.copy(preparedSelection.text, preparedSelection.selection)
                    target.onValueChange.invoke(newValue)
                }
                // Set after every mapped command, even when nothing changed.
                target.undoHistory?.forceSnapshot = true
                eventHandled = consumed.element
            }
        }

        return eventHandled
    }
}
