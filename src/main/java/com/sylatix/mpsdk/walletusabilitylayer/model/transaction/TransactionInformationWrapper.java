/*
 * Writes the fields of a transaction information object to the debug log as a side effect of
 * toString, which itself returns only the class's simple name. The stored PaymentCardKey is cast
 * to TransactionInformation for every field read, so it must be that type. Each enum field is
 * printed with name(), so none of them may be null. The two flags print true only when their
 * TriState is YES.
 */
package com.sylatix.mpsdk.walletusabilitylayer.model.transaction;

import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;

import app.cvm.RoutingScope;
import app.cvm.CvmType;
import app.cvm.AuthMode;
import app.cvm.TransactionKind;
import app.cvm.ValueTier;
import app.cvm.TriState;

import payment.PaymentCardKey;

import app.emv.locality.TransactionInformation;

/**
 * Helper class that logs the transaction information fields in human readable format.
 */
public final class TransactionInformationWrapper {

    /**
     * Typed as PaymentCardKey, but toString requires a TransactionInformation instance because it
     * casts this field on each read.
     */
    private PaymentCardKey mTransactionInformation;

    public TransactionInformationWrapper(PaymentCardKey transactionInformation) {
        mTransactionInformation = transactionInformation;
    }

    @Override
    public String toString() {

        // Extract the transaction information fields
        ValueTier transactionRange = ((TransactionInformation) mTransactionInformation).transactionRange;
        // Some labels in the log differ from the variable names: transactionType prints as
        // richTransactionType and poiUserAction as expectedUserActionOnPoi.
        TransactionKind transactionType = ((TransactionInformation) mTransactionInformation).transactionType;
        CvmType poiUserAction = ((TransactionInformation) mTransactionInformation).poiUserAction;
        AuthMode purpose = ((TransactionInformation) mTransactionInformation).purpose;
        RoutingScope conditionsOfUse = ((TransactionInformation) mTransactionInformation).conditionsOfUse;

        // Any TriState other than YES gives false, so the log cannot tell NO from other values.
        boolean hasTerminalRequestedCdCvm = ((TransactionInformation) mTransactionInformation).cdCvmRequested
                == TriState.YES;

        // Uses the same YES-only rule as the flag above.
        boolean isAlternateAidUsed = ((TransactionInformation) mTransactionInformation).alternateAidUsed
                == TriState.YES;

        // Assemble the object string pretty print
        final String transactionInformationString = "TransactionInformation {\n"
                + "- transactionRange=" + transactionRange.name()
                + "\n"
                + "- richTransactionType=" + transactionType.name()
                + "\n"
                + "- expectedUserActionOnPoi=" + poiUserAction.name()
                + "\n"
                + "- purpose=" + purpose.name()
                + "\n"
                + "- conditionsOfUse=" + conditionsOfUse.name()
                + "\n"
                + "- hasTerminalRequestedCdCvm=" + hasTerminalRequestedCdCvm
                + "\n"
                + "- isAlternateAidUsed=" + isAlternateAidUsed
                + "\n";

        // Log the string
        WLog.d(this, transactionInformationString);

        // Callers that concatenate or print this object get only the class name; the field details
        // reach the debug log through WLog.d.
        return TransactionInformationWrapper.class.getSimpleName();
    }
}
