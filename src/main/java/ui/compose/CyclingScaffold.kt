/*
 * Builds the screen through k4_2.a with two composable slots, a CyclingIconButton and a
 * PaddedLabel. Both get the same MutableState index, so when the button advances the index, the
 * label shows the next entry of items.
 */
package ui.compose

import androidx.compose.runtime.internal.composableLambda
import l1.*
import f1.k4_2
import l1.h_2
import androidx.compose.runtime.MutableState

/** A Function2 implementation for the cycling scaffold content. */
class CyclingScaffold(
    private val title: String,
    private val subtitle: String,
    private val items: Array<Any?>
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        if ((changed and 0xB) != 2 || !composer.i()) {
            composer.u(-492369756)
            var state = composer.v()
            // Only when composer.v() returns h_2.a_2.a is a new state made from be.i_2.I(0) and
            // handed to composer.o; otherwise the object already returned is reused.
            if (state == h_2.a_2.a) {
                state = be.i_2.I(0)
                composer.o(state)
            }
            composer.I()
            // The object must be a MutableState, or this cast throws ClassCastException.
            val indexState = state as MutableState<Int>
            val itemList = items
            k4_2.a(
                null,
                null,
                null,
                null,
                null,
                composableLambda(composer, 2137630662, true, CyclingIconButton(indexState, itemList)),
                0,
                false,
                null,
                false,
                null,
                0.0f,
                0L,
                0L,
                0L,
                0L,
                0L,
                composableLambda(composer, -1578412612, true, PaddedLabel(title, subtitle, itemList, indexState)),
                composer,
                196608,
                12582912,
                131039
            )
        } else {
            composer.E()
        }
    }
}
