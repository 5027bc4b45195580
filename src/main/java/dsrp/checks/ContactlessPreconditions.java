package dsrp.checks;

import app.rules.CdcvmRule;
import app.rules.CredentialsCdcvmRule;
import app.rules.CredentialsDateRule;
import app.rules.TapContextRule;
import app.rules.TransactionDataRule;
import app.rules.TransactionLimitRule;
import app.rules.TransitRule;

/**
 * Contactless: credentials must be available to start; the assessment checks the second tap,
 * the profile's restrictions, transit, CD-CVM and consent.
 */
public final class ContactlessPreconditions extends Preconditions {

    public ContactlessPreconditions() {
        startConditions.add(new CredentialsDateRule(0));

        assessmentConditions.add(new TapContextRule(0));
        assessmentConditions.add(new TransactionLimitRule(0));
        assessmentConditions.add(new TransitRule());
        assessmentConditions.add(new CdcvmRule());
        assessmentConditions.add(new CredentialsCdcvmRule());
        assessmentConditions.add(new TransactionDataRule(0));
    }
}
