/*
 * Lists the four error codes that a PromoCodeSpecificError can carry.
 */
package com.galnobex.ui.promocode.data.network.contract

enum class PromoCodeSpecificErrorType {
    INVALID_OR_USED_PROMO_CODE,
    USER_ALREADY_PROMOTED,
    USER_INELIGIBLE_FOR_PROMOTION,
    EXPIRED_PROMO_CODE,
}
