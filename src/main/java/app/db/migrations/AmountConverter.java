package app.db.migrations;

import currency.Currency2;

/**
 * Room type converter the transactions DAO holds for its amount columns.
 */
public final class AmountConverter {

    // Reads back a currency stored by CurrencyConverter.nameOf; null stays null.
    public Currency2 fromString(String value) {
        return value == null ? null : Currency2.valueOf(value);
    }

    public Currency2 fromCode(String value) {
        return fromString(value);
    }
}
