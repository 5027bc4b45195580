/*
 * Enumerates the two news types, CATALOG and LINK, held in News.type.
 */
package com.galnobex.offers.domain.model

enum class NewsType {
    CATALOG, LINK
}
