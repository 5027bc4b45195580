/*
 * Fills an open dropdown menu by emitting one entry through f1.b_2.b for each item in items, in
 * list order. Each entry's click handler is a DismissAndSelectLambda bound to the shared expanded
 * state, the selection callback and that item, and its content is
 * DropdownMenuItemComposable(item).
 */
package app.issuecard.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import l1.*
import androidx.compose.foundation.layout.ColumnScope
import kotlin.jvm.internal.Lambda

class DropdownItemsContent(
    private val items: List<DropdownItem>,
    private val expanded: MutableState<Boolean>,
    private val onItemSelected: (DropdownItem) -> Unit,
    changed: Int
) : Lambda<Unit>(3),
    Function3<ColumnScope, l1.h_2, Int, Unit> {
    override fun invoke(
        columnScope: ColumnScope,
        composer: l1.h_2,
        intValue: Int
    ) {
        // The mask 0x51 keeps bits 0, 4 and 6, and the test passes only when bit 4 alone is set
        // among them. For example, intValue 0x10 passes, while 0x11 or 0x50 do not. When it passes
        // and composer.i() is true, the loop is skipped.
        if ((intValue and 0x51) == 16 && composer.i()) {
            composer.E()
        } else {
            for (item in items) {
                composer.u(1618982084)
                val expanded = expanded
                val expandedChanged = composer.J(expanded)
                val onItemSelected = onItemSelected
                // The checks are joined with a non-short-circuit or, so composer.J runs for
                // expanded, onItemSelected and item on every pass, even once one of them reports a
                // change.
                val invalid = expandedChanged or composer.J(onItemSelected) or composer.J(item)
                var onClick = composer.v()
                // Rebuild the remembered click handler only when one of its inputs changed
                if (invalid || onClick === l1.h_2.a_2.a) {
                    onClick = DismissAndSelectLambda(expanded, onItemSelected, item)
                    composer.o(onClick)
                }
                composer.I()
                f1.b_2.b(
                    onClick as () -> Unit,
                    null,
                    false,
                    null,
                    null,
                    composableLambda(composer, 1087566291, true, DropdownMenuItemComposable(item)),
                    composer,
                    196608,
                    30
                )
            }
        }
    }
}
