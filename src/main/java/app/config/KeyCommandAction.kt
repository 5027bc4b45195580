/*
 * Runs one navigation or deletion key command on a PreparedSelection. It reads the selection's min
 * and max, so a backwards selection is handled like a forward one, and writes back new text and a
 * caret or full selection.
 */
package app.config

import androidx.compose.ui.text.TextRange
import fieldstate.PreparedSelection
import kotlin.jvm.internal.Ref

/** Applies one key command to the prepared selection; clears [consumed] when the command does not apply. */
class KeyCommandAction(
    private val command: KeyCommand,
    private val target: TextKeyInput,
    private val consumed: Ref.BooleanRef
) : Function1<PreparedSelection, Unit> {
    override fun invoke(p: PreparedSelection) {
        val text = p.text
        val start = p.selection.min
        val end = p.selection.max
        when (command) {
            // A range collapses to its start; a bare caret steps back one, held at 0, e.g. caret 0
            // stays 0.
            KeyCommand.LEFT_CHAR -> p.selection = TextRange(if (start != end) start else (start - 1).coerceAtLeast(0))
            KeyCommand.RIGHT_CHAR -> p.selection = TextRange(if (start != end) end else (end + 1).coerceAtMost(text.length))
            KeyCommand.LINE_START -> p.selection = TextRange(0)
            KeyCommand.LINE_END -> p.selection = TextRange(text.length)
            KeyCommand.SELECT_ALL -> p.selection = TextRange(0, text.length)
            KeyCommand.DELETE_PREV_CHAR -> {
                // A range is deleted whole; a bare caret removes the character before it, e.g.
                // caret 3 removes 2..3 and leaves the caret at 2, while at 0 nothing is removed.
                val from = if (start != end) start else (start - 1).coerceAtLeast(0)
                p.text = text.removeRange(from, end)
                p.selection = TextRange(from)
            }
            KeyCommand.DELETE_NEXT_CHAR -> {
                // Mirrors the backward delete: a bare caret at the end removes nothing.
                val to = if (start != end) end else (end + 1).coerceAtMost(text.length)
                p.text = text.removeRange(start, to)
                p.selection = TextRange(start)
            }
            KeyCommand.NEW_LINE, KeyCommand.TAB -> consumed.element = false
        }
    }
}
