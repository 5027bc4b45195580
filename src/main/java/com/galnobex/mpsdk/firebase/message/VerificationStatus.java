package com.galnobex.mpsdk.firebase.message;

/** Outcome of a PIN or phone change verification. */
public enum VerificationStatus {
    APPROVED, REJECTED
}
