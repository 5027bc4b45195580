/*
 * Process-wide registry of the wallet's collaborators: configuration, managers, listeners and
 * processors. WulAdviceManager, WulCardSelectionManager, WulConsentManager and WulDataManager all
 * reach shared objects through getInstance(). Each setter stores a reference and each getter
 * returns it as-is, with null until set, so the configuration and status provider must be
 * registered before those managers are used. reset() clears the references so the registry can be
 * filled again.
 */
package com.sylatix.mpsdk.walletusabilitylayer.manager;

import com.sylatix.mpsdk.interfaces.ApduProcessor;
import com.sylatix.mpsdk.interfaces.Mcbp;
import com.sylatix.mpsdk.walletusabilitylayer.config.WalletConfiguration;

import advice.AdviceManager;

import app.wallet.cvm.CdCvmPolicyBase;

import com.sylatix.mpsdk.componentinterface.crypto.WalletIdentificationDataProvider;

import app.wallet.listeners.CardManagerEventBroadcaster;
import app.wallet.listeners.KeyRolloverBroadcaster;
import app.wallet.listeners.TransactionBroadcaster;
import app.wallet.listeners.WalletApduListener;

/**
 * Instance manager.
 */
public final class WulInstanceManager {
    /**
     * Created lazily without locking. reset() clears the fields but keeps this same object.
     */
    private static WulInstanceManager instance;
    private ApduProcessor mApduProcessor;
    private Mcbp mMcbp;
    private AdviceManager mWalletAdviceManager;
    private CardManagerEventBroadcaster mWulCardManagerEventListener;
    private WulCardSelectionManager mWulCardSelectionManager;
    private CdCvmPolicyBase mWulBaseStatusProvider;
    private WalletConfiguration mWalletConfiguration;
    private WulConsentManager mWulConsentManager;
    private WulHttpManager mWulHttpManager;
    private KeyRolloverBroadcaster mWulKeyRolloverEventListener;
    private WalletIdentificationDataProvider mWulIdentificationDataProvider;
    private TransactionBroadcaster mWulTransactionEventListener;
    private WalletApduListener mWulApduListener;

    private WulInstanceManager() {
    }

    public static WulInstanceManager getInstance() {
        if (instance == null) {
            instance = new WulInstanceManager();
        }

        return instance;
    }

    public ApduProcessor getApduProcessor() {
        return mApduProcessor;
    }

    public Mcbp getMcbp() {
        return mMcbp;
    }

    public AdviceManager getWalletAdviceManager() {
        return mWalletAdviceManager;
    }

    public CardManagerEventBroadcaster getWalletCardManagerEventListener() {
        return mWulCardManagerEventListener;
    }

    public WulCardSelectionManager getWalletCardSelectionManager() {
        return mWulCardSelectionManager;
    }

    /**
     * Returns the object set by setWalletCdCvmStatusProvider. WulCardSelectionManager writes its
     * paymentContext field and WulAdviceManager calls resolvePolicy on it, so both share its
     * state.
     */
    public CdCvmPolicyBase getWalletCdCvmStatusProvider() {
        return mWulBaseStatusProvider;
    }

    /**
     * WulDataManager and WulConsentManager read this on every call and dereference it without a
     * null check.
     */
    public WalletConfiguration getWalletConfiguration() {
        return mWalletConfiguration;
    }

    public WulConsentManager getWalletConsentManager() {
        return mWulConsentManager;
    }

    public WulHttpManager getWalletHttpManager() {
        return mWulHttpManager;
    }

    public KeyRolloverBroadcaster getWalletKeyRolloverEventListener() {
        return mWulKeyRolloverEventListener;
    }

    /**
     * Returns the object stored by setWalletRegistrationDataProvider.
     */
    public WalletIdentificationDataProvider getWalletRegistrationDataProvider() {
        return mWulIdentificationDataProvider;
    }

    public TransactionBroadcaster getWalletTransactionEventListener() {
        return mWulTransactionEventListener;
    }

    public WalletApduListener getWulApduListener() {
        return mWulApduListener;
    }

    /**
     * Nulls every component except mWulApduListener, which keeps its value across a reset. Getters
     * of cleared components return null until their setters run again.
     */
    public void reset() {
        mMcbp = null;
        mWalletConfiguration = null;
        mWulHttpManager = null;
        mWulTransactionEventListener = null;
        mWulCardManagerEventListener = null;
        mWulCardSelectionManager = null;
        mWulIdentificationDataProvider = null;
        mWulKeyRolloverEventListener = null;
        mWulBaseStatusProvider = null;
        mWalletAdviceManager = null;
        mWulConsentManager = null;
        mApduProcessor = null;
    }

    public void setApduProcessor(ApduProcessor apduProcessor) {
        mApduProcessor = apduProcessor;
    }

    public void setMcbp(Mcbp mcbp) {
        mMcbp = mcbp;
    }

    public void setWalletAdviceManager(AdviceManager adviceManager) {
        mWalletAdviceManager = adviceManager;
    }

    public void setWalletCardManagerEventListener(CardManagerEventBroadcaster cardManagerEventListener) {
        mWulCardManagerEventListener = cardManagerEventListener;
    }

    public void setWalletCardSelectionManager(WulCardSelectionManager cardSelectionManager) {
        mWulCardSelectionManager = cardSelectionManager;
    }

    /**
     * Replacing this affects WulAdviceManager and WulCardSelectionManager at once, since both
     * fetch it on each call.
     */
    public void setWalletCdCvmStatusProvider(CdCvmPolicyBase cvmStatusProvider) {
        mWulBaseStatusProvider = cvmStatusProvider;
    }

    public void setWalletConfiguration(WalletConfiguration walletConfiguration) {
        mWalletConfiguration = walletConfiguration;
    }

    public void setWalletConsentManager(WulConsentManager consentManager) {
        mWulConsentManager = consentManager;
    }

    public void setWalletHttpManager(WulHttpManager httpManager) {
        mWulHttpManager = httpManager;
    }

    public void setWalletKeyRolloverEventListener(KeyRolloverBroadcaster keyRolloverEventListener) {
        mWulKeyRolloverEventListener = keyRolloverEventListener;
    }

    public void setWalletRegistrationDataProvider(WalletIdentificationDataProvider registrationDataProvider) {
        mWulIdentificationDataProvider = registrationDataProvider;
    }

    public void setWalletTransactionEventListener(TransactionBroadcaster transactionEventListener) {
        mWulTransactionEventListener = transactionEventListener;
    }

    /**
     * reset() does not clear this listener.
     */
    public void setWulApduListener(WalletApduListener apduListener) {
        mWulApduListener = apduListener;
    }
}
