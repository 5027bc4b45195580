/*
 * Mode 0 uses bit masks from the card profile to decide whether the transaction is allowed, and
 * resultFor turns that verdict into an empty list or TRANSACTION_CONDITIONS_NOT_ALLOWED. For
 * contactless, the alternate or default profile is chosen by AID selection. In EMV mode its scope
 * flags are tested against the routing scope; otherwise its restriction mask is ANDed with the
 * card verification results. DSRP tests the signing data's decline conditions the same way, other
 * contact modes pass, and any other rule mode checks the DSRP transaction type.
 */
package app.rules;

import app.cvm.AuthFailureReason;
import app.cvm.ContactMode;
import app.cvm.RoutingScope;

import java.util.ArrayList;

import app.emv.model.EmvValueHolder;
import ck.BinaryNumber;
import dsrp.ProfileData;
import dsrp.ProfileHolder;
import app.emv.locality.AbstractTransactionContext;
import app.emv.locality.ContactlessLocality;
import app.rules.core.Rule;
import app.transaction.context.DsrpContext;
import app.transaction.context.TerminalContext;

/**
 * Mode 0 checks the profile's restriction masks against the terminal data; any other mode checks the DSRP transaction type.
 */
public final class TransactionLimitRule extends Rule {

    public final int mode;

    public TransactionLimitRule(int mode) {
        this.mode = mode;
    }

    @Override
    public final ArrayList evaluate(TerminalContext context) {

        switch (this.mode) {

            default:
                ArrayList results = new ArrayList();
                // Treats the context as a DsrpContext whatever its contact mode; a null type
                // passes.
                Byte type = ((DsrpContext) context).input.getTransactionType();
                // The type is a signed byte, so 33 to 127 fail as too large and 0x80 to 0xFF fail
                // as negative.
                if (type != null && (type < 0 || type > 32)) {
                    results.add(AuthFailureReason.TRANSACTION_CONDITIONS_NOT_ALLOWED);
                }

                return results;

            case 0: {

                // The card verification results are read once and shared by the contactless and
                // DSRP mask loops.
                EmvValueHolder mask = context.transactionRecord.cardVerificationResults;

                if (context.getContactMode() == ContactMode.CONTACTLESS) {

                    AbstractTransactionContext transactionContext = context.emvContext;

                    BinaryNumber mask2;
                    BinaryNumber mask3;

                    if (((ContactlessLocality) transactionContext).alternateSelected) {
                        ProfileData data = context.profileHolder.configFlags.alternateProfile;
                        mask2 = data.restrictionMask;
                        mask3 = data.scopeFlags;
                    } else {
                        ProfileData data = context.profileHolder.configFlags.defaultProfile;
                        mask2 = data.restrictionMask;
                        mask3 = data.scopeFlags;
                    }

                    boolean emvMode = context.emvMode;
                    boolean localize = true;

                    if (emvMode && mask3 != null) {
                        // A set flag for the transaction's scope disallows the transaction.
                        localize = transactionContext.getCountryRelation() == RoutingScope.INTERNATIONAL
                                ? (mask3.bytes[0] & 0x04) != 0x04
                                : (mask3.bytes[0] & 0x02) != 0x02;

                        return resultFor(localize);
                    } else if (emvMode || mask2 == null) {
                        return resultFor(true);
                    }

                    BinaryNumber terminalValue = (BinaryNumber) mask.value;
                    // Mask byte i is ANDed with results byte i + 3, so the results need at least
                    // mask length + 3 bytes; example: mask 0x00 0x10 against results bytes 3 and 4
                    // of 0x00 0x30 shares bit 0x10 and fails.
                    for (int i = 0; i < mask2.bytes.length; i++) {
                        if ((mask2.bytes[i] & terminalValue.bytes[i + 3]) != 0) {
                            localize = false;
                            break;
                        }
                    }

                    return resultFor(localize);
                } else if (context.getContactMode() == ContactMode.DSRP) {

                    ProfileHolder data = context.profileHolder;

                    BinaryNumber mask2 = data.signingData.declineConditions;

                    boolean localize = true;

                    if (mask2 != null) {

                        BinaryNumber terminalValue = (BinaryNumber) mask.value;
                        for (int i = 0; i < mask2.bytes.length; i++) {
                            if ((mask2.bytes[i] & terminalValue.bytes[i + 3]) != 0) {
                                localize = false;
                                break;
                            }
                        }

                        return resultFor(localize);
                    }
                } else {
                    // Only dereferences the QRC profile data; the transaction then passes at the
                    // final return.
                    ProfileHolder data = context.profileHolder;
                    data.qrcProfileData.getClass();
                }

                return resultFor(true);
            }

        }
    }

    /**
     * Maps true to an empty list and false to a list holding only
     * TRANSACTION_CONDITIONS_NOT_ALLOWED.
     */
    public final ArrayList resultFor(boolean correct) {
        ArrayList results = new ArrayList();
        if (!correct) {
            results.add(AuthFailureReason.TRANSACTION_CONDITIONS_NOT_ALLOWED);
        }

        return results;
    }
}
