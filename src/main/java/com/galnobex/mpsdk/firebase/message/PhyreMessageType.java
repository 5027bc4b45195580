/*
 * Enum of push codes with a lookup from code text to constant. A static map is built once at class
 * initialization from every constant, using the mapKey and mapValue shapes. fromCode then answers
 * in a single hash lookup.
 */
package com.galnobex.mpsdk.firebase.message;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The legacy server push types, sent as "phyre.code" with their payload in "phyre.data". The code
 * is the constant's name.
 */
public enum PhyreMessageType {
    PAYMENTS_ENABLEMENT_RESULT,
    TOKEN_UPDATED,
    TRANSACTION_UPDATE,
    SENT_PENDING_FUNDS_PROCESSED,
    SENT_BANK_TRANSFER_FUNDS_PROCESSED,
    RECEIVED_PENDING_FUNDS_PROCESSED,
    RECEIVED_PENDING_FUNDS_KYC,
    SENT_PENDING_FUNDS_AUTO_REVERSED,
    TOP_UP_3D_SECURE,
    WALLET_REFRESHED,
    POS_TRANSACTION_REFERRALS_ACTIVATED,
    POS_TRANSACTION,
    ATM_TRANSACTION,
    CT_TRANSACTION,
    CHANGE_PHONE_VERIFICATION_RESULT,
    CHANGE_PIN_VERIFICATION_RESULT,
    DETECTED_SUCCESFUL_2FA,
    REWARDS,
    REFERRAL_BONUS_APPLIED,
    REFUND_TRANSACTION,
    PROMO_PRICE_INCREASE_STARTS,
    FAILED_SUBSCRIPTION_BILLING,
    DOWNGRADE,
    UPGRADE,
    EXPIRATION,
    BUSINESS_PORTAL_KYC_VERIFICATION_PENDING,
    BUSINESS_PORTAL_CONSENT_PENDING;

    /**
     * The raw (Map) cast bridges the untyped collector result. Collectors.toMap throws
     * IllegalStateException on a repeated key, and the result is a mutable HashMap that nothing
     * here writes after it is built.
     */
    private static final Map<String, PhyreMessageType> byCode = (Map) Arrays.stream(values())
            .collect(Collectors.toMap(new PhyreMessageMapper(0), new PhyreMessageConverter(0)));

    /**
     * The key is the constant's exact name, so TOKEN_UPDATED is keyed as "TOKEN_UPDATED".
     */
    public static String mapKey(PhyreMessageType type) {
        return type.name();
    }

    /**
     * This is the identity function, so each entry's value is the constant itself.
     */
    public static PhyreMessageType mapValue(PhyreMessageType type) {
        return type;
    }

    /** Null for a code no constant has. */
    public static PhyreMessageType fromCode(String code) {
        // The match is exact and case-sensitive, so "token_updated" yields null.
        return byCode.get(code);
    }
}
