/*
 * Pairs one page of crypto orders with the paging data that describes it.
 */
package com.galnobex.crypto_currencies.domain.model

data class CryptoOrders(
    val orders: List<CryptoOrder>,
    val paging: CryptoOrdersPaging
)
