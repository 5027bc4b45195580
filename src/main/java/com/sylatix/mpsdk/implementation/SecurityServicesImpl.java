/*
 * Hands out the crypto sub-services held by an McbpCryptoServices and runs four key rollovers that
 * re-encrypt stored data under a new key. Each rollover follows the same order. It suspends
 * transactions through the listener, reads the current key id, starts the rollover to get a new
 * key id, and moves each encrypted value from the old key id to the new one with rolloverData. It
 * then stores the results or hands them to their owner, and completes the rollover. Any exception
 * abandons the rollover and is logged, not thrown, and transactions are resumed in a finally block
 * on every path. Mobile keys are read from the database by key set id and three fixed key type
 * names, and the RM KEK rollover writes them back under those same names.
 */
package com.sylatix.mpsdk.implementation;

import android.melon.com.database.entity.NonEmptyIdPredicate;

import com.sylatix.mpsdk.card.profile.sdk.DigitizedCardJson;
import com.sylatix.mpsdk.componentinterface.DigitizedCard;
import com.sylatix.mpsdk.componentinterface.SingleUseKey;
import com.sylatix.mpsdk.componentinterface.crypto.DatabaseCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.KeyLifeCycleManager;
import com.sylatix.mpsdk.componentinterface.crypto.McbpCryptoServices;
import com.sylatix.mpsdk.componentinterface.crypto.PinDataProvider;
import com.sylatix.mpsdk.componentinterface.crypto.LormeLorCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.TransactionCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.WalletDataCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.WalletIdentificationDataProvider;
import com.sylatix.mpsdk.componentinterface.crypto.keys.EncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.LocalDekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RMKekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RMKekEncryptedMobileKeys;
import com.sylatix.mpsdk.componentinterface.crypto.keys.WalletDekEncryptedData;
import com.sylatix.mpsdk.componentinterface.database.McbpDataBase;
import com.sylatix.mpsdk.interfaces.KeyRolloverEventListener;
import com.sylatix.mpsdk.interfaces.SecurityServices;
import com.sylatix.mpsdk.utils.log.LogUtils;
import keyrollover.KeyRolloverHandler;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This implementation of the SecurityServices interface gives access to the cryptographic services
 * (database, transaction, wallet data and remote management crypto) and performs the key rollovers.
 */
public final class SecurityServicesImpl implements SecurityServices {

    public final LogUtils logger = android.support.v4.media.c_2.d(SecurityServicesImpl.class, "SDK | ");

    /**
     * Source of the four crypto APIs and of every key lifecycle manager used by the rollovers.
     */
    public final McbpCryptoServices cryptoServices;
    public final McbpDataBase database;
    /**
     * Optional; the W_DEK rollover checks it for null before reading the PIN, unlike the
     * fingerprint provider, which it uses unchecked.
     */
    public final PinDataProvider pinDataProvider;
    public final WalletIdentificationDataProvider walletIdentificationDataProvider;
    /**
     * Typed as the interface, but the constructor only accepts a KeyRolloverHandler; every
     * rollover calls its suspend hook first and its resume hook in finally.
     */
    public final KeyRolloverEventListener rolloverListener;

    /**
     * {@inheritDoc}
     */
    @Override
    public final DatabaseCrypto getDatabaseCryptoApi() {
        // Plain delegation on each call; nothing is cached in this class.
        return cryptoServices.getDatabaseCrypto();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final LormeLorCrypto getLormeLorCryptoApi() {
        return cryptoServices.getLormeLorCrypto();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final RMKekEncryptedMobileKeys getLormeLorKeysForMobileKeySetId(final String mobileKeySetId)
            throws GeneralSecurityException {

        // Writes the begin marker and the requested key set id to the debug log before any
        // database access.
        logger.debugLog(NonEmptyIdPredicate.beginLogAndConcat(logger, "getLormeLorKeysForMobileKeySetId",
                new Object[0], "mobileKeySetId= ", mobileKeySetId));

        // Create the Remote Management Keys using the data in the database
        RMKekEncryptedData encryptedDataEncrKey =
                database.getEncryptedMobileKey(mobileKeySetId, "DEK_KEY");
        // The three lookups use the same key set id with fixed type names that must match the map
        // keys written by rolloverLormeLorKeyEncryptionKey; no null check is made on the results.
        RMKekEncryptedData encryptedTranspKey =
                database.getEncryptedMobileKey(mobileKeySetId, "TRANSPORT_KEY");
        RMKekEncryptedData encryptedMacKey = database.getEncryptedMobileKey(mobileKeySetId, "MAC_KEY");

        // The constructor order is MAC, transport, DEK, which differs from the read order above;
        // swapping arguments would attach an encrypted key to the wrong getter.
        LormeLorKeysImpl mobileKeys =
                new LormeLorKeysImpl(mobileKeySetId, encryptedMacKey, encryptedTranspKey, encryptedDataEncrKey);

        logger.endLog("getLormeLorKeysForMobileKeySetId");
        return mobileKeys;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final TransactionCrypto getTransactionCryptoApi() {
        return cryptoServices.getTransactionCrypto();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final WalletDataCrypto getWalletCryptoApi() {
        return cryptoServices.getWalletDataCrypto();
    }

    /**
     * Creates a new {@link SecurityServicesImpl} object with the given cryptographic tool boxes and
     * data providers.
     *
     * @param database                        - {@link McbpDataBase}
     * @param rolloverListener                - {@link KeyRolloverHandler}
     * @param cryptoServices                  - {@link McbpCryptoServices}
     * @param walletIdentificationDataProvider- {@link WalletIdentificationDataProvider}
     * @param pinDataProvider                 - {@link PinDataProvider}
     */
    public SecurityServicesImpl(final McbpDataBase database,
                                final KeyRolloverHandler rolloverListener,
                                final McbpCryptoServices cryptoServices,
                                final WalletIdentificationDataProvider walletIdentificationDataProvider,
                                PinDataProvider pinDataProvider) {
        this.database = database;
        // Stored under the wider listener type; only the suspend and resume callbacks are used.
        this.rolloverListener = rolloverListener;
        this.cryptoServices = cryptoServices;
        this.walletIdentificationDataProvider = walletIdentificationDataProvider;
        this.pinDataProvider = pinDataProvider;
    }

    /**
     * Wipes the crypto parameters.
     *
     * @return true if the operation was successful, else false.
     */
    @Override
    public final boolean wipeCryptoParameters() {
        // Both log markers are written before the wipe runs, so the log does not bracket the wipe
        // itself or show its result.
        logger.beginLog("wipeCryptoParameters");
        logger.endLog("wipeCryptoParameters");
        return cryptoServices.wipeCryptoParameters();
    }

    public final LocalDekDigitizedCard updateIccPrivateKeyComponentAndBuildCard(final DigitizedCard currentCard,
                                                                                final LocalDekEncryptedData newEncryptedData) {
        logger.beginLog("updateIccPrivateKeyComponentAndBuildCard");
        // Wraps the existing card with the newly encrypted ICC key data; the card passed in is not
        // changed here.
        LocalDekDigitizedCard localDekDigitizedCard = new LocalDekDigitizedCard(currentCard, newEncryptedData);

        logger.endLog("updateIccPrivateKeyComponentAndBuildCard");
        return localDekDigitizedCard;
    }

    /**
     * Performs the rollover operation of the local data encryption key (L_DEK) for the Transaction
     * Credentials and the DigitizedCard profiles.
     */
    @Override
    public final void rolloverLocalDataEncryptionKey() {
        logger.beginLog("rolloverLocalDataEncryptionKey");

        // Suspension comes before any key id is read, and the finally block resumes transactions
        // whether the rollover completes or is abandoned.
        rolloverListener.onTransactionsSuspended();

        KeyLifeCycleManager localDataEncryptionKeyMgr = cryptoServices.getLocalDataEncryptionKeyManager();

        try {
            // The old id is captured before startRollover, and the old and new ids are passed to
            // every rolloverData call below.
            byte[] oldKeyId = localDataEncryptionKeyMgr.getCurrentKeyId();
            byte[] newKeyId = localDataEncryptionKeyMgr.startRollover();

            List<String> cardIds = database.getAllCardIds();

            // newData maps cardId to a map of credential id to serialized credential, and
            // newCardProfileData maps cardId to serialized profile; nothing is written until every
            // card is processed, so a failure mid-loop leaves the database as it was.
            HashMap<String, HashMap<String, byte[]>> newData = new HashMap<>();
            HashMap<String, byte[]> newCardProfileData = new HashMap<>();

            // With no cards, both maps stay empty, they are still passed to the database, and the
            // rollover is marked complete.
            for (String cardId : cardIds) {
                List<String> transactionCredentialIds = database.getTransactionCredentialIdsForCardId(cardId);

                HashMap<String, byte[]> oldCredentialsForCard = new HashMap<>();

                for (String trxId : transactionCredentialIds) {
                    byte[] oldCredentialData = database.getTransactionCredentialForCardId(cardId, trxId);

                    // Each stored credential is deserialized so that its encrypted fields can be
                    // re-encrypted one by one.
                    SingleUseKey oldCredential = SingleUseKeyImpl.fromValue(oldCredentialData);

                    // Seven encrypted fields (four session keys, two SUK UMD values and the IDN)
                    // are rolled over; info, ATC and hash are copied unchanged, and the id is
                    // taken from the loop.
                    SingleUseKeyImpl updatedSuk = new SingleUseKeyImpl(trxId,
                            oldCredential.getInfo(),
                            localDataEncryptionKeyMgr.rolloverData(oldKeyId, newKeyId, oldCredential.getSukContactlessUmd()),
                            localDataEncryptionKeyMgr.rolloverData(oldKeyId, newKeyId, oldCredential.getSukRemotePaymentUmd()),
                            localDataEncryptionKeyMgr.rolloverData(oldKeyId, newKeyId, oldCredential.getSessionKeyContactlessMd()),
                            localDataEncryptionKeyMgr.rolloverData(oldKeyId, newKeyId, oldCredential.getSessionKeyRemotePaymentMd()),
                            localDataEncryptionKeyMgr.rolloverData(oldKeyId, newKeyId, oldCredential.getSessionKeyContactlessUmd()),
                            localDataEncryptionKeyMgr.rolloverData(oldKeyId, newKeyId, oldCredential.getSessionKeyRemotePaymentUmd()),
                            localDataEncryptionKeyMgr.rolloverData(oldKeyId, newKeyId, oldCredential.getIdn()),
                            oldCredential.getAtc(),
                            oldCredential.getHash());

                    // Credentials of one card are keyed by their transaction credential id, so
                    // each id appears once per card.
                    oldCredentialsForCard.put(trxId, SingleUseKeyImpl.serialize(updatedSuk));

                }

                newData.put(cardId, oldCredentialsForCard);

                // Re-encrypt the ICC private key components of the card profile.
                DigitizedCard digitizedCard = new DigitizedCardJson().getCard(database.getCardProfileByCardId(cardId));
                // Only the ICC private key CRT components of the profile are re-encrypted; the
                // rest of the profile is carried over through the wrapper card.
                byte[] oldEncryptedCardRoot = digitizedCard.getContactlessPaymentData().getIccPrivateKeyCrtComponents().getEncryptedData();
                byte[] newEncryptedCardRoot = localDataEncryptionKeyMgr.rolloverData(oldKeyId, newKeyId, oldEncryptedCardRoot);

                LocalDekEncryptedData newEncryptedDataObject = new LocalDekEncryptedData(newEncryptedCardRoot);

                // Build the LocalDekDigitizedCard
                LocalDekDigitizedCard localDekDigitizedCard =
                        updateIccPrivateKeyComponentAndBuildCard(digitizedCard, newEncryptedDataObject);
                // Build the card profile data and add to the map
                byte[] cardRecordData = new DigitizedCardJson().getContent(localDekDigitizedCard);

                newCardProfileData.put(cardId, cardRecordData);
            }

            // A single database call stores both the credentials and the profiles for all cards.
            database.rolloverTransactionCredentialsAndCardProfiles(newData, newCardProfileData);

            // The new key is confirmed only after the database accepted the re-encrypted data.
            localDataEncryptionKeyMgr.rolloverComplete();

        } catch (Exception e) {
            // Rollover failed
            localDataEncryptionKeyMgr.abandonRollover();
            // Only the message is logged and the exception is not rethrown, so callers get no
            // failure signal.
            logger.errorLog("L_DEK Rollover failed: " + e.getMessage());
        } finally {
            rolloverListener.onTransactionsResumed();
            logger.endLog("rolloverLocalDataEncryptionKey");

        }
    }

    /**
     * Performs the rollover operation for MobileKeys in case of roll-over of the Remote Management KEK.
     */
    @Override
    public final void rolloverLormeLorKeyEncryptionKey() {
        logger.beginLog("rolloverLormeLorKeyEncryptionKey");

        // Same suspend, roll over and resume pattern as the L_DEK rollover, applied to the three
        // mobile keys.
        rolloverListener.onTransactionsSuspended();

        KeyLifeCycleManager rmKekMgr = cryptoServices.getLormeLorKeyEncryptionKeyManager();

        try {
            byte[] oldKeyId = rmKekMgr.getCurrentKeyId();
            byte[] newKeyId = rmKekMgr.startRollover();

            String mobileKeySetId = database.getMobileKeySetId();

            // A null or empty key set id skips re-encryption, yet the rollover is still completed
            // below, so the new key becomes current with no mobile keys moved to it.
            if (mobileKeySetId != null && !mobileKeySetId.isEmpty()) {
                // Get the current data
                RMKekEncryptedMobileKeys mobileKeys = getLormeLorKeysForMobileKeySetId(mobileKeySetId);

                // Each mobile key is rolled over on its own and rewrapped as RMKekEncryptedData; a
                // null key from the database raises an exception and abandons the rollover.
                RMKekEncryptedData newEncryptedDek
                        = new RMKekEncryptedData(rmKekMgr.rolloverData(oldKeyId, newKeyId, mobileKeys.getEncryptedDek().getEncryptedData()));

                RMKekEncryptedData newEncryptedTransportKey
                        = new RMKekEncryptedData(rmKekMgr.rolloverData(oldKeyId, newKeyId, mobileKeys.getEncryptedTransportKey().getEncryptedData()));
                RMKekEncryptedData newEncryptedMacKey
                        = new RMKekEncryptedData(rmKekMgr.rolloverData(oldKeyId, newKeyId, mobileKeys.getEncryptedMacKey().getEncryptedData()));

                // The map keys must be the same type names used to read the keys in
                // getLormeLorKeysForMobileKeySetId.
                HashMap<String, RMKekEncryptedData> newRmKeyData = new HashMap<>();

                // The same type names used for reading keep the stored keys retrievable after the
                // rollover.
                newRmKeyData.put("DEK_KEY", newEncryptedDek);
                newRmKeyData.put("TRANSPORT_KEY", newEncryptedTransportKey);
                newRmKeyData.put("MAC_KEY", newEncryptedMacKey);

                // Use the database rollover method to rollover the mobile keys
                database.rolloverMobileKeys(mobileKeySetId, newRmKeyData);
            }

            // Reached both after the keys are stored and when no key set exists.
            rmKekMgr.rolloverComplete();

        } catch (Exception e) {
            // Rollover failed
            rmKekMgr.abandonRollover();
            logger.errorLog("RM_KEK Rollover failed: " + e.getMessage());
        } finally {
            rolloverListener.onTransactionsResumed();
            logger.endLog("rolloverLormeLorKeyEncryptionKey");
        }
    }

    /**
     * Performs the rollover operation of the wallet data encryption key (W_DEK) for the encrypted
     * device fingerprint and, if present, the encrypted PIN.
     */
    @Override
    public final void rolloverWalletDataEncryptionKey() {
        logger.beginLog("rolloverWalletDataEncryptionKey");

        rolloverListener.onTransactionsSuspended();

        // Covers two values: the device fingerprint, which is always rolled over, and the current
        // PIN, which is optional.
        KeyLifeCycleManager walletDekMgr = cryptoServices.getWalletDataEncryptionKeyManager();

        try {
            byte[] oldKeyId = walletDekMgr.getCurrentKeyId();
            byte[] newKeyId = walletDekMgr.startRollover();

            // The fingerprint provider is used without a null check; an exception from it or from
            // rolloverData abandons the rollover before anything is passed on.
            byte[] newWalletFfp
                    = walletDekMgr.rolloverData(oldKeyId, newKeyId, walletIdentificationDataProvider.getEncryptedDeviceFingerPrint().getEncryptedData());
            // Stays null when there is no PIN provider or no stored PIN data, and then the PIN
            // notification below is skipped.
            byte[] newPin = null;

            if (pinDataProvider != null) {
                EncryptedData oldEncryptedPin = pinDataProvider.getEncryptedCurrentPin();

                // A PIN with null or zero-length encrypted data is left alone; for example, an
                // empty array skips the rollover for the PIN only.
                if (oldEncryptedPin.getEncryptedData() != null && oldEncryptedPin.getEncryptedData().length > 0) {
                    newPin = walletDekMgr.rolloverData(oldKeyId, newKeyId, oldEncryptedPin.getEncryptedData());
                }
            }

            // Notify the wallet about the updated encrypted fingerprint
            walletIdentificationDataProvider.onKeyRollover(new WalletDekEncryptedData(newWalletFfp));
            // The providers are told about the new data before rolloverComplete; an exception from
            // either one abandons the rollover.
            if (newPin != null) {
                // Notify the wallet about the updated encrypted pin
                pinDataProvider.onKeyRollover(new WalletDekEncryptedData(newPin));
            }

            walletDekMgr.rolloverComplete();

        } catch (Exception e) {
            // Rollover failed
            walletDekMgr.abandonRollover();
            logger.errorLog("W_DEK Rollover failed: " + e.getMessage());
        } finally {
            rolloverListener.onTransactionsResumed();
            logger.endLog("rolloverWalletDataEncryptionKey");
        }
    }

    /**
     * Performs the rollover operation for the Database Storage Keys (DST_DEK and DST_MAC).
     */
    @Override
    public final void rolloverDatabaseStorageKeys() {
        logger.beginLog("rolloverDatabaseStorageKeys");

        rolloverListener.onTransactionsSuspended();

        // The two storage keys are rolled over as one operation with separate lifecycle managers.
        KeyLifeCycleManager dbStorageSek = cryptoServices.getDatabaseStorageKeyManager();
        KeyLifeCycleManager dbStorageSmk = cryptoServices.getDatabaseStorageMacKeyManager();

        try {
            // We rollover both DST_DEK and DST_MAC at the same time. Get the old Key Ids first.
            byte[] oldDstDekId = dbStorageSek.getCurrentKeyId();
            // Start the rollover operation.
            byte[] newDstDekId = dbStorageSek.startRollover();

            // Both rollovers are started before the database pass, so it can decrypt, verify,
            // re-encrypt and re-MAC with all four ids at once.
            byte[] oldDstMacId = dbStorageSmk.getCurrentKeyId();
            byte[] newDstMacId = dbStorageSmk.startRollover();

            database.rolloverData(dbStorageSek, dbStorageSmk, oldDstDekId, newDstDekId, oldDstMacId, newDstMacId);

            // The two rollovers are completed one after the other, and only after the database
            // pass has returned.
            dbStorageSek.rolloverComplete();
            dbStorageSmk.rolloverComplete();

        } catch (Exception e) {
            // Rollover failed
            logger.errorLog(e, "Error in rollover database storage keys");
            // Logs the full exception and then a summary line, and abandons both rollovers.
            logger.errorLog("DST_DEK and DST_MAC Rollover failed: " + e.getMessage());
            dbStorageSek.abandonRollover();
            dbStorageSmk.abandonRollover();
        } finally {
            // Resumes transactions on every path, as the other three rollovers do.
            rolloverListener.onTransactionsResumed();
            logger.endLog("rolloverDatabaseStorageKeys");
        }
    }
}
