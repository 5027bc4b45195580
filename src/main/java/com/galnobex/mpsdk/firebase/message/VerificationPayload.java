package com.galnobex.mpsdk.firebase.message;

/** Result of a PIN or phone change verification; newPhoneNumber is set for phone changes. */
public class VerificationPayload {
    private VerificationStatus status;
    private String newPhoneNumber;

    public VerificationStatus getStatus() {
        return status;
    }

    public String getNewPhoneNumber() {
        return newPhoneNumber;
    }
}
