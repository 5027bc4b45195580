/*
 * Holds a single ContactlessLoggable so a contactless transaction log can be passed around as a
 * Serializable wrapper; it only stores and returns the given reference.
 */
package com.sylatix.mpsdk.walletusabilitylayer.model.transaction;

import contactless.ContactlessLoggable;

import java.io.Serializable;

/**
 * Wrapper class for contactless transaction status/data.
 */
public final class ContactlessLogWrapper implements Serializable {

    public ContactlessLogWrapper(ContactlessLoggable contactlessLog) {
        mContactlessLog = contactlessLog;
    }

    public ContactlessLoggable getContactlessLog() {
        return mContactlessLog;
    }

    private ContactlessLoggable mContactlessLog;

}
