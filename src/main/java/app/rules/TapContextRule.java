/*
 * Picks one of two checks by the constructor's mode. Mode 0 compares the current contactless tap's
 * amount, currency code and alternate-AID flag with the static previous-tap record shared through
 * ContactlessContext. Any difference, or a missing value, gives CONTEXT_NOT_MATCHING, and contact
 * modes other than contactless pass. Other modes read the DSRP or QRC country code bytes as
 * hexadecimal digits. They fail with TRANSACTION_CONDITIONS_NOT_ALLOWED when the number is out of
 * range or cannot be parsed.
 */
package app.rules;

import com.sylatix.mchipengine.MChipLogger;
import com.sylatix.mchipengine.ellatec.exceptions.ModelNotFoundException;

import app.cvm.AuthFailureReason;
import app.cvm.ContactMode;

import java.util.ArrayList;

import ellatec.AmountAuthorized;
import ellatec.CurrencyCode;
import mchip.PreviousTapContext;
import ck.BinaryNumber;
import emv.store.TlvStore;
import app.rules.core.Rule;
import app.transaction.context.ContactlessContext;
import app.transaction.context.DsrpContext;
import app.transaction.context.QrcContext;
import app.transaction.context.TerminalContext;
import app.emv.locality.ContactlessLocality;

/**
 * Mode 0 checks that a contactless second tap matches the previous tap; any other mode checks
 * that the DSRP or QRC country code lies between 0 and 999.
 */
public final class TapContextRule extends Rule {

    public final int mode;

    public TapContextRule(int mode) {
        this.mode = mode;
    }

    @Override
    public final ArrayList evaluate(TerminalContext context) {

        switch (this.mode) {

            case 0: {
                ArrayList results = new ArrayList();
                if (context.getContactMode() == ContactMode.CONTACTLESS) {
                    // Starts as a match, so a first tap with no previous record passes.
                    int mode2 = 1;
                    ContactlessContext cxt2 = (ContactlessContext) context;
                    TlvStore store = cxt2.tlvStore;
                    PreviousTapContext previousTapContext = ContactlessContext.previousTap;
                    if (previousTapContext != null) {
                        // The log lines label tapData as the amount and tapOutcome as the currency
                        // code, the same pairing the comparison below uses.
                        Object[] objArr = {
                                previousTapContext.tapData.value,
                                previousTapContext.tapOutcome.value,
                                previousTapContext.fromLastTap,
                        };

                        MChipLogger logUtils = this.logger;
                        logUtils.d("Previous tap values: amount %s, currencyCode %s, isAlternateAid %s", objArr);

                        try {
                            // A missing amount or currency code throws ModelNotFoundException,
                            // which the catch turns into a mismatch.
                            long amount = store.get(AmountAuthorized.class).value.longValue();
                            String currenciesCode = store.get(CurrencyCode.class).value;
                            ContactlessLocality context2 = (ContactlessLocality) cxt2.emvContext;
                            boolean isAlternateAid = context2.alternateSelected;

                            // All three values must match: the amount as a long, the currency code
                            // by equals and the AID flag exactly.
                            mode2 = previousTapContext.tapData.value.longValue() == amount
                                    && previousTapContext.tapOutcome.value.equals(currenciesCode)
                                    && previousTapContext.fromLastTap == isAlternateAid ? 1 : 0;

                            if (mode2 == 0) {

                                logUtils.e("Second tap values: amount %s, currencyCode %s, isAlternateAid %s", amount, currenciesCode, isAlternateAid);
                            }
                        } catch (ModelNotFoundException e) {
                            mode2 = 0;
                        }
                    }

                    if (mode2 == 0) {
                        results.add(AuthFailureReason.CONTEXT_NOT_MATCHING);
                    }
                }

                return results;
            }
            default: {
                int value;
                ArrayList results = new ArrayList();

                try {
                    // Stays 0 for contact modes other than DSRP and QRC and for an absent code,
                    // and 0 passes.
                    value = 0;
                    if (context.getContactMode() == ContactMode.DSRP) {
                        byte[] country = ((DsrpContext) context).input.getCountryCode();
                        if (country != null) {
                            byte[] currencyCode2 = new byte[country.length];
                            System.arraycopy(country, 0, currencyCode2, 0, country.length);
                            char[] currencyCaracs;

                            try {
                                currencyCaracs = new char[currencyCode2.length * 2];

                                int globalIndex = 0;

                                // Each byte becomes two hex digits, high nibble first; example:
                                // bytes 0x01 0x23 give "0123", parsed in base 16 as 291, inside
                                // the range.
                                for (int i = 0; i < currencyCode2.length; i++) {
                                    int nb = currencyCode2[i] & 0xff;
                                    currencyCaracs[globalIndex++] = BinaryNumber.HEX_CHARS[nb >>> 4 & 0xf];
                                    currencyCaracs[globalIndex++] = BinaryNumber.HEX_CHARS[nb & 0xf];
                                }
                            } catch (Exception e) {
                                throw new IllegalArgumentException("Invalid Input");
                            }

                            String currencyCode = new String(currencyCaracs);
                            // An empty DSRP array gives an empty string, and a value above
                            // 7FFFFFFF does not fit an int; both throw NumberFormatException and
                            // fail via the outer catch.
                            Integer res = Integer.valueOf(currencyCode, 16);
                            value = res;
                        }
                    }

                    if (context.getContactMode() == ContactMode.QRC) {
                        byte[] country = (byte[]) ((QrcContext) context).qrcInputData.mCountryCode;
                        // QRC requires a non-empty array before parsing, so an empty one passes
                        // with value 0.
                        if (country != null && country.length > 0) {
                            value = Integer.valueOf(BinaryNumber.of(country).toHexString(), 16);
                        }
                    }

                    if (value < 0 || value > 999) {
                        results.add(AuthFailureReason.TRANSACTION_CONDITIONS_NOT_ALLOWED);
                    }
                } catch (NumberFormatException e) {
                    results.add(AuthFailureReason.TRANSACTION_CONDITIONS_NOT_ALLOWED);
                }

                return results;
            }
        }
    }
}
