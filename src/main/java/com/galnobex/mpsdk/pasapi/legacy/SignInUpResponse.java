/*
 * Sign-in or sign-up response that adds the user id, the platform and the sign-up state to the
 * inherited setup result.
 */
package com.galnobex.mpsdk.pasapi.legacy;

import app.status.CompletionStatus;

public class SignInUpResponse extends SetUpMpaResponse {
    private String platform;
    private CompletionStatus signUpState;
    private String userId;

    public String getPlatform() {
        return this.platform;
    }

    /**
     * Passed with the user id to the listener when sign-in succeeds.
     */
    public CompletionStatus getSignUpState() {
        return this.signUpState;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setPlatform(String str) {
        this.platform = str;
    }

    public void setSignUpState(CompletionStatus completionStatus) {
        this.signUpState = completionStatus;
    }

    public void setUserId(String str) {
        this.userId = str;
    }

    @Override
    public String toString() {
        // Prints only this class's three fields; the inherited setup result is not included.
        StringBuilder sbA = new StringBuilder("SignInUpResponse{userId='");
        sbA.append(this.userId);
        sbA.append("', platform='");
        sbA.append(this.platform);
        sbA.append("', signUpState=");
        sbA.append(this.signUpState);
        sbA.append('}');
        return sbA.toString();
    }
}
