/*
 * Codes that IssuePhysicalCardSpecificError uses as its error code source.
 */
package com.galnobex.payment_cards.data.network.contract

enum class IssuePhysicalCardErrorType {
    NOT_ENOUGH_FUNDS,
    BLACKLISTED_COUNTRY,
    CARD_ALREADY_ORDERED
}
