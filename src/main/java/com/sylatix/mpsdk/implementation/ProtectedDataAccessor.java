/*
 * Gives read access to the ATC and encrypted IDN of whatever credentials its
 * TransactionCryptogramBuilder holds at call time. It stores only the builder, so a later
 * setContext on that builder changes what these methods return. Both methods return the credential
 * arrays themselves, with no copy made here.
 */
package com.sylatix.mpsdk.implementation;

import android.support.v4.media.b_2;

import com.sylatix.mpsdk.utils.log.LogUtils;

public final class ProtectedDataAccessor {

    public final TransactionCryptogramBuilder session;

    public ProtectedDataAccessor(TransactionCryptogramBuilder transactionCryptogramBuilder) {
        this.session = transactionCryptogramBuilder;
    }

    public final byte[] getAtc() {
        // If the builder's credentials are null, for example after a failed setContext, this
        // dereference throws.
        TransactionCredentials credentials = this.session.credentials;
        LogUtils log = credentials.logUtils;
        log.beginLog("getRawAtc");
        // The ATC is the credentials' firstData field, although the log label reads getRawAtc.
        byte[] atc = credentials.firstData;
        log.debugLog(b_2.d(atc, new StringBuilder("atc= ")));
        log.endLog("getRawAtc");
        return atc;
    }

    public final byte[] getEncryptedIdn() {
        TransactionCredentials credentials = this.session.credentials;
        LogUtils log = credentials.logUtils;
        log.beginLog("getEncryptedIdn");
        byte[] encryptedIdn = credentials.secondData;
        log.debugLog(b_2.d(encryptedIdn, new StringBuilder("EncryptedIdn= ")));
        log.endLog("getEncryptedIdn");
        return encryptedIdn;
    }
}
