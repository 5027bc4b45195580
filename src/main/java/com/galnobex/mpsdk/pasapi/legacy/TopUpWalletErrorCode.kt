/*
 * Lists the two codes a wallet top-up failure can carry.
 */
package com.galnobex.mpsdk.pasapi.legacy

enum class TopUpWalletErrorCode {
    KYC_LEVEL1_LIMIT_REACHED,

    SERVICE_LIMIT_REACHED
}
