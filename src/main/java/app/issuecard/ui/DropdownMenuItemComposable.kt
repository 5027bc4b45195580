/*
 * Renders one dropdown menu row for a DropdownItem, placing an optional ResourceIcon before the
 * item text. The composer is driven in a fixed sequence. First a row measure policy is built and a
 * node is set up. Next the icon is emitted between composer.u(434513521) and composer.I(). Finally
 * the text is passed to h7_2.b.
 */
package app.issuecard.ui

import androidx.compose.runtime.Applier
import l1.*
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.o1_2
import com.galnobex.loyalty_cards.issue_card.ui.ResourceIcon
import f1.h7_2
import l1.h_2
import w0.p1_2
import androidx.compose.foundation.layout.RowScope
import w0.x1_2

internal class DropdownMenuItemComposable(val item: DropdownItem) :
    Function3<RowScope, h_2, Int, Unit> {
    override fun invoke(scope: RowScope, composer: h_2, changed: Int) {
        // Example: changed = 16 gives 16 and 81 = 16, so composer.i() decides. Changed = 17 gives
        // 17, and the row is built.
        if ((changed and 81) != 16 || !composer.i()) {
            // Lays out the optional icon followed by the item text in one row
            composer.u(693286680)
            val modifier = Modifier
            // The measure policy packs children from the start edge and aligns them to the top.
            val measurePolicy = p1_2.a(Arrangement.Start, Alignment.Top, composer)
            composer.u(-1323940314)
            val density = composer.z(o1_2.e_4)
            val layoutDirection = composer.z(o1_2.k_3)
            val viewConfiguration = composer.z(o1_2.p_3)
            val factory = r2.ComposeUiNodes.b_4
            val materializer = p2.u_2.a(modifier)
            // A composer.l() that is not an Applier ends here with a NullPointerException, before
            // anything is emitted.
            if (composer.l() !is Applier) {
                androidx.collection.i_2.C()
                throw NullPointerException()
            }
            composer.B()
            // composer.f() chooses between creating the node from factory and calling
            // composer.n(). Either way, composer.C() follows.
            if (composer.f()) {
                composer.j(factory)
            } else {
                composer.n()
            }
            composer.C()
            be.i_2.N(composer, measurePolicy, r2.ComposeUiNodes.e_4)
            be.i_2.N(composer, density, r2.ComposeUiNodes.d_3)
            be.i_2.N(composer, layoutDirection, r2.ComposeUiNodes.f)
            com.sylatix.mpsdk.implementation.y_2.g(
                0,
                materializer,
                l.a_2.a(composer, viewConfiguration, r2.ComposeUiNodes.g, composer),
                composer,
                2058660585
            )
            val imageId = item.imageId
            composer.u(434513521)
            // Without an imageId, both the icon and the 8f call after it are skipped, so only the
            // text is emitted.
            if (imageId != null) {
                composer.compose { ResourceIcon(imageId) }
                be.i_2.k(
                    x1_2.n(modifier, 8f),
                    composer,
                    6
                )
            }
            composer.I()
            // Only item.value and composer come from this class. Every other argument is a null,
            // zero or false constant.
            h7_2.b(
                item.value,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070
            )
            android.support.v4.media.a_2.e(composer)
        } else {
            composer.E()
        }
    }

}
