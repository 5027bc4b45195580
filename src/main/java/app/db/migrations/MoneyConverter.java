package app.db.migrations;

import com.galnobex.domain.money.Money;

import java.math.BigDecimal;

import currency.Currency2;

/**
 * Room type converter for Money, stored as "<amount>$$$$<currency name>".
 */
public final class MoneyConverter {
    public final CurrencyConverter currencyConverter = new CurrencyConverter();

    /** The Money the stored text names; null stays null. */
    public Money toMoney(String value) {
        if (value == null) {
            return null;
        }
        int marker = value.indexOf("$$$$");
        return new Money(new BigDecimal(value.substring(0, marker)),
                (Currency2) currencyConverter.toCurrencyCode(value.substring(marker + 4)));
    }
}
