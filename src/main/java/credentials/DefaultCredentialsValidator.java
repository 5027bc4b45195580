package credentials;

import app.cvm.ContactMode;
import wallet.CredentialsValidator;

/**
 * Used when the wallet gives the engine no credentials validator: without one no credentials count
 * as valid, and UMD credentials are always subject to CVM.
 */
public final class DefaultCredentialsValidator implements CredentialsValidator {

    @Override
    public boolean areUmdCredentialsSubjectToCvmFor(ContactMode credentialsScope) {
        return true;
    }

    @Override
    public boolean hasValidCredentialsFor(ContactMode credentialsScope) {
        return false;
    }
}
