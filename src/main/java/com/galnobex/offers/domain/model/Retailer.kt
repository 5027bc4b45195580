/*
 * Retailer data, including three logo strings, follow state, segment id and last-modified time.
 */
package com.galnobex.offers.domain.model

import java.time.LocalDateTime

data class Retailer(
    val id: String,
    val logo: String,
    val brandLogo: String,
    val followed: Boolean,
    val highlightedLogo: String,
    val lastModified: LocalDateTime,
    val name: String,
    val segmentId: String
)
