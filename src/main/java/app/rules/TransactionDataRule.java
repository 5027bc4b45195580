/*
 * Selects one of two checks by the constructor's mode and returns an empty list on success or a
 * single failure reason.
 */
package app.rules;

import ck.BinaryNumber;
import app.cvm.AuthFailureReason;
import app.cvm.ContactMode;

import java.util.ArrayList;

import app.rules.core.Rule;
import app.transaction.context.DsrpContext;
import app.transaction.context.QrcContext;
import app.transaction.context.TerminalContext;

/**
 * Mode 0 checks the consumer's consent; any other mode checks that the DSRP or QRC amount lies between 0 and 999999999999.
 */
public final class TransactionDataRule extends Rule {

    public final int mode;

    public TransactionDataRule(int mode) {
        this.mode = mode;
    }

    @Override
    public final ArrayList evaluate(TerminalContext context) {
        switch (this.mode) {
            // Other modes take the amount from the DSRP input or the QRC data; any other contact
            // mode leaves src null.
            default: {
                ArrayList results = new ArrayList();
                byte[] src = null;
                if (context.getContactMode() == ContactMode.DSRP) {
                    src = ((DsrpContext) context).input.getAmount();
                } else if (context.getContactMode() == ContactMode.QRC) {
                    src = (byte[]) ((QrcContext) context).qrcInputData.mAmount;
                }

                try {

                    // A null or empty amount adds nothing and passes.
                    if (src != null && src.length > 0) {
                        byte[] bytes2 = new byte[src.length];
                        System.arraycopy(src, 0, bytes2, 0, src.length);
                        char[] caracs;

                        try {
                            caracs = new char[bytes2.length * 2];

                            int k = 0;
                            // Example: bytes 0x00 0x00 0x00 0x01 0x00 become "0000000100", which
                            // parses in base 16 to 256.
                            for (int i = 0; i < bytes2.length; i++) {
                                int nb = bytes2[i] & 0xff;
                                caracs[k++] = BinaryNumber.HEX_CHARS[nb >>> 4 & 0xf];
                                caracs[k++] = BinaryNumber.HEX_CHARS[nb & 0xf];
                            }
                        } catch (Exception e) {
                            throw new IllegalArgumentException("Invalid Input");
                        }

                        String skDsFactor = new String(caracs);
                        // More than 16 hex digits, or a value above 7FFFFFFFFFFFFFFF, throws
                        // NumberFormatException and is reported as a failure below.
                        Long res = Long.valueOf(skDsFactor, 16);
                        // The upper bound is 0xE8D4A50FFF, so bytes 0x00 0xE8 0xD4 0xA5 0x0F 0xFF
                        // are the largest passing amount, while 0x01 followed by five zero bytes
                        // (1099511627776) fails.
                        if (res < 0 || res > 999_999_999_999L) {
                            results.add(AuthFailureReason.TRANSACTION_CONDITIONS_NOT_ALLOWED);
                        }

                    }
                } catch (NumberFormatException e) {
                    results.add(AuthFailureReason.TRANSACTION_CONDITIONS_NOT_ALLOWED);
                }

                return results;
            }
            case 0: {
                ArrayList results = new ArrayList();
                if (!context.walletConsentManager.isConsentGiven()) {
                    results.add(AuthFailureReason.MISSING_CONSENT);
                }

                return results;
            }
        }
    }
}
