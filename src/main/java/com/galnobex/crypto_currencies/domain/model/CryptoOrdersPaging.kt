/*
 * Gives a page's number, its size and item count, and the page and item totals.
 */
package com.galnobex.crypto_currencies.domain.model

data class CryptoOrdersPaging(
    val page: Int,
    val pageSize: Int,
    val itemsInPage: Int,
    val totalPages: Int,
    val totalItems: Int
)
