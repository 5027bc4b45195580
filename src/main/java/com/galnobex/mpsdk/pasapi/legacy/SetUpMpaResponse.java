/*
 * Mutable holder for the setup result; it is also the base of the sign-in/up response, so both
 * expose the same getter.
 */
package com.galnobex.mpsdk.pasapi.legacy;

public class SetUpMpaResponse {
    private SetUpMpaResult setUpMPAResult;

    public SetUpMpaResult getSetUpMPAResult() {
        return this.setUpMPAResult;
    }

    public void setSetUpMPAResult(SetUpMpaResult setUpMpaResult) {
        this.setUpMPAResult = setUpMpaResult;
    }

    @Override
    public String toString() {
        StringBuilder sbAppend = new StringBuilder("SetupMPAResponse{setUpMPAResult=").append(this.setUpMPAResult);
        sbAppend.append('}');
        return sbAppend.toString();
    }
}
