/*
 * Implements the credentials accessibility policy by answering true for every contact mode, so
 * credentials count as usable without a cardholder device CVM whatever the scope.
 */
package com.sylatix.mpsdk.implementation;

import app.cvm.ContactMode;

import com.sylatix.mpsdk.interfaces.CredentialsAccessibilityPolicy;
import com.sylatix.mpsdk.utils.log.LogUtils;

/**
 * All credentials are accessible policy.
 */
public final class AlwaysAccessibleCredentialsPolicy implements CredentialsAccessibilityPolicy {

    @Override
    public boolean areCredentialsAccessibleWithoutCdCvm(final ContactMode pCredentialsScope) {
        final LogUtils log = android.support.v4.media.c_2.d(AlwaysAccessibleCredentialsPolicy.class, "SDK | ");
        log.beginLog("areCredentialsAccessibleWithoutCdCvm");
        log.debugLog("areCredentialsAccessibleWithoutCdCvm= true");
        log.endLog("areCredentialsAccessibleWithoutCdCvm");
        // The scope is ignored, so a caller that negates this answer, as
        // areUmdCredentialsSubjectToCvmFor does, always gets false.
        return true;
    }
}
