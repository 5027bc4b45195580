package com.galnobex.network

object ApiConstants {
    /**
     * All base URLs repeat the same versioned prefix, so changing the API version means editing
     * each one.
     */
    const val URL_USER_INFO = "https://api.example/api/19/3/user-profile"
    const val BASE_URL_REFERENCE = "https://api.example/api/19/3/reference/"
    const val BASE_URL = "https://api.example/api/19/3/"
    const val IMAGE_BASE_URL = "https://api.example/api/19/3/reference/image/"
    /**
     * Millisecond precision and no zone offset, matching a local date-time.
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
