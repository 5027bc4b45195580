/*
 * Holds, in final fields, the currency and value read from a DualCurrencyMoney when constructed.
 */
package app.ui;

import com.galnobex.mpsdk.api.io.DualCurrencyMoney;

import java.math.BigDecimal;

import currency.Currency2;

public final class PurchaseAmount {

    public final BigDecimal value;

    public final Currency2 currency;

    public PurchaseAmount(DualCurrencyMoney dcm) {
        currency = dcm.getCurrency();
        value = dcm.getValue();
    }
}
