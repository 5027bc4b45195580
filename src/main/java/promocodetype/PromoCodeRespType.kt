package promocodetype

/** The outcome of a promo code check, as the promo code screen shows it. */
enum class PromoCodeRespType {
    SUCCESS_PROMO_CODE,
    TOP_UP_REQUIRED,
    INVALID_OR_USED_PROMO_CODE,
    EXPIRED_PROMO_CODE,
    USER_ALREADY_PROMOTED,
    USER_INELIGIBLE_FOR_PROMOTION
}
