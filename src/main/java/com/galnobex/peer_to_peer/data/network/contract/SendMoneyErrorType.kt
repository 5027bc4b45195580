/*
 * Enumerates the send-money failure codes that SendMoneySpecificError carries in its code field.
 */
package com.galnobex.peer_to_peer.data.network.contract

enum class SendMoneyErrorType {
    INCORRECT_PIN,
    RECIPIENT_ACCOUNT_LOCKED,
    P2P_NOT_ACTIVE,
    UNVERIFIED_USER_LIMIT_REACHED,
    KYC_LEVEL1_LIMIT_REACHED,
    SERVICE_LIMIT_REACHED,
    KYC_VALIDATION_REQUIRED,
}
