/*
 * Lays out one entry of items inside the scaffold's padding. It wraps a Modifier in that padding,
 * builds a top-start layout node through the composer and emits text made from text, format and
 * the item at indexState.value. Because this class reads indexState, an index change made by
 * CyclingIconButton decides which item appears.
 */
package ui.compose

import androidx.compose.runtime.Applier
import l1.*
import androidx.collection.i_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.o1_2
import com.sylatix.mpsdk.implementation.y_2
import l1.h_2
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.PaddingValues

/** A Function3 implementation that lays out the currently selected item inside the given padding. */
class PaddedLabel(
    private val text: String,
    private val format: String,
    private val items: Array<Any?>,
    private val indexState: MutableState<Int>
) : Function3<PaddingValues, h_2, Int, Unit> {
    override fun invoke(padding: PaddingValues, composer: h_2, changed: Int) {
        // When changed and 0xE is 0, the padding bits are worked out here: changed = 0 with
        // composer.J(padding) true gives dirty = 4, and false gives 2; otherwise changed is kept
        // as it is.
        val dirty: Int = if ((changed and 0xE) == 0) changed or (if (composer.J(padding)) 4 else 2) else changed
        // With dirty = 4, 4 and 0x5B is 0, not 18, so the layout runs; dirty = 18 masks to 18,
        // which leaves the choice to composer.i().
        if ((dirty and 0x5B) != 18 || !composer.i()) {
            val modifier = i_2.E(Modifier, padding)
            composer.u(733328855)
            val measurePolicy = w0.l_2.c(Alignment.TopStart, false, composer)
            composer.u(-1323940314)
            val density = composer.z(o1_2.e_4)
            val layoutDirection = composer.z(o1_2.k_3)
            val viewConfiguration = composer.z(o1_2.p_3)
            val updateLambda = r2.ComposeUiNodes.b_4
            val modifierContent = p2.u_2.a(modifier)
            // Any composer.l() that is not an Applier stops here with i_2.C() and a
            // NullPointerException.
            if (composer.l() !is Applier<*>) {
                i_2.C()
                throw NullPointerException()
            }
            composer.B()
            if (composer.f()) {
                composer.j(updateLambda)
            } else {
                composer.n()
            }
            composer.C()
            be.i_2.N(composer, measurePolicy, r2.ComposeUiNodes.e_4)
            be.i_2.N(composer, density, r2.ComposeUiNodes.d_3)
            be.i_2.N(composer, layoutDirection, r2.ComposeUiNodes.f)
            y_2.g(0, modifierContent, l.a_2.a(composer, viewConfiguration, r2.ComposeUiNodes.g, composer), composer, 2058660585)
            val args = arrayOfNulls<Any>(1)
            // indexState.value must lie in 0 until items.size, or ArrayIndexOutOfBoundsException
            // is thrown; CycleIndex keeps it in range by wrapping with modulo.
            args[0] = items[indexState.value]
            b3.a_2.i0(text, format, composer, args)
            composer.I()
            composer.q()
            composer.I()
            composer.I()
        } else {
            composer.E()
        }
    }
}
