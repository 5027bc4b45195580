/*
 * Domain model of a category with its code, id, name, position, last-modified time and
 * subcategories.
 */
package com.galnobex.offers.domain.model

import java.time.LocalDateTime

data class CategoryModel(
    val code: String,
    val id: String,
    val lastModified: LocalDateTime,
    val name: String,
    val position: Int,
    val subcategories: List<SubcategoryModel>
)
