/*
 * Pairs the initialization and registration details from setup. toString prints both through their
 * own toString methods, so the registration keys appear in its output.
 */
package com.galnobex.mpsdk.pasapi.legacy;

public final class SetUpMpaResult {
    private InitializationDetails initializationDetails;
    private RegistrationDetails registrationDetails;

    public InitializationDetails getInitializationDetails() {
        return this.initializationDetails;
    }

    public RegistrationDetails getRegistrationDetails() {
        return this.registrationDetails;
    }

    @Override
    public String toString() {
        StringBuilder sbAppend = new StringBuilder("SetUpMpaResult{initializationDetails=").append(this.initializationDetails);
        sbAppend.append(", registrationDetails=");
        sbAppend.append(this.registrationDetails);
        sbAppend.append('}');
        return sbAppend.toString();
    }
}
