package com.galnobex.kyc.data.network.contract

import yg.b_2

/**
 * Each constant is paired through b_2 with a hyphenated string; renaming a constant does not
 * change its string, so edit both on purpose.
 */
enum class VerificationFailedReason {
    @b_2("invalid-document")
    INVALID_DOCUMENT,

    @b_2("minor-person")
    MINOR_PERSON,

    @b_2("aml-checks")
    AML_CHECKS,

    @b_2("another-user-verified-by-provided-id")
    ANOTHER_USER_VERIFIED_BY_PROVIDED_ID,

    @b_2("address-not-matched")
    ADDRESS_NOT_MATCHED,

    @b_2("date-of-birth-not-matched")
    DATE_OF_BIRTH_NOT_MATCHED,

    @b_2("expired-address-document")
    EXPIRED_ADDRESS_DOCUMENT,

    @b_2("expired-id")
    EXPIRED_ID,

    @b_2("face-not-matched")
    FACE_NOT_MATCHED,

    @b_2("name-not-matched")
    NAME_NOT_MATCHED,

    @b_2("provided-first-name-is-invalid")
    PROVIDED_FIRST_NAME_IS_INVALID,

    @b_2("provided-last-name-is-invalid")
    PROVIDED_LAST_NAME_IS_INVALID,

    @b_2("verification-service-failure")
    VERIFICATION_SERVICE_FAILURE,

    @b_2("outside-eea")
    OUTSIDE_EEA,

    @b_2("unknown")
    UNKNOWN
}
