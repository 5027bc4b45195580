/*
 * Collects endpoint paths and formats for the network layer. The base URLs are getters, so each
 * read rebuilds its string from the current ServerUrls.contentApi value. The const values are
 * relative path segments with no leading slash.
 */
package com.galnobex.network

object ApiConstants {
    /**
     * All base URLs follow ServerUrls.contentApi, the reference/content server.
     */
    val URL_USER_INFO: String get() = ServerUrls.contentApi + "user-profile"
    val BASE_URL_REFERENCE: String get() = ServerUrls.contentApi + "reference/"
    val BASE_URL: String get() = ServerUrls.contentApi
    val IMAGE_BASE_URL: String get() = ServerUrls.contentApi + "reference/image/"
    /**
     * Pattern has millisecond precision and no time-zone part, so parsed values carry no offset.
     */
    const val LOCAL_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS"

    const val ERROR = "error"

    const val OFFERS_URL = "offers"

    const val CATEGORIES_URL = "categories"

    const val RETAILERS_URL = "retailers"

    const val NEWS_URL = "news"

    const val COUNTRIES_URL = "countries"

    const val CARD_TYPES_URL = "card-types"

    const val SEGMENTS_URL = "segments"
    /*** Loyalty */
    const val CARDS_POSITION = "loyalty/cards/position"

    const val CARD_URL = "loyalty/cards"

    const val SIGN_OUT_URL = "auth/sign-out"

    const val PHYRE_PAY_CONTACTS = "p2p/find-registered-contacts"
}
