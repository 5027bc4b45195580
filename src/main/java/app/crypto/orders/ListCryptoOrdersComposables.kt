/*
 * Defines a lazy-list item lambda that renders OrderDetails for the OrderEntryDivider entry. When
 * the changed flags show no change and composition allows skipping, it keeps its earlier output.
 */
package app.crypto.orders

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.lazy.LazyItemScope
import app.orders.OrderDetails
import app.orders.OrderListEntry
import androidx.compose.runtime.Composer
import l1.compose
import androidx.compose.ui.Modifier

// Lazy list item showing the padded divider entry.
val itemContentLambda: ComposableLambda = composableLambdaInstance(
    -507304877,
    block = { _: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            // Reached only when the masked change bits equal 16 and the composer is skipping, so
            // OrderDetails is not called again.
            composer.skipToGroupEnd()
        } else {
            composer.compose { OrderDetails(androidx.collection.i_2.F(Modifier, 16f), OrderListEntry.OrderEntryDivider) }
        }
    },
    tracked = false
)
