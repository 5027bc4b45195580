/*
 * Domain model of one catalog page, pairing its index with a page image string.
 */
package com.galnobex.offers.domain.model

data class CatalogPage(
    val index: Int,
    val pageImage: String
)
