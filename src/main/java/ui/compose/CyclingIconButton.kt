/*
 * Builds the "Next" button through y1_2.a, giving it the shared nextButtonContent and a fresh
 * CycleIndex bound to the same index state and item array that PaddedLabel reads.
 */
package ui.compose

import l1.*
import f1.y1_2
import l1.h_2
import androidx.compose.runtime.MutableState

/** A Function2 implementation for the "Next" button, which advances [indexState] when clicked. */
class CyclingIconButton(
    private val indexState: MutableState<Int>,
    private val items: Array<Any?>
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        if ((changed and 0xB) != 2 || !composer.i()) {
            // CycleIndex adds one modulo items.size, so with three items index 2 wraps to 0; an
            // empty array makes that modulo throw ArithmeticException.
            y1_2.a(
                ComposableSingletons.nextButtonContent,
                CycleIndex(indexState, items),
                null,
                null,
                null,
                null,
                0L,
                0L,
                null,
                composer,
                6,
                508
            )
        } else {
            composer.E()
        }
    }
}
