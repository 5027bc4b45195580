/*
 * Subcategory data with a code, a position and a last-modified timestamp.
 */
package com.galnobex.offers.domain.model

import java.time.LocalDateTime

data class SubcategoryModel(
    val code: String,
    val id: String,
    val lastModified: LocalDateTime,
    val name: String,
    val position: Int
)
