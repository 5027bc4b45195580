/*
 * Two-value state of an account, used or unused, returned in the pre-authorisation reply.
 */
package com.galnobex.marketing_consents.data.network.contract

enum class AccountState {
    USED, UNUSED
}
