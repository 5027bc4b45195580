/*
 * Enumerates error codes and lets callers look one up by its exact name through a map built once
 * when the enum loads. An unknown name gives an empty Optional instead of an exception.
 */
package com.galnobex.mpsdk.pasapi.legacy;

import java.util.Arrays;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public enum ErrorCode2 {
    PHONE_DOESNT_MATCH_VERIFIED_PHONE,
    INVALID_IBAN,
    NOT_ENOUGH_FUNDS,
    IBAN_NOT_APPROVED,
    INVALID_CREDIT_CARD_NUMBER,
    DUPLICATE_CREDIT_CARD,
    DUPLICATE_CREDIT_CARD_DIFF_ACCOUNT,
    INCORRECT_PIN,
    KYC_LIMIT_REACHED,
    KYC_LEVEL1_LIMIT_REACHED,
    SERVICE_LIMIT_REACHED,
    RECIPIENT_ACCOUNT_LOCKED,
    EXPIRED_PROMO_CODE,
    INVALID_OR_USED_PROMO_CODE,
    USER_ALREADY_PROMOTED,
    USER_INELIGIBLE_FOR_PROMOTION,
    FILE_TOO_LARGE,
    NOT_EXISTING_CARD,
    CARD_ALREADY_EXISTS,
    CARD_ALREADY_ORDERED,
    CARD_ALREADY_ACTIVE,
    GENERIC_VALIDATION_ERROR,
    CARD_IS_NOT_ACTIVE,
    COUNTRY_NOT_SUPPORTED,
    MULTI_CURRENCY_MIGRATION_ACCEPTED,
    MULTI_CURRENCY_ENABLED,
    INVALID_FIELD,
    ACCOUNT_LOCKED,
    P2P_NOT_ACTIVE,
    PHONE_MATCHES_VERIFIED_PHONE,
    DIGITIZATION_FAILED,
    PHONE_INELIGIBLE,
    LOW_DEVICE_SCORE,
    UNSUPPORTED_API_VERSION,
    INCORRECT_CODE,
    INCORRECT_CODE_RETRIES_EXCEEDED,
    EXPIRED_CODE,
    REQUEST_ACTIVATION_CODE_LIMIT_REACHED,
    ACTIVATION_SERVICE_FAILURE,
    EMAIL_ALREADY_IN_USE,
    TAX_UNDEFINED,
    IBAN_ALREADY_EXISTS,
    BLACKLISTED_COUNTRY,
    VIRTUAL_CARD_CREATION_NOT_ALLOWED,
    UNVERIFIED_USER_IDENTITY,
    GENERIC_ERROR;

    // Maps each constant's name to the constant itself.
    private static final Map<String, ErrorCode2> stringErrorMap = (Map) Arrays.stream(values()).collect(Collectors.toMap(ErrorCode2::name, ErrorCode2::keyOf));

    /**
     * Returns its argument unchanged, so it can serve as a method reference that maps a constant
     * to itself, as the value mapper of the name map does.
     */
    public static ErrorCode2 keyOf(ErrorCode2 errorCode2) {
        return errorCode2;
    }

    /**
     * Matching is exact and case-sensitive: "INVALID_IBAN" finds INVALID_IBAN, while
     * "invalid_iban" gives Optional.empty().
     */
    public static Optional<ErrorCode2> of(String str) {
        return Optional.ofNullable(stringErrorMap.get(str));
    }
}
