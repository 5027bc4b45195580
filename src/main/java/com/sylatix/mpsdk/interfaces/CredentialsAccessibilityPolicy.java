/*
 * Decides, for each contact mode, whether credentials may be used without a CD-CVM.
 */
package com.sylatix.mpsdk.interfaces;

import app.cvm.ContactMode;

public interface CredentialsAccessibilityPolicy {
    boolean areCredentialsAccessibleWithoutCdCvm(ContactMode pCredentialsScope);
}
