/*
 * Card networks a saved card can be typed as through SavedCreditCard.setType.
 */
package com.galnobex.mpsdk.api.io;

public enum CardBrand {
    VISA,
    AMEX,
    MASTERCARD,
    DISCOVER,
    DINERS,
    MAESTRO
}
