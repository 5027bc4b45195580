/*
 * On invoke, calls compose on its first argument to show a LoadingPlaceholder using the captured
 * modifier.
 */
package app.orders

import androidx.compose.ui.Modifier
import l1.compose

class OrderSectionHeaderLambda(
    private val modifier: Modifier,
    private val changed: Int,
    private val count: Int,
) : Function2<l1.h_2, Int, Unit> {
    override fun invoke(p1: l1.h_2, p2: Int) {
        // p2 is ignored.
        p1.compose { LoadingPlaceholder(modifier) }
    }
}
