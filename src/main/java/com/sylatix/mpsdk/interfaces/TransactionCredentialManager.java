package com.sylatix.mpsdk.interfaces;

import app.cvm.ContactMode;

import com.sylatix.mpsdk.implementation.TransactionCredentials;

/** Hands out the session credentials a cryptogram is computed with. */
public interface TransactionCredentialManager {
    TransactionCredentials getCredentials(ContactMode credentialsScope);

    TransactionCredentials getDummyCredentials();
}
