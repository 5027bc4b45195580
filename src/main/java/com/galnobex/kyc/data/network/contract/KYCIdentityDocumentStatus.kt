/*
 * An identity document status is either valid or expired.
 */
package com.galnobex.kyc.data.network.contract

enum class KYCIdentityDocumentStatus{
    VALID, EXPIRED
}
