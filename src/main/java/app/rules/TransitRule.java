/*
 * Adds UNSUPPORTED_TRANSIT only when a contactless transaction's information reports the TRANSIT
 * kind and the profile's configuration flags say transit is not supported. Every other case
 * returns an empty list.
 */
package app.rules;

import com.sylatix.mchipengine.exceptionmanagement.MChipEngineException;

import app.cvm.AuthFailureReason;
import app.cvm.ContactMode;
import app.cvm.TransactionKind;

import java.util.ArrayList;

import app.emv.locality.AbstractTransactionContext;
import dsrp.ProfileHolder;
import app.rules.core.Rule;
import app.transaction.context.TerminalContext;

/**
 * Rule for transit of contactless transaction.
 */
public final class TransitRule extends Rule {

    @Override
    public final ArrayList evaluate(TerminalContext context) throws MChipEngineException {

        if (context.getContactMode() == ContactMode.CONTACTLESS) {

            AbstractTransactionContext transactionContext = context.emvContext;
            // The transaction information is created afresh on each evaluation, and its kind
            // decides whether the profile is read at all.
            boolean isTransit = transactionContext.createTransactionInformation().transactionType == TransactionKind.TRANSIT;

            if (isTransit) {
                ProfileHolder data = context.profileHolder;
                boolean isSupported = data.configFlags.transitSupported;

                ArrayList results = new ArrayList();

                if (!isSupported) {
                    results.add(AuthFailureReason.UNSUPPORTED_TRANSIT);
                }

                return results;
            }
        }

        return new ArrayList();
    }
}
