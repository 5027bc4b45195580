package com.sylatix.mpsdk.utils.currency;

import java.util.Currency;

/** ISO 4217 helpers: currencies by numeric code, amounts in minor units as decimals. */
public final class Iso4217CurrencyUtils {

    private Iso4217CurrencyUtils() {
    }

    /** The currency with this numeric code (975 is BGN), or null when the JDK has none. */
    public static Currency getCurrencyByCode(int numericCode) {
        for (Currency currency : Currency.getAvailableCurrencies()) {
            if (currency.getNumericCode() == numericCode) {
                return currency;
            }
        }
        return null;
    }

    /** An amount in minor units as a decimal: 1250 EUR cents is 12.5. */
    public static double convertAmountToDouble(long amount, Currency currency) {
        return amount / Math.pow(10, currency.getDefaultFractionDigits());
    }
}
