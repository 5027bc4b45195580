package com.galnobex.wuki.data.network.contract

/**
 * Failure codes carried by AddWukiCardSpecificError.
 */
enum class AddWukiCardErrorType {
    ADD_WUKI_CARD_NOT_ALLOWED,
    WUKI_CARD_ALREADY_EXISTS,
}
