/*
 * A Money amount paired with a second Money, which is read through getConverted.
 */
package com.galnobex.mpsdk.api.io;


import java.math.BigDecimal;

import currency.Currency2;

public final class DualCurrencyMoney extends Money {
    private Money converted;

    public DualCurrencyMoney(BigDecimal amount, Currency2 currency, Money converted) {
        super(amount, currency);
        this.converted = converted;
    }

    public Money getConverted() {
        return this.converted;
    }

    /**
     * Compares the two currencies with !=, and throws NullPointerException when the converted
     * Money is null.
     */
    public boolean isDual() {
        return this.converted.getCurrency() != getCurrency();
    }

    @Override
    public String toString() {
        return "DualCurrencyMoney{amount=" + getValue() + ", currency=" + getCurrency() + ", converted=" + this.converted + '}';
    }
}
