/*
 * Domain model of one news item: type, image size, creation, modification and expiry times, love
 * state and count, retailer, title and catalog pages; postLink is its only nullable field.
 */
package com.galnobex.offers.domain.model

import java.time.LocalDateTime

data class News(
    val id: String,
    val category: String,
    val image: String,
    val lastModified: LocalDateTime,
    val type: NewsType,
    val createdAt: LocalDateTime,
    val expirationDate: LocalDateTime,
    val height: Int,
    val width: Int,
    val loved: Boolean,
    val lovingUsersCount: Int,
    val postLink: String?,
    val retailerId: String,
    val title: String,
    val catalogPages: List<CatalogPage>
)
