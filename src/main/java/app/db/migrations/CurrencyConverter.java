package app.db.migrations;

import currency.Currency2;
import payment.provider.PaymentProvider;

/**
 * Room type converter for currencies, stored by their enum name.
 */
public final class CurrencyConverter {

    /** The stored text of a currency: its enum name; null stays null. */
    public static String nameOf(Enum<?> value) {
        return value == null ? null : value.name();
    }

    /** The currency with this stored name; null stays null. */
    public Object toCurrencyCode(String value) {
        return value == null ? null : Currency2.valueOf(value);
    }

    // Reads back a payment provider (sender brand) stored by nameOf; null stays null.
    public PaymentProvider fromString(String value) {
        return value == null ? null : PaymentProvider.valueOf(value);
    }

    public PaymentProvider fromCode(String value) {
        return fromString(value);
    }
}
