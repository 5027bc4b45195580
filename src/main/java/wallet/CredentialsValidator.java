package wallet;

import app.cvm.ContactMode;

/** Tells the engine whether the card holds usable credentials for a kind of payment, and whether using them needs CD-CVM. */
public interface CredentialsValidator {
    boolean areUmdCredentialsSubjectToCvmFor(ContactMode credentialsScope);

    boolean hasValidCredentialsFor(ContactMode credentialsScope);
}
