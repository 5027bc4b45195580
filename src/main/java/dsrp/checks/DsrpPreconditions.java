package dsrp.checks;

import app.rules.CdcvmRule;
import app.rules.CredentialsCdcvmRule;
import app.rules.CredentialsDateRule;
import app.rules.TapContextRule;
import app.rules.TransactionDataRule;
import app.rules.TransactionLimitRule;

/**
 * DSRP: credentials and a valid input (date, country, amount, transaction type) to start; the
 * assessment checks CD-CVM and consent.
 */
public final class DsrpPreconditions extends Preconditions {

    public DsrpPreconditions() {
        startConditions.add(new CredentialsDateRule(0));
        startConditions.add(new CredentialsDateRule(1));
        startConditions.add(new TapContextRule(1));
        startConditions.add(new TransactionDataRule(1));
        startConditions.add(new TransactionLimitRule(1));

        assessmentConditions.add(new CdcvmRule());
        assessmentConditions.add(new CredentialsCdcvmRule());
        assessmentConditions.add(new TransactionDataRule(0));
    }
}
