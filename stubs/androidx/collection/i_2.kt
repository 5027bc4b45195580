// Stand-in for Compose's PaddingKt (and ComposablesKt's invalidApplier) under a shortened name: hands on to the real padding modifiers.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.collection

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object i_2 {
    /** invalidApplier(): the composer's applier is not the expected one. */
    @JvmStatic fun C() = invalidApplier()

    /** padding(paddingValues). */
    @JvmStatic fun E(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier.padding(paddingValues)

    /** padding(all). */
    @JvmStatic fun F(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** padding(start, top, end, bottom). */
    @JvmStatic fun I(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** padding(start, top, end, bottom); bits 0 to 3 of default leave each out (0). */
    @JvmStatic fun J(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, default: Int): Modifier =
        modifier.padding(
            if (default and 1 != 0) 0.dp else start.dp,
            if (default and 2 != 0) 0.dp else top.dp,
            if (default and 4 != 0) 0.dp else end.dp,
            if (default and 8 != 0) 0.dp else bottom.dp
        )
}
