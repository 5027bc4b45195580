package mchip;

import ellatec.AmountAuthorized;
import ellatec.CurrencyCode;

/**
 * The first tap of a two-tap contactless transaction: its amount, currency and whether it used
 * the alternate AID. The second tap must match it.
 */
public final class PreviousTapContext {

    public final AmountAuthorized tapData;
    public final CurrencyCode tapOutcome;
    public final boolean fromLastTap;

    public PreviousTapContext(AmountAuthorized tapData, CurrencyCode tapOutcome, boolean fromLastTap) {
        this.tapData = tapData;
        this.tapOutcome = tapOutcome;
        this.fromLastTap = fromLastTap;
    }
}
