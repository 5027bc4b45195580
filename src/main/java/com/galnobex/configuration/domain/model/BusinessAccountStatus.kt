package com.galnobex.configuration.domain.model

/** Where the user stands in the business account sign-up; stored by name. */
enum class BusinessAccountStatus {
    NO_ACTION,
    WALLET_REGISTRATION_KYC_PENDING,
    WALLET_REGISTRATION_CONSENT_PENDING
}
