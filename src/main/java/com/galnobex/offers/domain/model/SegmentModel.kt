/*
 * Segment data, including offer strings and a nullable root category id.
 */
package com.galnobex.offers.domain.model

data class SegmentModel(
    val icon: String,
    val id: String,
    val name: String,
    val offers: List<String>,
    val position: Int,
    val rootCategoryId: String?
)
