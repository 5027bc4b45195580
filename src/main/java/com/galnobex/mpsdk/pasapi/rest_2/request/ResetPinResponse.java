/*
 * Extends SignInUpResponse with a request code and an authenticated flag, both filled through
 * setters after construction; authenticated stays false until setAuthenticated is called.
 */
package com.galnobex.mpsdk.pasapi.rest_2.request;

import com.galnobex.mpsdk.pasapi.legacy.SignInUpResponse;

public final class ResetPinResponse extends SignInUpResponse {
    private String requestCode;
    private boolean authenticated;

    public String getRequestCode() {
        return requestCode;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public String toString() {
        // Prints only the two fields declared here and does not include any state inherited from
        // SignInUpResponse.
        return "ResetPinResponse{" +
                "authenticated=" + authenticated +
                ", requestCode='" + requestCode + '\'' +
                '}';
    }
}
