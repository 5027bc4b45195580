/*
 * Holds modified news as full News objects but deleted news only as id strings.
 */
package com.galnobex.offers.domain.model

data class NewsListModel(
    val modified: List<News>,
    val deleted: List<String>
)
