/*
 * Supplies per-transaction credentials for a card session from its next available single use key,
 * choosing the MD and UMD keys by payment scope, contactless CDCVM model and cardholder validator.
 * hasValidCredentialsFor fetches the key into the shared singleUseKey field and checks that the
 * needed keys are non-empty. getCredentials then reads that same field, so it must follow that
 * call. Under mobile PIN, the UMD session key is derived from the single use key and the encrypted
 * PIN through TransactionCrypto. Each getCredentials call that finds a key starts a background
 * thread that marks the key's ATC as used, and buildTransactionCredentials packs the ATC, IDN and
 * both keys, then wipes the key and clears the session's transaction cache.
 */
package com.sylatix.mpsdk.implementation;

import android.os.HandlerThread;
import android.os.Process;

import androidx.datastore.preferences.protobuf.t0_2;
import androidx.fragment.app.z_2;

import app.cvm.ContactMode;
import wallet.CredentialsValidator;

import com.sylatix.mpsdk.componentinterface.CardCvmModel;
import com.sylatix.mpsdk.componentinterface.PaymentContext;
import com.sylatix.mpsdk.componentinterface.SingleUseKey;
import com.sylatix.mpsdk.componentinterface.SingleUseKeyStatus;
import com.sylatix.mpsdk.componentinterface.crypto.PinDataProvider;
import com.sylatix.mpsdk.componentinterface.crypto.TransactionCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.keys.EncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.LocalDekEncryptedData;
import com.sylatix.mpsdk.interfaces.CredentialsAccessibilityPolicy;
import com.sylatix.mpsdk.interfaces.TransactionCredentialManager;
import com.sylatix.mpsdk.utils.Utils;
import com.sylatix.mpsdk.utils.bytes.ByteArray;
import com.sylatix.mpsdk.utils.bytes.ByteArrayUtils;
import com.sylatix.mpsdk.utils.log.LogUtils;

import java.security.GeneralSecurityException;

/**
 * Implementation of the TransactionCredentialManager.
 */
public final class TransactionCredentialManagerImpl implements CredentialsValidator,
        TransactionCredentialManager {

    /**
     * Log.
     */
    public final LogUtils log = android.support.v4.media.c_2.d(TransactionCredentialManagerImpl.class, "SDK | ");

    /**
     * Transaction crypto.
     */
    public final TransactionCrypto transactionCrypto;

    /**
     * Transaction card session.
     */
    public final TransactionCardSession cardSession;

    /**
     * Single use key.
     */
    public SingleUseKey singleUseKey = null;

    /**
     * Credentials accessibility.
     */
    public final CredentialsAccessibilityPolicy accessibilityPolicy;

    /**
     * PIN Data provider.
     */
    public final PinDataProvider pinDataProvider;

    /**
     * Update SingleUseKey's status, asynchronously.
     */
    public final class SingleUseKeyStatusUpdater extends HandlerThread {
        /**
         * Scope.
         */
        public ContactMode scope;

        /**
         * Card session.
         */
        public TransactionCardSession cardSession;

        /**
         * ATC.
         */
        public int atc;

        /**
         * Captures the session and the ATC as an int at construction, so the status update still
         * targets this key after buildTransactionCredentials wipes and drops singleUseKey; scope
         * is read later on the new thread and must be set before start().
         */
        public SingleUseKeyStatusUpdater(final TransactionCardSession pCardSession,
                                         final int pAtc) {
            // Runs at background priority under the class's simple name; nothing happens until
            // start() creates the thread and its looper.
            super(SingleUseKeyStatusUpdater.class.getSimpleName(), Process.THREAD_PRIORITY_BACKGROUND);
            this.cardSession = pCardSession;
            this.atc = pAtc;
        }

        /**
         * Called once on the new thread after its looper is ready, so the status write runs off
         * the caller's thread, alongside credential building.
         */
        @Override
        public void onLooperPrepared() {
            Thread.yield();

            // CONTACTLESS and QRC mark the key USED_FOR_CONTACTLESS; DSRP, or a scope left null,
            // marks it USED_FOR_DSRP.
            cardSession.updateTransactionCredentialStatus(atc, scope == ContactMode.CONTACTLESS || scope == ContactMode.QRC
                    ? SingleUseKeyStatus.Status.USED_FOR_CONTACTLESS : SingleUseKeyStatus.Status.USED_FOR_DSRP);

            // Dropping the references and quitting lets the thread end after its one update; a
            // HandlerThread cannot be started again, so each use needs a new updater.
            cardSession = null;
            atc = 0;
            quitSafely();
        }
    }

    /**
     * Creates the TransactionCredentialManagerImpl with TransactionCardSession provided.
     *
     * @param pCardSession           cardSession
     * @param pTransactionCrypto     the TransactionCrypto
     * @param pPinDataProvider       the PinDataProvider
     * @param pAccessibilityPolicy   the CredentialsAccessibilityPolicy
     */
    public TransactionCredentialManagerImpl(final TransactionCardSession pCardSession,
                                            final TransactionCrypto pTransactionCrypto,
                                            final PinDataProvider pPinDataProvider,
                                            final CredentialsAccessibilityPolicy pAccessibilityPolicy) {
        // pinDataProvider may be null, in which case fromSingleUseKeyToSessionKey returns the
        // single use key unchanged; the other three are used without null checks.
        this.transactionCrypto = pTransactionCrypto;
        this.cardSession = pCardSession;
        this.pinDataProvider = pPinDataProvider;
        this.accessibilityPolicy = pAccessibilityPolicy;
    }

    @Override
    public boolean areUmdCredentialsSubjectToCvmFor(final ContactMode pCredentialsScope) {
        log.beginLog("areUmdCredentialsSubjectToCvmFor");
        // UMD credentials are subject to CVM exactly when the policy says credentials are not
        // accessible without CDCVM for this scope.
        final boolean areUmdCredentialsSubjectToCvm = !accessibilityPolicy.areCredentialsAccessibleWithoutCdCvm(pCredentialsScope);
        log.debugLog(t0_2.a("UmdCredentialsSubjectToCvmFor= ", areUmdCredentialsSubjectToCvm));
        log.endLog("areUmdCredentialsSubjectToCvmFor");
        return areUmdCredentialsSubjectToCvm;
    }

    @Override
    public boolean hasValidCredentialsFor(final ContactMode pCredentialsScope) {
        log.beginLog("hasValidCredentialsFor");
        log.debugLog("credentialsScope= " + pCredentialsScope);
        // Overwrites the shared key on every call, even when the result is false; getCredentials
        // uses whatever key this last stored, and null here makes it return null.
        singleUseKey = cardSession.getNextAvailableSingleUseKey();
        if (singleUseKey == null) {
            log.debugLog("mSingleUseKey = null, returning false");
            log.endLog("hasValidCredentialsFor");
            return false;
        }

        boolean validCredentials = false;
        // A null scope throws NullPointerException in this enum switch. DSRP goes straight to the
        // remote-payment check below; scopes other than DSRP, CONTACTLESS and QRC return false.
        switch (pCredentialsScope) {
            case DSRP:
                break;

            default:
                return false;

            case CONTACTLESS:
                // Fall through
            case QRC:
                CardCvmModel cdCvmModel = cardSession.getCdCvmModel(PaymentContext.CONTACTLESS);
                // A CARD_LIKE contactless model needs only the contactless MD session key, because
                // getCredentials substitutes a random UMD key when the stored one is missing.
                if (cdCvmModel == CardCvmModel.CARD_LIKE) {
                    validCredentials = isValidCredentials(singleUseKey.getSessionKeyContactlessMd());
                    log.debugLog(t0_2.a("validCredentials= ", validCredentials));
                    log.endLog("hasValidCredentialsFor");
                    return validCredentials;
                }
                // Locally verified CDCVM needs the stored contactless UMD session key, while
                // mobile PIN needs the UMD single use key, from which getCredentials derives the
                // session key with the PIN.
                switch (cardSession.getCardholderValidator()) {
                    case LOCALLY_VERIFIED_CDCVM:
                        validCredentials = isValidCredentials(singleUseKey.getSessionKeyContactlessMd())
                                && isValidCredentials(singleUseKey.getSessionKeyContactlessUmd());
                        log.debugLog(t0_2.a("validCredentials= ", validCredentials));
                        log.endLog("hasValidCredentialsFor");
                        return validCredentials;

                    case MOBILE_PIN:
                        validCredentials = isValidCredentials(singleUseKey.getSessionKeyContactlessMd())
                                && isValidCredentials(singleUseKey.getSukContactlessUmd());
                        log.debugLog(t0_2.a("validCredentials= ", validCredentials));
                        log.endLog("hasValidCredentialsFor");
                        return validCredentials;

                    default:
                        // invalid cardholder validator
                        break;
                }

                break;
        }

        // Remote payment applies the same rule with the remote-payment MD key and either the UMD
        // session key or the UMD single use key.
        switch (cardSession.getCardholderValidator()) {
            case LOCALLY_VERIFIED_CDCVM:
                validCredentials = isValidCredentials(singleUseKey.getSessionKeyRemotePaymentMd())
                        && isValidCredentials(singleUseKey.getSessionKeyRemotePaymentUmd());
                log.debugLog(t0_2.a("validCredentials= ", validCredentials));
                log.endLog("hasValidCredentialsFor");
                return validCredentials;

            case MOBILE_PIN:
                validCredentials = isValidCredentials(singleUseKey.getSessionKeyRemotePaymentMd())
                        && isValidCredentials(singleUseKey.getSukRemotePaymentUmd());
                log.debugLog(t0_2.a("validCredentials= ", validCredentials));
                log.endLog("hasValidCredentialsFor");
                return validCredentials;

            default:
                break;
        }

        // Reached when the cardholder validator matches neither case above.
        return false;
    }

    /**
     * Converts single use keys to session keys.
     *
     * @param pEncryptedSingleUseKey1 single use key
     * @return session keys
     */
    public LocalDekEncryptedData fromSingleUseKeyToSessionKey(final LocalDekEncryptedData pEncryptedSingleUseKey1) {
        log.beginLog("fromSingleUseKeyToSessionKey");
        log.debugLog("encryptedSingleUseKey= " + Utils.fromByteArrayToHexString(pEncryptedSingleUseKey1.getEncryptedData()));
        boolean isEncryptedPinAvailable = false;
        log.beginLog("isEncryptedPinAvailable");
        // Derivation needs both a provider and an encrypted current PIN; a missing provider or a
        // null PIN takes the fallback below.
        if (pinDataProvider != null && pinDataProvider.getEncryptedCurrentPin() != null) {
            isEncryptedPinAvailable = true;
            log.debugLog("true");
            log.endLog("isEncryptedPinAvailable");
        } else {
            log.debugLog("false");
            log.endLog("isEncryptedPinAvailable");
        }
        if (!isEncryptedPinAvailable) {
            log.debugLog("PIN not available for XOR. Generating random credentials");
            log.endLog("fromSingleUseKeyToSessionKey");
            // Without a PIN, the encrypted single use key itself is returned unchanged and serves
            // as the UMD session key.
            return pEncryptedSingleUseKey1;
        }
        LocalDekEncryptedData localDekEncryptedData = null;
        try {
            // On GeneralSecurityException this returns null, which getCredentials turns into a
            // null result after the status updater has already started.
            localDekEncryptedData = transactionCrypto.deriveSessionKeyFromSingleUseKey(pinDataProvider,
                    pEncryptedSingleUseKey1);
        } catch (GeneralSecurityException e) {
            return null;
        }
        log.debugLog("sessionKey= " + Utils.fromByteArrayToHexString(localDekEncryptedData.getEncryptedData()));
        log.endLog("fromSingleUseKeyToSessionKey");
        return localDekEncryptedData;
    }

    /**
     * Validates credentials.
     *
     * @param pCredentials credentials
     * @return true, if valid; else false
     */
    public boolean isValidCredentials(final byte[] pCredentials) {
        log.beginLog("isValidCredentials");
        // Only presence is checked: null or zero-length arrays are invalid, and any non-empty
        // content passes.
        final boolean isValidCredentials = pCredentials != null && pCredentials.length != 0;
        log.debugLog(t0_2.a("isValidCredentials= ", isValidCredentials));
        log.endLog("isValidCredentials");
        return isValidCredentials;
    }

    /**
     * Dummy credentials.
     *
     * @return TransactionCredentials
     */
    @Override
    public TransactionCredentials getDummyCredentials() {
        log.beginLog("getDummyCredentials");

        // Dummy credentials are random: a 16-byte MD key, a 16-byte UMD key and an 8-byte IDN,
        // each passed through encryptSessionKey like a real session key.
        final byte[] randomNonce = ByteArrayUtils.getRandomByteArray(16);
        final EncryptedData mdSessionKey = transactionCrypto.encryptSessionKey(randomNonce);
        final byte[] randomGenericData = ByteArrayUtils.getRandomByteArray(16);
        final EncryptedData umdSessionKey = transactionCrypto.encryptSessionKey(randomGenericData);
        final byte[] randomGenericDataShort = ByteArrayUtils.getRandomByteArray(8);
        final EncryptedData idn = transactionCrypto.encryptSessionKey(randomGenericDataShort);

        // The dummy ATC is fixed at bytes 00 01.
        byte[] atc = new byte[2];
        atc[0] = 0;
        atc[1] = 1;
        final TransactionCredentials dummyCredentials = new TransactionCredentials(
                atc, idn.getEncryptedData(), mdSessionKey.getEncryptedData(),
                umdSessionKey.getEncryptedData());

        log.endLog("getDummyCredentials");
        return dummyCredentials;
    }

    @Override
    public TransactionCredentials getCredentials(final ContactMode pCredentialsScope) {
        log.beginLog("getCredentials");
        log.debugLog("CredentialsScope= " + pCredentialsScope);
        LocalDekEncryptedData mdSessionKey = null;
        LocalDekEncryptedData umdSessionKey = null;

        // Requires a key stored by an earlier hasValidCredentialsFor call; without one, no updater
        // is started and null is returned.
        if (this.singleUseKey == null) {
            return null;
        }

        // CONTACTLESS and QRC share the contactless keys; every other scope, DSRP included, falls
        // through to the remote-payment keys below.
        if (pCredentialsScope == ContactMode.CONTACTLESS || pCredentialsScope == ContactMode.QRC) {
            switch (cardSession.getCardholderValidator()) {
                case MOBILE_PIN:
                    LocalDekEncryptedData leUmd = new LocalDekEncryptedData(singleUseKey.getSukContactlessUmd());
                    // Under mobile PIN, a CARD_LIKE model uses the stored UMD session key when
                    // present and otherwise an encrypted random 16-byte value. Any other model
                    // derives the UMD key from the single use key and the PIN.
                    if (cardSession.getCdCvmModel(PaymentContext.CONTACTLESS) == CardCvmModel.CARD_LIKE) {
                        if (isValidCredentials(singleUseKey.getSessionKeyContactlessUmd())) {
                            umdSessionKey = new LocalDekEncryptedData(singleUseKey.getSessionKeyContactlessUmd());
                        } else {
                            umdSessionKey = transactionCrypto.encryptSessionKey(ByteArrayUtils.getRandomByteArray(16));
                        }
                    } else {
                        umdSessionKey = fromSingleUseKeyToSessionKey(leUmd);
                    }

                    break;

                case LOCALLY_VERIFIED_CDCVM:
                    // Locally verified CDCVM takes the stored UMD session key as is; any other
                    // validator leaves umdSessionKey null, so the method returns null.
                    umdSessionKey = new LocalDekEncryptedData(singleUseKey.getSessionKeyContactlessUmd());
                    break;

                default:
                    break;
            }

            // Delegate SingleUseKey status update to background thread
            final SingleUseKeyStatusUpdater singleUseKeyStatusUpdater = new SingleUseKeyStatusUpdater(cardSession, singleUseKey.getAtc());
            // The updater starts whether or not a UMD key was obtained, so the key's ATC is marked
            // used even when null is returned.
            singleUseKeyStatusUpdater.scope = pCredentialsScope;
            singleUseKeyStatusUpdater.start();

            // umdSessionKey is null only after an unknown validator or a failed PIN derivation.
            if (umdSessionKey != null) {
                final byte[] leMdData = singleUseKey.getSessionKeyContactlessMd();
                mdSessionKey = new LocalDekEncryptedData(leMdData);
                TransactionCredentials transactionCredentials = buildTransactionCredentials(mdSessionKey, umdSessionKey);
                log.endLog("getCredentials");
                return transactionCredentials;
            }

            log.endLog("umdSessionKey = null, returning null");
            return null;
        }

        switch (cardSession.getCardholderValidator()) {
            case MOBILE_PIN:
                // Mobile PIN derives the remote-payment UMD key from its single use key, with the
                // same no-PIN fallback and null-on-failure as in the contactless branch.
                LocalDekEncryptedData leUmd = new LocalDekEncryptedData(singleUseKey.getSukRemotePaymentUmd());
                umdSessionKey = fromSingleUseKeyToSessionKey(leUmd);
                break;

            case LOCALLY_VERIFIED_CDCVM:
                umdSessionKey = new LocalDekEncryptedData(singleUseKey.getSessionKeyRemotePaymentUmd());
                break;

            default:
                break;
        }

        // Delegate SingleUseKey status update to background thread
        final SingleUseKeyStatusUpdater singleUseKeyStatusUpdater = new SingleUseKeyStatusUpdater(cardSession, singleUseKey.getAtc());
        // Remote-payment use is always recorded with DSRP scope, whatever scope was passed.
        singleUseKeyStatusUpdater.scope = ContactMode.DSRP;
        singleUseKeyStatusUpdater.start();

        // On success, credentials are built from the remote-payment MD key, and building them
        // wipes the single use key.
        if (umdSessionKey != null) {
            final byte[] leMdData = singleUseKey.getSessionKeyRemotePaymentMd();
            mdSessionKey = new LocalDekEncryptedData(leMdData);
            TransactionCredentials transactionCredentials = buildTransactionCredentials(mdSessionKey, umdSessionKey);
            log.endLog("umdSessionKey");
            return transactionCredentials;
        }

        log.endLog("umdSessionKey = null, returning null");
        return null;
    }

    /**
     * Builds the transaction credentials object
     *
     * @param pMdSessionKey the mdSessionKey from the {@link #singleUseKey}
     * @param pUmdSessionKey the umdSessionKey computed from the {@link #singleUseKey} sukUmd
     *
     * @return the transaction credentials object
     */
    public TransactionCredentials buildTransactionCredentials(final LocalDekEncryptedData pMdSessionKey,
                                                              final LocalDekEncryptedData pUmdSessionKey) {
        log.beginLog("buildTransactionCredentials");
        log.debugLog("mdSessionKey=" + Utils.fromByteArrayToHexString(pMdSessionKey.getEncryptedData()));
        log.debugLog("umdSessionKey= " + Utils.fromByteArrayToHexString(pUmdSessionKey.getEncryptedData()));

        // no single use key, return dummy credentials.
        if (singleUseKey == null) {
            log.debugLog("mSingleUseKey == null, returning dummy credentials");
            log.endLog("buildTransactionCredentials");
            // The dummy path neither wipes a key nor clears the session's transaction cache.
            return getDummyCredentials();
        }

        // ATC as four zero-padded hex digits
        final int atc = singleUseKey.getAtc();
        log.beginLog("prepareAtc");
        log.debugLog("atc= " + atc);
        final String atcHex = Integer.toHexString(atc);
        // Left-pads the hex ATC to four digits: 26 gives "1a" and then "001a", and 0x1234 stays
        // "1234". An ATC above 0xFFFF, or a negative one, gives more than four digits, so
        // substring throws StringIndexOutOfBoundsException.
        final String preparedAtc = "0000".substring(atcHex.length()) + atcHex;
        log.debugLog(z_2.c("prepared Atc= ", preparedAtc));
        log.endLog("prepareAtc");

        // Arguments are ATC, IDN, MD key, UMD key, the same order getDummyCredentials uses.
        TransactionCredentials transactionCredentialsConverted = new
                TransactionCredentials(ByteArray.of(preparedAtc).getBytes(), singleUseKey.getIdn(),
                pMdSessionKey.getEncryptedData(), pUmdSessionKey.getEncryptedData());

        // Single use key will not be used anymore
        singleUseKey.wipe();
        // After this, a second getCredentials returns null until hasValidCredentialsFor stores a
        // new key. The running updater holds only the ATC, so the wipe does not affect it.
        singleUseKey = null;

        // The session cache is cleared only on this path, which uses a real key.
        cardSession.clearTransactionCache();
        log.endLog("buildTransactionCredentials");
        return transactionCredentialsConverted;
    }
}
