/*
 * Emits one vertical column layout node and, inside it, a nested column for every order entry
 * holding its OrderDetails, a spacer and an indented Divider when more entries follow. invoke is
 * the composition body: when its flags show no change and composition allows skipping it does
 * nothing, and otherwise it opens groups and nodes in a fixed order that matching end calls close.
 * A click handler is remembered per entry and rebuilt only when that entry or onEvent changes.
 * Clicks reach onEvent only for OrderEntryItem entries whose order is OrderItemData.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.crypto.orders

import androidx.compose.foundation.clickable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import be.i_2.k as Spacer
import be.i_2.N as setNodeValue
import app.bottomsheet.Divider
import androidx.compose.foundation.layout.Arrangement
import w0.t_2.a as columnMeasurePolicy
import w0.x1_2.j as height
import kotlin.jvm.internal.Lambda
import l1.compose
import p2.u_2.a as materializerOf
import r2.ComposeUiNodes
import app.orders.OrderDetails
import app.orders.OrderListEntry
import app.orders.OrderListItem
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import l.a_2.a as skippableUpdater

// Column of clickable order entries, each followed by a divider except the last one.
class OrdersListContent(
    private val items:List<OrderListEntry>,
    private val onEvent:(OrderListItem.OrderItemData) -> Unit,
    changedFlags: Int
):Lambda<Unit>(2), (Composer,Int) -> Unit {

    /**
     * The suppression covers the cast of the remembered click handler to () -> Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer:Composer,changed:Int){
        // The mask 11 keeps three bits, and skipping happens only when they equal exactly 2 while
        // the composer allows it; any other pattern recomposes the whole column.
        if (((changed and 11) == 2) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(-483455358)
            val modifier = Modifier
            val verticalArrangement = Arrangement.Top
            val horizontalAlignment = Alignment.Start
            // Built from top arrangement and start alignment, then written into the node below as
            // its measure policy.
            val measurePolicy = columnMeasurePolicy(
                verticalArrangement,
                horizontalAlignment,
                composer
            )
            composer.startReplaceableGroup(-1323940314)
            // These composition locals are read once per composition; density and layout direction
            // are set on the node, and the view configuration goes through skippableUpdater.
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val factory = ComposeUiNodes.b_4
            val skippableContent = materializerOf(modifier)
            if (composer.applier !is Applier<*>) {
                androidx.collection.i_2.C()
            } else {
                composer.startReusableNode()
                // A new node is created only while inserting; on recomposition the existing node
                // is picked up with useNode instead.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                setNodeValue(
                    composer,
                    measurePolicy,
                    ComposeUiNodes.e_4
                )
                setNodeValue(
                    composer,
                    density,
                    ComposeUiNodes.d_3
                )
                setNodeValue(
                    composer,
                    layoutDirection,
                    ComposeUiNodes.f
                )
                android.melon.com.database.entity.a_2.e(
                    0,
                    skippableContent,
                    skippableUpdater(
                        composer,
                        viewConfiguration,
                        ComposeUiNodes.g,
                        composer
                    ),
                    composer,
                    2058660585,
                    817210267
                )
                // Each entry produces, in list order, its own remembered click group, an item
                // group and a nested column node.
                items.forEachIndexed { index, item ->
                    composer.startReplaceableGroup(511388516)
                    // The non-short-circuit or makes both changed calls run every time, so the
                    // remembered slots are compared and updated the same way on every
                    // recomposition.
                    val shouldUpdate = composer.changed(item) or composer.changed(onEvent)
                    var onClick = composer.rememberedValue()
                    // Composer.Empty means nothing is stored yet, which is the case on this slot's
                    // first composition.
                    if (shouldUpdate || onClick == Composer.Empty) {

                        // The lambda captures item and onEvent, which is why a change in either
                        // forces a new one.
                        onClick = fun(){
                            val entry: OrderListEntry = item
                            // Clicking a divider entry, or an entry whose order is not
                            // OrderItemData, does nothing.
                            if (entry is OrderListEntry.OrderEntryItem ){
                                val value = entry.order
                                if(value is OrderListItem.OrderItemData){
                                    onEvent(value)
                                }
                            }
                        }

                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    // rememberedValue returns Any?, and this slot only ever receives the lambda
                    // built above.
                    val clickableModifier = modifier.clickable(onClick = onClick as () -> Unit)

                    // For example, with three items, indices 0 and 1 get a divider and index 2,
                    // the lastIndex, does not; with a single item, no divider is drawn.
                    val hasMoreItems = index != items.lastIndex

                    composer.startReplaceableGroup(349397581)
                    // The same 16f goes into the first three numeric arguments of i_2.J, with 0f
                    // as the fourth, and also into height for the Spacer.
                    val spacing = 16f
                    val itemModifier = androidx.collection.i_2.J(
                        clickableModifier,
                        spacing,
                        spacing,
                        spacing,
                        0.0f,
                        8
                    )
                    // Each item opens its own nested column with the same sequence as the outer
                    // column and the same horizontal alignment.
                    composer.startReplaceableGroup(-483455358)
                    val itemMeasurePolicy = columnMeasurePolicy(
                        Arrangement.Top,
                        horizontalAlignment,
                        composer
                    )
                    composer.startReplaceableGroup(-1323940314)
                    val itemDensity = composer.consume(LocalDensity)
                    val itemLayoutDirection = composer.consume(LocalLayoutDirection)
                    val itemViewConfiguration = composer.consume(LocalViewConfiguration)
                    val itemFactory = ComposeUiNodes.b_4
                    val itemContent = materializerOf(itemModifier)
                    if (composer.applier !is Applier<*>) {
                        androidx.collection.i_2.C()
                    } else {
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(itemFactory)
                        } else {
                            composer.useNode()
                        }
                        composer.disableReusing()
                        setNodeValue(
                            composer,
                            itemMeasurePolicy,
                            ComposeUiNodes.e_4
                        )
                        setNodeValue(
                            composer,
                            itemDensity,
                            ComposeUiNodes.d_3
                        )
                        setNodeValue(
                            composer,
                            itemLayoutDirection,
                            ComposeUiNodes.f
                        )
                        com.sylatix.mpsdk.implementation.y_2.g(
                            0,
                            itemContent,
                            skippableUpdater(
                                composer,
                                itemViewConfiguration,
                                ComposeUiNodes.g,
                                composer
                            ),
                            composer,
                            2058660585
                        )
                        // Inside the item column, content comes in this order: OrderDetails, then
                        // the spacer, then the optional divider.
                        composer.compose { OrderDetails(state = item) }

                        Spacer(
                            height(modifier, spacing),
                            composer,
                            6
                        )

                        // The divider has its own group so that a change in hasMoreItems, for
                        // example when an item is added after the former last one, only changes
                        // this group.
                        composer.startReplaceableGroup(1033305695) // start divider
                        if (hasMoreItems) {
                            composer.compose { Divider(startIndent = 48) }
                        }
                        composer.endReplaceableGroup() //end divider
                        // This end and the ones below close what the item opened, in reverse
                        // order: one group, then the node, then the groups started with
                        // -1323940314, -483455358 and 349397581. Adding or removing any end call
                        // unbalances the composer.
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    }
                }
                androidx.fragment.app.n_2.c(composer)
            }
        }
    }


}
