/*
 * Lists verification states. KYCInfo parcels these by constant name, using name and valueOf.
 */
package com.galnobex.kyc.data.network.contract

enum class KYCStatus {
    NOT_VERIFIED,
    VERIFICATION_REQUESTED,
    VERIFICATION_FAILED,
    VERIFICATION_EXPIRED,
    VERIFIED
}
