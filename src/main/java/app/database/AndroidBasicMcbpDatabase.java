/*
 * Implements the McbpDataBase storage interface on SQLite by passing each operation to one of six
 * table objects: card profiles, transaction credentials, mobile keys, wallet data, transaction
 * logs and environment data. Callers set crypto, incident service, upgrade helper and log limit
 * through the chained with/using methods, then call initialize. initialize builds the shared
 * DatabaseHelper and gives all six tables one common BatchContext. Most data methods are
 * synchronized on this instance and wrap their work in begin/end log calls, and a few run raw SQL
 * directly through a table's helper. rolloverData and wipeAllData are the only operations that go
 * through every table in turn.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylatix.mpsdk.componentinterface.SecurityIncidentService;
import com.sylatix.mpsdk.componentinterface.crypto.DatabaseCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.KeyLifeCycleManager;
import com.sylatix.mpsdk.componentinterface.crypto.keys.DstDekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RMKekEncryptedData;
import com.sylatix.mpsdk.componentinterface.database.DatabaseUpgradeHelper;
import com.sylatix.mpsdk.componentinterface.database.McbpDataBase;
import com.sylatix.mpsdk.componentinterface.database.TransactionCredentialInfo;
import com.sylatix.mpsdk.componentinterface.database.WalletData;
import com.sylatix.mpsdk.componentinterface.database.state.CardState;
import com.sylatix.mpsdk.utils.log.LogUtils;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.credential.BatchContext;
import app.credential.BaseKeyTable;
import app.credential.CardProfileTable;
import app.credential.DatabaseHelper;
import app.credential.EnvironmentTable;
import app.credential.MobileKeysTable;
import app.credential.TransactionCredentialTable;
import app.credential.TransactionLogStore;
import app.credential.WalletDataEntry;
import app.credential.WalletDataStore;
import app.database.cache.ComponentHolder;
import app.model.CardProfileRecord;
import app.model.RolloverParams;

public final class AndroidBasicMcbpDatabase implements McbpDataBase {
    /**
     * Logger tagged DATABASE; every synchronized data method here wraps its work in a matching
     * beginLog/endLog pair named after the method.
     */
    public final LogUtils log = LogUtils.getInstance("DATABASE");

    /**
     * Set by initialize; the same context is also handed to the BatchContext built there.
     */
    public Context context;
    /**
     * initialize passes the crypto and incident service held at that moment into the BatchContext,
     * so withDatabaseCrypto and usingOptionalSecurityIncidentService must be called before it.
     */
    public DatabaseCrypto databaseCrypto;
    public SecurityIncidentService securityIncidentService;
    public DatabaseUpgradeHelper upgradeHelper;

    /**
     * These tables are created by initialize and stay null until then, so calling any data method
     * first ends in a NullPointerException. Calling initialize again replaces all six with fresh
     * instances.
     */
    public CardProfileTable cardProfileStore;
    public TransactionCredentialTable transactionCredentialStore;
    public MobileKeysTable mobileKeyStore;
    public WalletDataStore walletDataStore;
    public TransactionLogStore transactionLogStore;
    public EnvironmentTable environmentStore;

    /**
     * Handed to the TransactionLogStore constructor in initialize; it stays 0 if
     * withMaxTransactionLogsCount is not called before that.
     */
    public int maxTransactionLogsCount;

    /**
     * Empty constructor: configuration comes from the with/using methods first, then initialize.
     */
    public AndroidBasicMcbpDatabase () {
    }

    /**
     * verify and refreshCache run before the cache is read. The ids come back in the order of the
     * cached records, and an empty cache yields an empty list, never null.
     */
    @Override
    public synchronized List<String> getAllCardIds () {
        log.beginLog("getAllCardIds");
        final CardProfileTable cardProfileStore = this.cardProfileStore;
        cardProfileStore.verify();
        cardProfileStore.refreshCache();
        final ArrayList<String> cardIds = new ArrayList<>();
        final ComponentHolder cache = cardProfileStore.cache;
        final List<CardProfileRecord> records;
        // Take a snapshot of the cached records while holding the cache lock
        synchronized (cache) {
            // The cast assumes the cache state is a CopyOnWriteArrayList. Because that list's
            // iterators never see later writes, the loop below can run after the lock is released.
            records = (CopyOnWriteArrayList<CardProfileRecord>) cache.getState();
        }
        for (final CardProfileRecord record : records) {
            cardIds.add(record.cardId);
        }
        log.endLog("getAllCardIds");
        return cardIds;
    }

    /**
     * A missing record returns null with no decryption attempt. Otherwise the stored profile bytes
     * are wrapped as DstDek-encrypted data and decrypted by the table.
     */
    @Override
    public synchronized byte[] getCardProfileByCardId (final String cardId) {
        log.beginLog("getCardProfileByCardId");
        final CardProfileTable cardProfileStore = this.cardProfileStore;
        final CardProfileRecord record = cardProfileStore.findByCardId(cardId);
        final byte[] cardProfile = record == null ? null : cardProfileStore.decrypt(new DstDekEncryptedData(record.profileData));
        log.endLog("getCardProfileByCardId");
        return cardProfile;
    }

    /**
     * Returns the version string stored with the profile, or null when no record matches the card
     * id.
     */
    @Override
    public synchronized String getCardProfileVersionByCardId (final String cardId) {
        log.beginLog("getCardProfileVersionByCardId");
        final CardProfileRecord record = cardProfileStore.findByCardId(cardId);
        final String cardProfileVersion = record == null ? null : record.profileDataVersion;
        log.endLog("getCardProfileVersionByCardId");
        return cardProfileVersion;
    }

    /**
     * An unknown card id maps to the int value of CardState.UNKNOWN rather than an error.
     */
    @Override
    public synchronized int getCardStateByCardId (final String cardId) {
        log.beginLog("getCardStateByCardId");
        final CardProfileRecord record = cardProfileStore.findByCardId(cardId);
        final int cardState = record != null ? record.cardState : CardState.UNKNOWN.getValue();
        log.endLog("getCardStateByCardId");
        return cardState;
    }

    /**
     * Returns the key exactly as stored, still RMKek-encrypted; this method does no decryption.
     */
    @Override
    public synchronized RMKekEncryptedData getEncryptedMobileKey (final String mobileKeySetId, final String keyType) {
        log.beginLog("getEncryptedMobileKey");
        final RMKekEncryptedData encryptedMobileKey = mobileKeyStore.getMobileKey(mobileKeySetId, keyType);
        log.endLog("getEncryptedMobileKey");
        return encryptedMobileKey;
    }

    /**
     * Which credential counts as first for the given status is decided by the credential table,
     * not here.
     */
    @Override
    public synchronized String getFirstTransactionCredentialIdForCardIdWithStatus (final String cardId, final int credentialStatus) {
        log.beginLog("getFirstTransactionCredentialIdForCardIdWithStatus");
        final String firstTransactionCredentialIdForCardIdWithStatus = transactionCredentialStore.getFirstCredentialId(cardId, credentialStatus);
        log.endLog("getFirstTransactionCredentialIdForCardIdWithStatus");
        return firstTransactionCredentialIdForCardIdWithStatus;
    }

    /**
     * Reads only the first row of mobile_keys and returns null when the table is empty. The query
     * has no ORDER BY, so with several keysets stored the id is whichever row SQLite returns
     * first.
     */
    @Override
    public synchronized String getMobileKeySetId () {
        log.beginLog("getMobileKeySetId");

        String mobileKeySetId = null;

        final BaseKeyTable mobileKeyStore = this.mobileKeyStore;
        mobileKeyStore.verify();
        final String s = "SELECT mobile_keyset_id FROM mobile_keys";

        Cursor cursor = mobileKeyStore.databaseHelper.getReadableDatabase().rawQuery(s, null);

        // The cursor is closed on both branches so no query handle stays open.
        if (cursor.moveToFirst()) {
            mobileKeySetId = cursor.getString(cursor.getColumnIndex("mobile_keyset_id"));
            cursor.close();
        } else {
            cursor.close();
        }

        log.endLog("getMobileKeySetId");
        return mobileKeySetId;
    }

    @Override
    public synchronized List<String> getMobileKeyTypesInKeySet (final String mobileKeySetId) {
        log.beginLog("getMobileKeyTypesInKeySet");
        final List<String> mobileKeySetTypes = mobileKeyStore.getKeyTypes(mobileKeySetId);
        log.endLog("getMobileKeyTypesInKeySet");
        return mobileKeySetTypes;
    }

    /**
     * Returns the remote URL kept by the environment table; saveLormeLorUrl writes the same value.
     */
    @Override
    public synchronized String getLormeLorUrl () {
        log.beginLog("getLormeLorUrl");
        final String lormeLorUrl = environmentStore.getRemoteUrl();
        log.endLog("getLormeLorUrl");
        return lormeLorUrl;
    }

    /**
     * The table monitor is held as well as this one, so verify and the decrypting read do not
     * interleave with other code that synchronizes on the same table.
     */
    @Override
    public synchronized byte[] getTransactionCredentialForCardId (final String cardId, final String credentialId) {
        log.beginLog("getTransactionCredentialForCardId");
        final TransactionCredentialTable transactionCredentialStore = this.transactionCredentialStore;
        final byte[] credentialForCardId;
        synchronized (transactionCredentialStore) {
            transactionCredentialStore.verify();
            credentialForCardId = transactionCredentialStore.getDecryptedCredential(cardId, credentialId);
        }
        log.endLog("getTransactionCredentialForCardId");
        return credentialForCardId;
    }

    /**
     * Returns the credential ids the table holds for this card.
     */
    @Override
    public synchronized List<String> getTransactionCredentialIdsForCardId (final String cardId) {
        log.beginLog("getTransactionCredentialIdsForCardId");
        final ArrayList<String> transactionCredentialIdsForCardId = transactionCredentialStore.getCredentialIds(cardId);
        log.endLog("getTransactionCredentialIdsForCardId");
        return transactionCredentialIdsForCardId;
    }

    @Override
    public synchronized int getTransactionCredentialStatusForCardId (final String cardId, final String credentialId) {
        log.beginLog("getTransactionCredentialStatusForCardId");
        final int transactionCredentialStatusForCardId = transactionCredentialStore.getCredentialStatus(cardId, credentialId);
        log.endLog("getTransactionCredentialStatusForCardId");
        return transactionCredentialStatusForCardId;
    }

    /**
     * This method does not lock this instance. It serializes on the credential table monitor and
     * then on TransactionCredentialTable.LOCK, and any code taking both must keep this order to
     * avoid deadlock. It returns null when no row matches both ids.
     */
    @Override
    public String getTransactionCredentialTimeStampForCardId (final String cardId, final String credentialId) {
        log.beginLog("getTransactionCredentialTimeStampForCardId");
        final TransactionCredentialTable transactionCredentialStore = this.transactionCredentialStore;
        final String transactionCredentialTimeStampForCardId;
        synchronized (transactionCredentialStore) {
            transactionCredentialStore.verify();
            synchronized (TransactionCredentialTable.LOCK) {
                final Cursor cursor = transactionCredentialStore.databaseHelper.getReadableDatabase()
                        .rawQuery("SELECT time_stamp FROM transaction_credentials_list WHERE card_id = ? AND credential_id = ?",
                        new String[]{cardId, credentialId});
                if (cursor.moveToFirst()) {
                    transactionCredentialTimeStampForCardId = cursor.getString(cursor.getColumnIndex("time_stamp"));
                } else {
                    transactionCredentialTimeStampForCardId = null;
                }
                // The debug lines record both ids and the result, which shows as null when no row
                // matched.
                transactionCredentialStore.log.debugLog("Get credential timestamp | card Id : " + cardId);
                transactionCredentialStore.log.debugLog("Get credential timestamp | key Id : " + credentialId);
                transactionCredentialStore.log.debugLog("Get credential timestamp | timestamp : " + transactionCredentialTimeStampForCardId);
                cursor.close();
            }
        }
        log.endLog("getTransactionCredentialTimeStampForCardId");
        return transactionCredentialTimeStampForCardId;
    }

    /**
     * Returns the raw log bytes held for this card and log id.
     */
    @Override
    public synchronized byte[] getTransactionLogByIdForCardId (final String cardId, final int transactionLogId) {
        log.beginLog("getTransactionLogByIdForCardId");
        final byte[] transactionData = transactionLogStore.getTransactionData(cardId, transactionLogId);
        log.endLog("getTransactionLogByIdForCardId");
        return transactionData;
    }

    @Override
    public synchronized List<Integer> getTransactionLogIdsForCardId (final String cardId) {
        log.beginLog("getTransactionLogIdsForCardId");
        final ArrayList<Integer> transactionLogIds = transactionLogStore.getTransactionLogIds(cardId);
        log.endLog("getTransactionLogIdsForCardId");
        return transactionLogIds;
    }

    /**
     * Wallet-wide data lives in the same store as per-card data under the fixed key
     * WALLET_DATA_ID, the same key saveWalletData writes. The nested call re-enters this monitor,
     * which Java allows.
     */
    @Override
    public synchronized WalletData getWalletData () {
        log.beginLog("getWalletData");
        final WalletData walletDataForCardId = this.getWalletDataForCardId("WALLET_DATA_ID");
        log.endLog("getWalletData");
        return walletDataForCardId;
    }

    /**
     * The store's WalletDataEntry is returned through the WalletData interface type.
     */
    @Override
    public synchronized WalletData getWalletDataForCardId (final String cardId) {
        log.beginLog("getWalletDataForCardId");
        final WalletDataEntry walletData = walletDataStore.getWalletData(cardId);
        log.endLog("getWalletDataForCardId");
        return walletData;
    }

    /**
     * This method is not synchronized on the instance. It creates the process-wide DatabaseHelper
     * once, with double-checked locking on the DatabaseHelper class, and points the helper's
     * config at this object. It then builds all six tables around one shared BatchContext. Calling
     * it on a second database object re-points config to the newer one.
     */
    @Override
    public McbpDataBase initialize (final Context context) {
        log.beginLog("Initialize");
        this.context = context;
        if (DatabaseHelper.instance == null) {
            synchronized (DatabaseHelper.class) {
                if (DatabaseHelper.instance == null) {
                    // The application context is used so the shared helper does not keep the
                    // shorter-lived context that was passed in.
                    DatabaseHelper.instance = new DatabaseHelper(context.getApplicationContext());
                }
            }
        }
        final DatabaseHelper instance = DatabaseHelper.instance;
        instance.config = this;
        final BatchContext batchContext = new BatchContext(this.context, this.databaseCrypto, instance, this.securityIncidentService);
        this.cardProfileStore = new CardProfileTable(batchContext);
        this.transactionCredentialStore = new TransactionCredentialTable(batchContext);
        this.mobileKeyStore = new MobileKeysTable(batchContext);
        this.walletDataStore = new WalletDataStore(batchContext);
        // The log limit is fixed into this store when it is constructed.
        this.transactionLogStore = new TransactionLogStore(batchContext, this.maxTransactionLogsCount);
        this.environmentStore = new EnvironmentTable(batchContext);
        // A null incident service is allowed; it is only logged here and passed on as null.
        if (this.securityIncidentService == null) {
            log.infoLog("AndroidBasicMcbpDatabase | Security incident service is disabled");
        }
        log.endLog("Initialize");
        return this;
    }

    /**
     * All key material is packed into one RolloverParams, and the tables are rolled over in a
     * fixed order: profiles first, transaction logs last. A GeneralSecurityException from any step
     * stops the sequence, leaving earlier tables rolled over and later ones untouched. This method
     * does not undo the earlier steps.
     */
    @Override
    public synchronized void rolloverData (final KeyLifeCycleManager keyDataRolloverRoot, final KeyLifeCycleManager keyDataRolloverNew, final byte[] cmpRootKek, final byte[] cmpNewKek, final byte[] dekEncryptedData, final byte[] pinKeys) throws GeneralSecurityException {
        log.beginLog("rolloverData");
        final RolloverParams rolloverParams = new RolloverParams(keyDataRolloverRoot, keyDataRolloverNew, cmpRootKek, cmpNewKek, pinKeys);
        cardProfileStore.rolloverCardProfiles(rolloverParams);
        transactionCredentialStore.rolloverCredentials(rolloverParams);
        mobileKeyStore.rolloverMobileKeys(rolloverParams);
        walletDataStore.rolloverWalletData(rolloverParams);
        environmentStore.rolloverEnvironment(rolloverParams);
        transactionLogStore.rolloverTransactionLogs(rolloverParams);
        log.endLog("rolloverData");
    }

    /**
     * Passes the keyset id and its map of already encrypted keys to the mobile key table.
     */
    @Override
    public synchronized void rolloverMobileKeys (final String mobileKeySetId, final HashMap<String, RMKekEncryptedData> mobileKeys) throws GeneralSecurityException {
        log.beginLog("rolloverMobileKeys");
        mobileKeyStore.updateMobileKeys(mobileKeySetId, mobileKeys);
        log.endLog("rolloverMobileKeys");
    }

    /**
     * Profiles are rewritten before credentials, so if the credential update throws, the profile
     * rewrite has already taken effect.
     */
    @Override
    public synchronized void rolloverTransactionCredentialsAndCardProfiles (final HashMap<String, HashMap<String, byte[]>> credentials, final HashMap<String, byte[]> profiles) {
        log.beginLog("rolloverTransactionCredentialsAndCardProfiles");
        cardProfileStore.rewriteProfileData(profiles);
        transactionCredentialStore.updateEncryptedCredentials(credentials);
        log.endLog("rolloverTransactionCredentialsAndCardProfiles");
    }

    /**
     * Any GeneralSecurityException from the table's save reaches the caller unchanged.
     */
    @Override
    public synchronized void saveCardProfile (final String cardId, final byte[] data, final String version) throws GeneralSecurityException {
        log.beginLog("SaveCardProfile");
        cardProfileStore.saveCardProfile(cardId, data, version);
        log.endLog("SaveCardProfile");
    }

    /**
     * Writes only the state value into the card's profile record.
     */
    @Override
    public synchronized void saveCardStateByCardId (final String cardId, final int cardState) {
        log.beginLog("saveCardStateByCardId");
        cardProfileStore.updateCardState(cardId, cardState);
        log.endLog("saveCardStateByCardId");
    }

    @Override
    public synchronized void saveEncryptedMobileKey (final String mobileKeySetId, final String keyType, final RMKekEncryptedData mobileKey) {
        log.beginLog("saveEncryptedMobileKey");
        mobileKeyStore.saveMobileKey(mobileKeySetId, keyType, mobileKey);
        log.endLog("saveEncryptedMobileKey");
    }

    @Override
    public synchronized void saveLormeLorUrl (final String lormeLorUrl) {
        log.beginLog("saveLormeLorUrl");
        environmentStore.saveRemoteUrl(lormeLorUrl);
        log.endLog("saveLormeLorUrl");
    }

    /**
     * The ATC, currency code and amount are passed as strings together with the raw log bytes.
     */
    @Override
    public synchronized void saveTransactionLogForCardId (final String cardId, final String atc, final String currencyCode, final String amount, final byte[] logData) {
        log.beginLog("saveTransactionLogForCardId");
        transactionLogStore.saveTransactionLog(cardId, atc, currencyCode, amount, logData);
        log.endLog("saveTransactionLogForCardId");
    }

    /**
     * Mirror of getWalletData: writes under the same fixed WALLET_DATA_ID key.
     */
    @Override
    public synchronized void saveWalletData (final WalletData walletData) {
        log.beginLog("saveWalletData");
        this.saveWalletDataForCardId("WALLET_DATA_ID", walletData);
        log.endLog("saveWalletData");
    }

    @Override
    public synchronized void saveWalletDataForCardId (final String cardId, final WalletData walletData) {
        log.beginLog("saveWalletDataForCardId");
        walletDataStore.saveWalletData(cardId, walletData);
        log.endLog("saveWalletDataForCardId");
    }

    @Override
    public synchronized void updateCardProfile (final String cardId, final byte[] data, final String version) {
        log.beginLog("updateCardProfile");
        cardProfileStore.updateCardProfile(cardId, data, version);
        log.endLog("updateCardProfile");
    }

    /**
     * count, the new status and the credential id are passed through unchanged to the credential
     * table.
     */
    @Override
    public synchronized void updateTransactionCredentialStatusForCardId (final String cardId, final int count, final int credentialStatus, final String creditialId) {
        log.beginLog("updateTransactionCredentialStatusForCardId");
        transactionCredentialStore.updateCredentialStatus(cardId, count, credentialStatus, creditialId);
        log.endLog("updateTransactionCredentialStatusForCardId");
    }

    /**
     * Only stores the helper and returns this, so the setters can be chained.
     */
    @Override
    public McbpDataBase usingOptionalDatabaseUpgradeHelper (final DatabaseUpgradeHelper databaseUpgradeHelper) {
        this.upgradeHelper = databaseUpgradeHelper;
        return this;
    }

    /**
     * initialize hands BatchContext the service held at that moment, so call this before
     * initialize.
     */
    @Override
    public McbpDataBase usingOptionalSecurityIncidentService (final SecurityIncidentService securityIncidentService) {
        this.securityIncidentService = securityIncidentService;
        return this;
    }

    /**
     * Deletes every row from six tables; a null where clause in SQLiteDatabase.delete removes all
     * rows. This method starts no transaction, so a failure partway through leaves the later
     * tables intact.
     */
    @Override
    public synchronized void wipeAllData () {
        log.beginLog("wipeAllData");
        mobileKeyStore.databaseHelper.getWritableDatabase().delete("mobile_keys", null, null);
        final CardProfileTable cardProfileStore = this.cardProfileStore;
        cardProfileStore.databaseHelper.getWritableDatabase().delete("card_profiles_lists", null, null);
        // The in-memory profile cache is cleared after its rows are deleted, so cached records do
        // not outlive the deleted data.
        cardProfileStore.cache.clear();
        // Credentials are cleared through the table's own method rather than a direct delete.
        transactionCredentialStore.clearTable();
        transactionLogStore.databaseHelper.getWritableDatabase().delete("transaction_logs", null, null);
        walletDataStore.databaseHelper.getWritableDatabase().delete("wallet_data_container", null, null);
        environmentStore.databaseHelper.getWritableDatabase().delete("environment_data_container", null, null);
        log.endLog("wipeAllData");
    }

    /**
     * Delegates entirely to deleteCardProfile; this method calls no other table.
     */
    @Override
    public synchronized void wipeCardProfileAndRelatedData (final String cardId) {
        log.beginLog("wipeCardProfileAndRelatedData");
        cardProfileStore.deleteCardProfile(cardId);
        log.endLog("wipeCardProfileAndRelatedData");
    }

    /**
     * Removes only the rows with a matching keyset id. An unknown id deletes nothing and raises no
     * error, and the count of affected rows is ignored.
     */
    @Override
    public synchronized void wipeMobileKeysForKeySetId (final String mobileKeySetId) {
        log.beginLog("wipeMobileKeysForKeySetId");
        final SQLiteStatement compileStatement = mobileKeyStore.databaseHelper.getWritableDatabase().compileStatement("DELETE FROM mobile_keys WHERE mobile_keyset_id = ? ;");
        compileStatement.bindString(1, mobileKeySetId);
        compileStatement.executeUpdateDelete();
        // Bindings are cleared and the statement closed so its native resources are released.
        compileStatement.clearBindings();
        compileStatement.close();
        log.endLog("wipeMobileKeysForKeySetId");
    }

    /**
     * The credential table does the delete, update and save work; idsToUpdate is a single string,
     * passed on as given.
     */
    @Override
    public synchronized void wipeOldAndSaveNewTransactionCredentialsForCardId (final String cardId, final List<String> idsToDelete, final String idsToUpdate, final List<TransactionCredentialInfo> transactionCredentialInfos) {
        log.beginLog("wipeOldAndSaveNewTransactionCredentialsForCardId");
        transactionCredentialStore.wipeAndSaveCredentials(cardId, idsToDelete, idsToUpdate, transactionCredentialInfos);
        log.endLog("wipeOldAndSaveNewTransactionCredentialsForCardId");
    }

    @Override
    public synchronized void wipeTransactionCredentialsForCardId (final String cardId) {
        log.beginLog("wipeTransactionCredentialsForCardId");
        transactionCredentialStore.deleteCredentialsForCard(cardId);
        log.endLog("wipeTransactionCredentialsForCardId");
    }

    /**
     * Both values are bound as strings, so only a row matching both the card id and the log id is
     * removed. The removed count is ignored.
     */
    @Override
    public synchronized void wipeTransactionLogByIdForCardId (final String cardId, final String transactionLogId) {
        log.beginLog("wipeTransactionLogByIdForCardId");
        final SQLiteStatement compileStatement = transactionLogStore.databaseHelper.getWritableDatabase().compileStatement("DELETE FROM transaction_logs WHERE card_id = ? AND transaction_log_id = ? ;");
        compileStatement.bindString(1, cardId);
        compileStatement.bindString(2, transactionLogId);
        compileStatement.executeUpdateDelete();
        compileStatement.clearBindings();
        compileStatement.close();
        log.endLog("wipeTransactionLogByIdForCardId");
    }

    @Override
    public synchronized void wipeTransactionLogsForCardId(final String cardId) {
        log.beginLog("wipeTransactionLogsForCardId");
        transactionLogStore.deleteTransactionLogs(cardId);
        log.endLog("wipeTransactionLogsForCardId");
    }

    /**
     * Must be called before initialize, which passes this crypto into the BatchContext.
     */
    @Override
    public McbpDataBase withDatabaseCrypto (final DatabaseCrypto databaseCrypto) {
        this.databaseCrypto = databaseCrypto;
        return this;
    }

    /**
     * Must be called before initialize, which fixes the count into TransactionLogStore.
     */
    @Override
    public McbpDataBase withMaxTransactionLogsCount (final int maxTransactionLogsCount) {
        this.maxTransactionLogsCount = maxTransactionLogsCount;
        return this;
    }
}
