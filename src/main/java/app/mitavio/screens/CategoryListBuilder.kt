/*
 * Fills a lazy list with one header entry that shows str, then one entry for each non-null element
 * of items. Every entry is a card. Its outer padding and corner rounding depend on whether it is
 * first or last, so together the cards form one block rounded at the top and bottom. A divider
 * follows every entry except the last, and flag bits in each block decide when its content is
 * skipped.
 */
package app.mitavio.screens

import androidx.compose.runtime.Applier
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import l1.*
import f1.*
import x0.*
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.o1_2
import app.bottomsheet.Divider
import x2.a
import f1.h7_2
import f1.k7_2
import w0.x1_2
import androidx.compose.foundation.lazy.LazyItemScope
import x0.p0_2
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material.Typography

// Builds a header text followed by one card per category, with a divider between entries
class CategoryListBuilder(val changed: Int, val str: String, val items: List<String>) : Function1<p0_2, Unit> {
    override fun invoke(p1: p0_2) {
        p1.e(1, null, composableLambdaInstance(122243648, true, { _: LazyItemScope, _: Int, composer: l1.h_2, flags: Int ->
            if ((flags and 0x281) == 128 && composer.i()) {
                composer.E()
            } else {
                // The header text gets 16 of padding on each side.
                val modifier = x1_2.i(androidx.collection.i_2.F(Modifier, 16f))
                // Copies body1 with its weight changed to W300; the other arguments leave the
                // remaining properties as they are.
                val textStyle = x2.z_2.a((composer.z(k7_2.a_5) as Typography).body1, 0L, 0L, FontWeight.W300, null, null, 4194299)
                // Only the low flag bits of changed (mask 0xe) are forwarded, with 0x30 added.
                h7_2.b(str, modifier, 0L, 0L, null, null, null, 0L, null, i3.h_2(3), 0L, 0, false, 0, 0, null, textStyle, composer, changed and 0xe or 0x30, 0, 65020)
            }
        }), 6)
        val list = items
        // Entries are counted and indexed over this filtered copy, so a null in items produces no
        // card.
        val destination3 = list.filterNotNull()
        p1.a(destination3.size, null, { index: Int ->
            destination3.get(index)
            null
        }, composableLambdaInstance(-1091073711, true, { scope: LazyItemScope, index: Int, composer: l1.h_2, flags: Int ->
            var dirty = flags
            // When the caller left the scope bits (mask 0xe) unset, they are filled with 4 or 2
            // depending on composer.J(scope).
            if ((flags and 0xe) == 0) {
                dirty = (if (composer.J(scope)) 4 else 2) or flags
            }
            // Likewise, unset index bits (mask 0x70) become 32 or 16 depending on
            // composer.d(index).
            if ((flags and 0x70) == 0) {
                dirty = dirty or (if (composer.d(index)) 32 else 16)
            }
            // 146 is 128 + 16 + 2, so the entry is skipped only when both scope and index are
            // reported as 2 and 16 and composer.i() is true.
            if ((dirty and 0x2db) == 146 && composer.i()) {
                composer.E()
            } else {
                val item = destination3.get(index)
                val itemChanged = dirty and 0x70 or (dirty and 0xe)
                // With three items, index 0 is first, index 2 is last and index 1 is neither; a
                // single item is both.
                val isFirst = index == 0
                val isLast = index == list.lastIndex
                composer.u(-1813176322)
                val modifier = Modifier
                val spacing = 16f
                f1.l_2.a(
                    x1_2.i(androidx.collection.i_2.I(modifier, spacing, if (isFirst) spacing else 0f, spacing, if (isLast) spacing else 0f)),
                    RoundedCornerShape((if (isFirst) spacing else 0f).dp, (if (isFirst) spacing else 0f).dp, (if (isLast) spacing else 0f).dp, (if (isLast) spacing else 0f).dp),
                    0L, null, 0.0f,
                    composableLambda(composer, 529548283, true, { rowComposer: l1.h_2, rowChanged: Int ->
                        if ((rowChanged and 0xb) == 2 && rowComposer.i()) {
                            rowComposer.E()
                        } else {
                            rowComposer.u(-483455358)
                            val rowModifier = Modifier
                            // The card content is a vertical stack laid out from the top, with
                            // children aligned to the start.
                            val measurePolicy = w0.t_2.a(Arrangement.Top, Alignment.Start, rowComposer)
                            rowComposer.u(-1323940314)
                            val density = rowComposer.z(o1_2.e_4)
                            val layoutDirection = rowComposer.z(o1_2.k_3)
                            val viewConfiguration = rowComposer.z(o1_2.p_3)
                            val nodeFactory = r2.ComposeUiNodes.b_4
                            val materializer = p2.u_2.a(rowModifier)
                            if (rowComposer.l() !is Applier) {
                                androidx.collection.i_2.C()
                            }
                            rowComposer.B()
                            if (rowComposer.f()) {
                                rowComposer.j(nodeFactory)
                            } else {
                                rowComposer.n()
                            }
                            rowComposer.C()
                            // Stores the measure policy, density and layout direction read above
                            // in the node, then applies the view configuration and the
                            // materialized modifier.
                            be.i_2.N(rowComposer, measurePolicy, r2.ComposeUiNodes.e_4)
                            be.i_2.N(rowComposer, density, r2.ComposeUiNodes.d_3)
                            be.i_2.N(rowComposer, layoutDirection, r2.ComposeUiNodes.f)
                            com.sylatix.mpsdk.implementation.y_2.g(0, materializer, l.a_2.a(rowComposer, viewConfiguration, r2.ComposeUiNodes.g, rowComposer), rowComposer, 2058660585)
                            val textModifier = androidx.collection.i_2.F(rowModifier, 16f)
                            val textStyle = (rowComposer.z(k7_2.a_5) as Typography).body2
                            // itemChanged keeps only bits below 0x80, so shifting it right by 6
                            // leaves at most 1, and masking with 0xe gives 0; the flags passed are
                            // therefore always 0x30.
                            h7_2.b(item, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, rowComposer, itemChanged shr 6 and 0xe or 0x30, 0, 65532)
                            rowComposer.u(-1128114359)
                            // Compared with list.lastIndex, so the final entry gets no divider
                            // below it.
                            if (index < list.lastIndex) {
                                rowComposer.compose { Divider() }
                            }
                            androidx.fragment.app.n_2.c(rowComposer)
                        }
                    }),
                    composer, 1572864, 60
                )
                composer.I()
            }
        }))
    }


}
