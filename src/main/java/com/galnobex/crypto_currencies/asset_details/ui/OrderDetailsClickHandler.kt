/*
 * Wraps the tapped row's order in an OpenOrderDetails result and publishes it through the
 * fragment, which then closes the screen.
 */
package com.galnobex.crypto_currencies.asset_details.ui

import app.orders.OrderListItem

internal class OrderDetailsClickHandler(
    private val fragment: CryptoAssetDetailsFragment,
) : (OrderListItem.OrderItemData) -> Unit {
    override fun invoke(orderItem: OrderListItem.OrderItemData) {
        val result =
            CryptoAssetDetailsFragment.Result.OpenOrderDetails(order = orderItem.order)
        fragment.publishResult(result)
    }
}
