package com.galnobex.mpsdk.api.io;

import java.math.BigDecimal;

import currency.Currency2;

/**
 * The SDK's amount in one currency; DualCurrencyMoney adds a converted amount to it.
 */
public class Money {
    private BigDecimal amount;
    private Currency2 currency;

    public Money(BigDecimal amount, Currency2 currency) {
        this.amount = amount;
        this.currency = currency;
    }

    public BigDecimal getValue() {
        return this.amount;
    }

    public Currency2 getCurrency() {
        return this.currency;
    }
}
