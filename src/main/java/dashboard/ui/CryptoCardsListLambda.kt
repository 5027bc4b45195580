/*
 * Renders one position of a lazy list of AssetItem. It builds a change mask from item and index,
 * remembers a click handler, and then emits a layout containing the asset's summary row, a 16f
 * element and an optional indented Divider.
 */
package dashboard.ui

import androidx.compose.runtime.Applier
import l1.*
import androidx.collection.i_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.o1_2

import app.bottomsheet.Divider

import com.sylatix.mpsdk.implementation.y_2
import com.galnobex.crypto_currencies.dashboard.ui.AssetItem
import com.galnobex.crypto_currencies.dashboard.ui.AssetItemClickLambda
import com.galnobex.crypto_currencies.dashboard.ui.AssetSummaryRow

import kotlin.jvm.internal.Lambda

import w0.t_2
import w0.x1_2

class CryptoCardsListLambda(
    val cards: List<AssetItem>,
    val onCardClick: Function1<AssetItem?, Unit>?,
    `$noName_1`: Int,
    val dividerItems: List<AssetItem>
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, l1.h_2, Int, Unit> {
    override fun invoke(item: LazyItemScope, index: Int, composer: l1.h_2, changed: Int) {
        var `$dirty` = changed
        // The item is tested only when bits 0xe of changed are clear. For example, changed = 0
        // with J(item) true gives `$dirty` = 0x4.
        if ((changed and 0xe) == 0) {
            `$dirty` = `$dirty` or if (composer.J(item)) 0x4 else 0x2
        }
        if ((changed and 0x70) == 0) {
            `$dirty` = `$dirty` or if (composer.d(index)) 0x20 else 0x10
        }
        // The mask 0x2db must leave exactly 0x92: bits 0x2, 0x10 and 0x80 set, and 0x1, 0x8, 0x40
        // and 0x200 clear. For example, 0x2 from the item test, 0x10 from the index test and 0x80
        // from changed give 146.
        if ((`$dirty` and 0x2db) == 146 && composer.i()) {
            composer.E()
        } else {
            // If index is outside cards, this throws IndexOutOfBoundsException.
            val assetItem = cards[index]
            val modifier = Modifier
            // Remembers the click handler until the callback or the item changes
            composer.u(511388516)
            // The non-short-circuit `or` makes both J calls every time. A new AssetItemClickLambda
            // is built when either call returns true or when v() returns the sentinel
            // l1.h_2.a_2.a.
            val invalid = composer.J(onCardClick) or composer.J(assetItem)
            var value = composer.v()
            if (invalid || value === l1.h_2.a_2.a) {
                val created = AssetItemClickLambda(onCardClick, assetItem)
                value = created
                composer.o(created)
            }
            composer.I()
            @Suppress("UNCHECKED_CAST")
            val clickable = modifier.clickable(onClick = value as Function0<Unit>)
            // This checks against dividerItems, not cards. With three dividerItems, lastIndex is
            // 2, so indices 0 and 1 get a Divider and 2 does not. An empty dividerItems gives -1,
            // so every index gets one.
            val trailingDivider = index != dividerItems.lastIndex
            composer.u(349397581)
            // The same 16f is used for three of the padding values and for the element passed to
            // x1_2.j after the row.
            val spacing = 16.0f
            val padding = i_2.J(clickable, spacing, spacing, spacing, 0f, 8)
            composer.u(-483455358)
            val alignment = Arrangement.Top
            val arrangement = Alignment.Start
            val measurePolicy = t_2.a(alignment, arrangement, composer)
            composer.u(-1323940314)
            val density = composer.z(o1_2.e_4)
            val layoutDirection = composer.z(o1_2.k_3)
            val typedValue = composer.z(o1_2.p_3)
            val materialThemeKt = r2.ComposeUiNodes.b_4
            val content = p2.u_2.a(padding)
            // If composer.l() is not an Applier, i_2.C() runs and a NullPointerException stops the
            // composition.
            if (composer.l() !is Applier) {
                i_2.C()
                throw NullPointerException()
            }
            composer.B()
            if (composer.f()) {
                composer.j(materialThemeKt)
            } else {
                composer.n()
            }
            composer.C()
            be.i_2.N(composer, measurePolicy, r2.ComposeUiNodes.e_4)
            be.i_2.N(composer, density, r2.ComposeUiNodes.d_3)
            be.i_2.N(composer, layoutDirection, r2.ComposeUiNodes.f)
            y_2.g(0, content, l.a_2.a(composer, typedValue, r2.ComposeUiNodes.g, composer), composer, 2058660585)
            composer.compose {
                AssetSummaryRow(x1_2.h(modifier, 1f), assetItem.name, assetItem.symbol, assetItem.iconUrl, assetItem.tradePrice)
            }
            be.i_2.k(x1_2.j(modifier, spacing), composer, 6)
            composer.u(1033305695)
            if (trailingDivider) {
                composer.compose { Divider(startIndent = 48) }
            }
            composer.I()
            composer.I()
            composer.q()
            composer.I()
            composer.I()
            composer.I()
        }
    }

}
