/*
 * Emits a fixed skeleton that takes no data: a column holding a LoadingPlaceholder, then a row of
 * two LoadingPlaceholder calls with 80.dp and 140.dp laid out with Arrangement.SpaceBetween, then
 * a final LoadingPlaceholder, with be.i_2.k calls between them. Each node is opened the same way.
 * The code gets a measure policy, reads density, layout direction and view configuration through
 * composer.z, opens the node with nodeConstructor, and then applies those values with the
 * r2.ComposeUiNodes setters. The row's sequence sits inside the column's, so the order of these
 * groups must be kept.
 */
package app.issuecard.ui

import androidx.compose.runtime.Applier
import l1.*
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.o1_2
import androidx.compose.ui.unit.dp
import com.galnobex.loyalty_cards.issue_card.ui.LoadingPlaceholder
import kotlin.jvm.internal.Lambda
import w0.p1_2
import w0.x1_2

object IssueCardLayout : Lambda<Unit>(2),
    Function2<l1.h_2, Int, Unit> {
    override fun invoke(
        composer: l1.h_2,
        intValue: Int
    ) {
        // The mask 0xb keeps bits 0, 1 and 3, and the test passes only when bit 1 alone is set
        // among them. For example, intValue 2 or 6 passes, while 3 or 10 does not.
        if ((intValue and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            val companion = Modifier
            // The same 16f goes to the column modifier and to the x1_2.j and x1_2.n modifiers
            // handed to be.i_2.k before the row and between the two row placeholders. The last of
            // those calls uses 4f instead.
            val spacing = 16f
            val columnModifier = androidx.collection.i_2.F(companion, spacing)
            composer.u(-483455358)
            val columnMeasurePolicy = w0.t_2.a(Arrangement.Top, Alignment.Start, composer)
            composer.u(-1323940314)
            // The three CompositionLocal keys are kept in locals because the row reads the same
            // keys again for its own node.
            val densityLocal = o1_2.e_4
            val density = composer.z(densityLocal)
            val layoutDirectionLocal = o1_2.k_3
            val layoutDirection = composer.z(layoutDirectionLocal)
            val viewConfigurationLocal = o1_2.p_3
            val viewConfiguration = composer.z(viewConfigurationLocal)
            // One node constructor serves both the column and the row.
            val nodeConstructor = r2.ComposeUiNodes.b_4
            val columnContent = p2.u_2.a(columnModifier)
            // If composer.l() is not an Applier, androidx.collection.i_2.C() runs before the node is
            // opened.
            if (composer.l() !is Applier) {
                androidx.collection.i_2.C()
            }
            composer.B()
            // The result of composer.f() picks between passing nodeConstructor to composer.j and
            // calling composer.n(). The row repeats the same choice.
            if (composer.f()) {
                composer.j(nodeConstructor)
            } else {
                composer.n()
            }
            composer.C()
            // The four setter references are kept in locals because the row passes the same ones,
            // paired with its own values, to a single b_2.c call.
            val setMeasurePolicy = r2.ComposeUiNodes.e_4
            // Measure policy, density, layout direction and view configuration are applied in this
            // order, each with its setter from r2.ComposeUiNodes.
            be.i_2.N(composer, columnMeasurePolicy, setMeasurePolicy)
            val setDensity = r2.ComposeUiNodes.d_3
            be.i_2.N(composer, density, setDensity)
            val setLayoutDirection = r2.ComposeUiNodes.f
            be.i_2.N(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = r2.ComposeUiNodes.g
            com.sylatix.mpsdk.implementation.y_2.g(
                0,
                columnContent,
                l.a_2.a(composer, viewConfiguration, setViewConfiguration, composer),
                composer,
                2058660585
            )
            composer.compose { LoadingPlaceholder() }
            be.i_2.k(x1_2.j(companion, spacing), composer, 6)
            // The row spaces its children with Arrangement.SpaceBetween and aligns them with
            // Alignment.Top, while the column uses Arrangement.Top and Alignment.Start.
            val rowArrangement = Arrangement.SpaceBetween
            composer.u(693286680)
            val rowMeasurePolicy = p1_2.a(rowArrangement, Alignment.Top, composer)
            composer.u(-1323940314)
            val rowDensity = composer.z(densityLocal)
            val rowLayoutDirection = composer.z(layoutDirectionLocal)
            val rowViewConfiguration = composer.z(viewConfigurationLocal)
            val rowContent = p2.u_2.a(companion)
            // Unlike the column, the row has no composer.C() after opening its node. Its measure
            // policy, density, layout direction and view configuration all go through the b_2.c
            // call, in the same order as the column's setters.
            if (composer.l() !is Applier) {
                androidx.collection.i_2.C()
            }
            composer.B()
            if (composer.f()) {
                composer.j(nodeConstructor)
            } else {
                composer.n()
            }
            com.sylatix.mpsdk.implementation.y_2.g(
                0,
                rowContent,
                android.melon.com.database.entity.b_2.c(
                    composer,
                    composer,
                    rowMeasurePolicy,
                    setMeasurePolicy,
                    composer,
                    rowDensity,
                    setDensity,
                    composer,
                    rowLayoutDirection,
                    setLayoutDirection,
                    composer,
                    rowViewConfiguration,
                    setViewConfiguration,
                    composer
                ),
                composer,
                2058660585
            )
            // Both row placeholders get a modifier built from w0.c1_2(1.0f, true) and differ only
            // in 80.dp versus 140.dp. The be.i_2.k call after them gets the same kind of modifier
            // with 0 as its last argument.
            composer.compose { LoadingPlaceholder(companion.then(w0.c1_2(1.0f, true)), 80.dp) }
            be.i_2.k(x1_2.n(companion, spacing), composer, 6)
            composer.compose { LoadingPlaceholder(companion.then(w0.c1_2(1.0f, true)), 140.dp) }
            be.i_2.k(companion.then(w0.c1_2(1.0f, true)), composer, 0)
            // These four calls follow the row's last child and mirror the four at the very end.
            // The 4f spacer call and the last placeholder come after them, so they belong to the
            // column and not to the row.
            composer.I()
            composer.q()
            composer.I()
            composer.I()
            be.i_2.k(x1_2.j(companion, 4f), composer, 6)
            composer.compose { LoadingPlaceholder() }
            composer.I()
            composer.q()
            composer.I()
            composer.I()
        }
    }
}
