/*
 * Runs one of two checks chosen by the mode given at construction and reports each failure as a
 * reason in the returned list, empty on success.
 */
package app.rules;

import com.sylatix.mchipengine.utils.MChipDate;

import app.cvm.AuthFailureReason;
import app.cvm.ContactMode;

import java.util.ArrayList;

import api.DsrpInput;
import mchip.QrcInputData;
import app.rules.core.Rule;
import app.transaction.context.DsrpContext;
import app.transaction.context.QrcContext;
import app.transaction.context.TerminalContext;

/**
 * Mode 0 checks that credentials are available; any other mode checks the DSRP or QRC transaction date.
 */
public final class CredentialsDateRule extends Rule {

    public final int mode;

    public CredentialsDateRule(int mode) {
        this.mode = mode;
    }

    @Override
    public final ArrayList evaluate(TerminalContext context) {

        switch (this.mode) {

            // DSRP contexts must be DsrpContext and QRC contexts QrcContext for the casts to
            // succeed; other contact modes leave date null.
            default: {
                ArrayList results = new ArrayList();
                MChipDate date = null;
                if (context.getContactMode() == ContactMode.DSRP) {
                    DsrpInput data = ((DsrpContext) context).input;
                    date = new MChipDate(data.getTransactionDate());
                }

                if (context.getContactMode() == ContactMode.QRC) {
                    QrcInputData data = ((QrcContext) context).qrcInputData;
                    byte[] bytes = (byte[]) data.mTransactionDate;
                    date = new MChipDate(bytes);
                }

                // Only a date that was built and found invalid fails; no date at all passes.
                if (date != null && !date.isValid()) {
                    results.add(AuthFailureReason.TRANSACTION_CONDITIONS_NOT_ALLOWED);
                }

                return results;
            }
            case 0: {
                ArrayList results = new ArrayList();

                // Credentials are checked for the current contact mode only.
                if (!context.credentialsValidator.hasValidCredentialsFor(context.getContactMode())) {
                    results.add(AuthFailureReason.CREDENTIALS_NOT_AVAILABLE);
                }

                return results;
            }
        }
    }
}
