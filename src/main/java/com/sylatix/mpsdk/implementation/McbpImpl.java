/*
 * Holds the components passed in at construction and returns those same instances from its
 * getters. The database does the remaining work: it answers whether a mobile key set id is stored,
 * it backs a new DatabaseCommunicationParameters on each request, and it is wiped on reset. A
 * reset cancels pending remote requests before it wipes the data.
 */
package com.sylatix.mpsdk.implementation;

import com.sylatix.mpsdk.componentinterface.CardManager;
import com.sylatix.mpsdk.componentinterface.crypto.CommunicationParametersProvider;
import com.sylatix.mpsdk.componentinterface.database.McbpDataBase;
import com.sylatix.mpsdk.componentinterface.lormelor.RemoteCommunicationManager;
import com.sylatix.mpsdk.interfaces.ApduProcessor;
import com.sylatix.mpsdk.interfaces.Mcbp;
import com.sylatix.mpsdk.interfaces.SecurityServices;

/**
 * The library instance McbpInitializerImpl wires together.
 */
final class McbpImpl implements Mcbp {

    /**
     * All fields are final and set once in the constructor, so the getters always return the
     * instances given there.
     */
    private final CardManager mCardManager;
    private final RemoteCommunicationManager mRemoteCommunicationManager;
    private final McbpDataBase mDatabase;
    private final ApduProcessor mApduProcessor;
    private final SecurityServices mSecurityServices;

    McbpImpl(CardManager cardManager, RemoteCommunicationManager remoteCommunicationManager,
             McbpDataBase database, ApduProcessor apduProcessor, SecurityServices securityServices) {
        this.mCardManager = cardManager;
        this.mRemoteCommunicationManager = remoteCommunicationManager;
        this.mDatabase = database;
        this.mApduProcessor = apduProcessor;
        this.mSecurityServices = securityServices;
    }

    @Override
    public CardManager getCardManager() {
        return mCardManager;
    }

    @Override
    public RemoteCommunicationManager getRemoteCommunicationManager() {
        return mRemoteCommunicationManager;
    }

    @Override
    public ApduProcessor getApduProcessor() {
        return mApduProcessor;
    }

    @Override
    public SecurityServices getSecurityServices() {
        return mSecurityServices;
    }

    /** A mobile key set was stored at registration. */
    @Override
    public CommunicationParametersProvider getCommunicationParametersProvider() {
        // A new provider object over the same database on every call.
        return new DatabaseCommunicationParameters(mDatabase);
    }

    @Override
    public boolean isMobileKeySetAvailable() {
        // Only a null id from the database counts as no key set.
        return mDatabase.getMobileKeySetId() != null;
    }

    /** Drops pending remote requests and wipes every card, key and log the library holds. */
    @Override
    public void resetToUninitializedState() {
        // The card manager, APDU processor and security services are not called during the reset.
        mRemoteCommunicationManager.cancelPendingRequests();
        mDatabase.wipeAllData();
    }
}
