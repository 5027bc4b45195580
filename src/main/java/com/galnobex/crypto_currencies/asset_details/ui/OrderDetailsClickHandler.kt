package com.galnobex.crypto_currencies.asset_details.ui

import app.orders.OrderListItem

internal class OrderDetailsClickHandler(
    private val fragment: CryptoAssetDetailsFragment,
) : (OrderListItem.OrderItem) -> Unit {
    override fun invoke(orderItem: OrderListItem.OrderItem) {
        val result =
            CryptoAssetDetailsFragment.Result.OpenOrderDetails(order = orderItem.order)
        // Publishing also closes this screen, so the caller must open the order.
        fragment.publishResult(result)
    }
}
