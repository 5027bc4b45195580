/*
 * Enumerates the reasons a verification can fail, each bound through Gson to one fixed hyphenated
 * string.
 */
package com.galnobex.kyc.data.network.contract

import com.google.gson.annotations.SerializedName

/**
 * Each constant is paired through SerializedName with a hyphenated string; renaming a constant does not
 * change its string, so edit both on purpose.
 */
enum class VerificationFailedReason {
    @SerializedName("invalid-document")
    INVALID_DOCUMENT,

    @SerializedName("minor-person")
    MINOR_PERSON,

    @SerializedName("aml-checks")
    AML_CHECKS,

    @SerializedName("another-user-verified-by-provided-id")
    ANOTHER_USER_VERIFIED_BY_PROVIDED_ID,

    @SerializedName("address-not-matched")
    ADDRESS_NOT_MATCHED,

    @SerializedName("date-of-birth-not-matched")
    DATE_OF_BIRTH_NOT_MATCHED,

    @SerializedName("expired-address-document")
    EXPIRED_ADDRESS_DOCUMENT,

    @SerializedName("expired-id")
    EXPIRED_ID,

    @SerializedName("face-not-matched")
    FACE_NOT_MATCHED,

    @SerializedName("name-not-matched")
    NAME_NOT_MATCHED,

    @SerializedName("provided-first-name-is-invalid")
    PROVIDED_FIRST_NAME_IS_INVALID,

    @SerializedName("provided-last-name-is-invalid")
    PROVIDED_LAST_NAME_IS_INVALID,

    @SerializedName("verification-service-failure")
    VERIFICATION_SERVICE_FAILURE,

    @SerializedName("outside-eea")
    OUTSIDE_EEA,

    /**
     * Gson's default enum handling maps only the exact string "unknown" to this constant, and a
     * string matching no SerializedName value reads as null rather than UNKNOWN, even into a
     * non-null Kotlin field.
     */
    @SerializedName("unknown")
    UNKNOWN
}
