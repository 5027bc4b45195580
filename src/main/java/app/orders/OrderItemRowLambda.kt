/*
 * On invoke, calls compose on its first argument to show a ResourceLabel built from the captured
 * modifier, title and count.
 */
package app.orders

import androidx.compose.ui.Modifier
import l1.compose

class OrderItemRowLambda(
    private val count: Int,
    private val changed: Int,
    private val changedFlags: Int,
    private val modifier: Modifier,
    private val title: String,
) : Function2<l1.h_2, Int, Unit> {
    override fun invoke(p1: l1.h_2, p2: Int) {
        // count is the image id; p2 is ignored.
        p1.compose { ResourceLabel(modifier, title, count) }
    }
}
