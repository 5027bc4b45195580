package com.sylatix.mpsdk.implementation;

import android.melon.com.database.entity.NonEmptyIdPredicate;

import dol.DolEntry;
import advice.AdviceManager;
import wallet.WalletConsentManager;

import com.sylatix.mpsdk.card.profile.sdk.DigitizedCardJson;
import com.sylatix.mpsdk.componentinterface.Card;
import com.sylatix.mpsdk.componentinterface.CardManager;
import com.sylatix.mpsdk.componentinterface.DigitizedCard;
import com.sylatix.mpsdk.componentinterface.crypto.PinDataProvider;
import com.sylatix.mpsdk.componentinterface.crypto.TransactionCrypto;
import com.sylatix.mpsdk.componentinterface.database.McbpDataBase;
import com.sylatix.mpsdk.componentinterface.lormelor.RemoteCommunicationManager;
import com.sylatix.mpsdk.interfaces.CdCvmStatusProvider;
import com.sylatix.mpsdk.interfaces.CredentialsAccessibilityPolicy;
import com.sylatix.mpsdk.interfaces.McbpV1ToMcbpV2ProfileMappingDefaults;
import com.sylatix.mpsdk.interfaces.TransactionEventListener;
import com.sylatix.mpsdk.utils.log.LogUtils;

import java.util.List;

/**
 * Builds up the Card object.
 */
public final class CardBuilder {

    /**
     * Log.
     */
    public final LogUtils log = android.support.v4.media.c_2.d(CardBuilder.class, "SDK | ");

    /**
     * CardManager. Mandatory parameter.
     */
    public CardManager cardManager;

    /**
     * Card id.
     */
    public String cardId = null;

    /**
     * Contactless support.
     */
    public boolean contactlessSupported;

    /**
     * Transit support. Optional parameter.
     */
    public boolean transitSupported;

    /**
     * Card database. Mandatory parameter.
     */
    public McbpDataBase database;

    /**
     * Digitized card.
     */
    public DigitizedCard digitizedCard;

    /**
     * Transaction crypto instance.
     */
    public TransactionCrypto transactionCrypto;

    /**
     * Remote communication manager. Mandatory parameter.
     */
    public RemoteCommunicationManager remoteCommunicationManager;

    /**
     * Transaction event listener. Mandatory parameter.
     */
    public TransactionEventListener transactionEventListener;

    /**
     * Advice manager.
     */
    public AdviceManager cardLifecycleListener;

    /**
     * Wallet consent manager.
     */
    public WalletConsentManager paymentScope;

    /**
     * Cardholder device cvm status provider.
     */
    public CdCvmStatusProvider cdCvmStatusProvider;

    /**
     * Replenishment logs.
     */
    public List<DolEntry> replenishmentLogs = null;

    /**
     * Transaction logs.
     */
    public List<DolEntry> transactionLogs = null;

    /**
     * Pin data provider.
     */
    public PinDataProvider pinDataProvider;

    /**
     * Default profile mapping.
     */
    public McbpV1ToMcbpV2ProfileMappingDefaults profileMappingDefaults;

    /**
     * Credentials accessibility.
     */
    public CredentialsAccessibilityPolicy accessibilityPolicy;

    /**
     * Builds the Card implementation.
     *
     * @return Card implementation
     */
    public Card build() {
        // Every field listed here is mandatory, and any null throws IllegalArgumentException with
        // no message, before anything is logged. pinDataProvider, accessibilityPolicy and both log
        // lists may stay null. Unset booleans default to false.
        if (digitizedCard == null
                || database == null
                || transactionCrypto == null
                || cardManager == null
                || paymentScope == null
                || cardLifecycleListener == null
                || cardId == null
                || cdCvmStatusProvider == null
                || remoteCommunicationManager == null
                || transactionEventListener == null
                || profileMappingDefaults == null) {
            throw new IllegalArgumentException();
        }

        log.beginLog("build");

        // Each call creates a new CardImpl from the current field values. Note that
        // contactlessSupported is the last argument, while transitSupported follows
        // remoteCommunicationManager.
        final Card cardImpl = new CardImpl(cardId, cardManager, database, digitizedCard, transactionCrypto,
                remoteCommunicationManager, transitSupported, transactionEventListener,
                cdCvmStatusProvider, cardLifecycleListener, paymentScope, replenishmentLogs,
                transactionLogs, pinDataProvider, profileMappingDefaults,
                accessibilityPolicy, contactlessSupported);


        log.endLog("build");
        return cardImpl;
    }

    /**
     * Sets the card id.
     *
     * @param pCardId card id
     */
    public void withCardId(final String pCardId) {
        // begins the log and builds the debug message
        log.debugLog(NonEmptyIdPredicate.beginLogAndConcat(log, "withCardId", new Object[0], "cardId= ", pCardId));
        // A null id is accepted here, but build() then throws.
        this.cardId = pCardId;
        log.endLog("withCardId");
    }

    /**
     * Sets the card state.
     *
     * @param pCardState card state
     */
    public void withCardState(final byte[] pCardState) {
        log.beginLog("withCardState");
        // Replaces any earlier digitized card. If parsing yields null, build() rejects it.
        this.digitizedCard = new DigitizedCardJson().getCard(pCardState);
        log.endLog("withCardState");
    }
}
