/*
 * Stores per-card transaction credentials in the SQLite table transaction_credentials_list,
 * encrypting each credential blob before writing it and storing a checksum beside each row it
 * writes. saveCredential, updateEncryptedCredentials, updateCredentialStatus and
 * rolloverCredentials all build the same text: card id, credential id, status, ATC, time stamp,
 * data version and the hex form of the encrypted blob, joined with no separators. Each stores that
 * text's checksum or MAC in the row, and verifyTamperState rebuilds the text from every row to
 * check it. Instance methods synchronize on the table object, most also take the shared static
 * LOCK, and wipeAndSaveCredentials locks instance, database helper, then LOCK in that order.
 */
package app.credential;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.tamper.TamperState;

import com.sylatix.mpsdk.componentinterface.crypto.keys.DstDekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.EncryptedData;
import com.sylatix.mpsdk.componentinterface.database.TransactionCredentialInfo;
import com.sylatix.mpsdk.componentinterface.database.exception.DuplicateTransactionCredential;
import com.sylatix.mpsdk.componentinterface.database.exception.LdeUncheckedException;
import com.sylatix.mpsdk.utils.bytes.ByteArray;
import com.sylatix.mpsdk.utils.bytes.ByteArrayUtils;
import com.sylatix.mpsdk.utils.log.McbpLoggerInstance;

import model.CredentialRow;
import app.model.RolloverParams;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

/**
 * This class provides methods to access the transaction credential table.
 * Credentials are encrypted before being stored in the database.
 * <p/>
 * All row data is appended and then hashed for table-level tamper detection.
 * </p>
 */
public final class TransactionCredentialTable extends BaseKeyTable {


    /**
     * One monitor shared by every instance of this table and by any outside code that uses it.
     * Holding it keeps reads and the read-then-write sequences below, such as read row, compute
     * checksum, update row, from interleaving with other LOCK holders. Java monitors are
     * reentrant, so a method already holding LOCK may call another method that takes it.
     */
    public static final Object LOCK = new Object();

    /**
     * The batch context goes straight to BaseKeyTable, which supplies the databaseHelper, logger,
     * macProvider, the encryption and checksum helpers, and the wipeInProgress flag used by the
     * methods here.
     */
    public TransactionCredentialTable(BatchContext paramBatchContext) {
        super(paramBatchContext);

    }


    /**
     * Reads the first row of the given cursor and closes the cursor
     *
     * @param cursor
     **/
    public static CredentialRow fromCursor(Cursor cursor) {
        // If the cursor has no rows, the object is returned exactly as constructed, with no field
        // read from the cursor. Callers then build their checksum text from those unset values.
        CredentialRow credentialList = new CredentialRow();

        // Only the first row is read, so a query matching several rows yields just one of them.
        // The checksum column is not copied, unlike in getTransactionCredentialTableDataList.
        if (cursor.moveToFirst()) {
            credentialList.cardId = cursor.getString(cursor
                    .getColumnIndex("card_id"));
            credentialList.atc = (int) cursor
                    .getLong(cursor
                            .getColumnIndex("atc"));
            credentialList.credential = cursor
                    .getBlob(cursor
                            .getColumnIndex("credential"));
            credentialList.timeStamp = cursor
                    .getString(cursor
                            .getColumnIndex("time_stamp"));
            credentialList.credentialId = cursor
                    .getString(cursor
                            .getColumnIndex("credential_id"));
            credentialList.credentialStatus = (int) cursor
                    .getLong(cursor
                            .getColumnIndex("credential_status"));
            credentialList.credentialDataVersion = cursor
                    .getString(cursor
                            .getColumnIndex("credential_data_version"));
        }
        // The cursor is closed here on both the row and no-row paths, so callers pass a fresh
        // rawQuery result and must not reuse it.
        cursor.close();
        return credentialList;
    }

    /**
     * Only logs when the table is found tampered. It takes no other action and returns nothing, so
     * callers that need the state must call verifyTamperState themselves.
     */
    @Override
    public synchronized void processTamperDetection() {
        logger.debugLog(" in  processTamperDetection ");
        if (verifyTamperState() == TamperState.TAMPERED) {
            logger.infoLog("Transaction Credential Table" + " | TAMPERED");
        }
    }

    /**
     * Returns the id of the first credential of the card with the given status,
     * or null if there is none
     *
     * @param cardId
     * @param status
     */
    public synchronized String getFirstCredentialId(final String cardId, final int status) {
        // ensureOpen runs before LOCK is taken, while the instance monitor is already held.
        ensureOpen();
        synchronized (LOCK) {
            final SQLiteDatabase database = databaseHelper.getReadableDatabase();

            // The query has no ORDER BY, so when several credentials of the card share the status,
            // which one counts as first depends on the order SQLite returns rows in. It is not
            // fixed by insertion or by id.
            final Cursor cursor = database
                    .rawQuery(
                            "SELECT credential_id FROM transaction_credentials_list WHERE card_id = ? AND credential_status = ?",
                            new String[]{cardId,
                                    String.valueOf(status)});

            // Stays null when no row matches. That null is the documented result for a card with
            // no credential in that status.
            String keyId = null;

            if (cursor.moveToFirst()) {
                keyId = cursor
                        .getString(cursor
                                .getColumnIndex("credential_id"));
            }
            cursor.close();
            logger.debugLog("Get first credential | card Id : " + cardId);
            logger.debugLog("Get first credential | status : " + status);
            logger.debugLog("Get first credential | credential Id : "
                    + keyId);
            return keyId;
        }
    }

    /**
     * Returns a decrypted credential, or null if there is none
     *
     * @param cardId
     * @param credentialId
     */
    public byte[] getDecryptedCredential(String cardId, String credentialId) {

        // This method is not synchronized on the instance and does not call ensureOpen. It relies
        // only on LOCK, which saveCredential may already hold when it calls in through
        // wipeAndSaveCredentials.
        synchronized (LOCK) {
            final SQLiteDatabase database = databaseHelper.getReadableDatabase();
            final Cursor cursor = database.rawQuery(
                    "SELECT credential FROM transaction_credentials_list WHERE card_id = ? AND credential_id = ?",
                    new String[]{cardId, credentialId});
            byte[] key = null;
            if (cursor.moveToFirst()) {
                final int keyIndex = cursor
                        .getColumnIndex("credential");

                final byte[] keyData = cursor.getBlob(keyIndex);

                // The stored blob is the full encrypted form written by encryptCredential.
                // Wrapping it lets decryptCredential and the debug log reach its encrypted
                // payload.
                final DstDekEncryptedData encryptedData = new DstDekEncryptedData(keyData);


                String keyStr = "CardID: " + cardId + "Key Id: " + credentialId + " SUK protected data:"
                        + ByteArrayUtils.byteArrayToHexString(encryptedData.getEncryptedData());
                McbpLoggerInstance.getInstance().d(keyStr);
                // A matched row is always handed to decryptCredential, and whatever that returns
                // becomes the result. Only a missing row guarantees the null that saveCredential
                // treats as "no existing credential".
                key = decryptCredential(encryptedData);
            }
            cursor.close();
            return key;
        }
    }

    /**
     * Returns The list of Ids of credentials for the card Id passed
     *
     * @param cardId
     */
    public synchronized ArrayList<String> getCredentialIds(final String cardId) {

        // Takes the instance monitor and then LOCK, the same order used by the other locked
        // readers, so the two locks are acquired consistently.
        ensureOpen();
        synchronized (LOCK) {
            final SQLiteDatabase database = databaseHelper.getReadableDatabase();
            final ArrayList<String> keyIds = new ArrayList<String>();
            final Cursor cursor = database
                    .rawQuery(
                            "SELECT credential_id FROM transaction_credentials_list WHERE card_id = ?",
                            new String[]{cardId});

            // A card with no rows gets an empty, non-null list, and the count log is skipped. The
            // do-while below can assume the cursor is on a valid row.
            if (!cursor.moveToFirst()) {
                cursor.close();
                return keyIds;
            }
            do {
                keyIds.add(cursor
                        .getString(cursor
                                .getColumnIndex("credential_id")));
            } while (cursor.moveToNext());
            cursor.close();
            logger.debugLog("Number of returned SUK IDs: %s", keyIds.size());
            return keyIds;
        }
    }

    /**
     * Returns the status of credential
     *
     * @param cardId
     * @param credentialId
     */
    public synchronized int getCredentialStatus(String cardId, String credentialId) {

        // Unlike getFirstCredentialId, this method has no "not found" value.
        ensureOpen();
        logger.debugLog("Get credential status | card Id : " + cardId);
        logger.debugLog("Get credential status | key Id : " + credentialId);
        synchronized (LOCK) {
            final SQLiteDatabase database = databaseHelper
                    .getReadableDatabase();
            final Cursor cursor = database.rawQuery(
                    "SELECT credential_status FROM transaction_credentials_list WHERE card_id = ? AND credential_id = ?",
                    new String[]{cardId, credentialId});
            try {
                // A missing credential throws IllegalArgumentException rather than returning a
                // sentinel status, so callers must check existence first or catch it. The finally
                // block closes the cursor on this path too.
                if (!cursor.moveToFirst()) {
                    logger.debugLog("Get credential status | Status : Not Available.");
                    throw new IllegalArgumentException(
                            "Status not available for Key Id");
                }
                final int status = cursor
                        .getInt(cursor
                                .getColumnIndex("credential_status"));
                logger.debugLog("Get credential status | status : " + status);
                return status;
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Returns list of rows from the table
     */
    public synchronized ArrayList<CredentialRow> getTransactionCredentialTableDataList() {
        // Reads every column of every row, including checksum, with no WHERE clause. The method
        // holds only the instance monitor and not LOCK, so LOCK holders can interleave with this
        // read.
        CredentialRow credentialRow;
        logger.beginLog("getTransactionCredentialTableDataList");
        logger.debugLog(" in getTransactionCredentialTableDataList bef mDatabaseHelper getReadableDatabase");
        final SQLiteDatabase database = databaseHelper.getReadableDatabase();
        logger.debugLog(" in getTransactionCredentialTableDataList after mDatabaseHelper getReadableDatabase");
        final Cursor cursor = database.rawQuery("SELECT * FROM transaction_credentials_list", null);
        logger.debugLog(" in getTransactionCredentialTableDataList after mDatabaseHelper cursor rawquery");
        ArrayList<CredentialRow> transactionCredentialList = new ArrayList<CredentialRow>();

        if (cursor.moveToFirst()) {
            // Advancing with moveToNext at the end of the body and testing isAfterLast visits each
            // row exactly once. An empty table skips the loop through the moveToFirst check and
            // returns an empty list.
            while (!cursor.isAfterLast()) {
                credentialRow = new CredentialRow();
                credentialRow.cardId = cursor
                        .getString(cursor
                                .getColumnIndex("card_id"));
                credentialRow.atc = (int) cursor
                        .getLong(cursor
                                .getColumnIndex("atc"));
                credentialRow.credential = cursor
                        .getBlob(cursor
                                .getColumnIndex("credential"));
                credentialRow.timeStamp = cursor
                        .getString(cursor
                                .getColumnIndex("time_stamp"));
                credentialRow.credentialId = cursor
                        .getString(cursor
                                .getColumnIndex("credential_id"));
                credentialRow.credentialStatus = (int) cursor
                        .getLong(cursor
                                .getColumnIndex("credential_status"));
                credentialRow.credentialDataVersion = cursor
                        .getString(cursor
                                .getColumnIndex("credential_data_version"));
                // The checksum is read here because verifyTamperState compares it against text
                // rebuilt from the other columns of the same row.
                credentialRow.checksum = cursor
                        .getBlob(cursor
                                .getColumnIndex("checksum"));
                transactionCredentialList.add(credentialRow);
                cursor.moveToNext();
            }
        }
        cursor.close();
        logger.endLog(" getTransactionCredentialTableDataList ");
        return transactionCredentialList;
    }

    /**
     * Encrypts and stores the given credentials, keyed by card id and credential id
     *
     * @param updatedCredentials
     */
    public synchronized void updateEncryptedCredentials(
            HashMap<String, HashMap<String, byte[]>> updatedCredentials) {

        // All updates in the map run inside one transaction. If encryption, the row lookup or an
        // UPDATE throws, endTransaction runs without setTransactionSuccessful and every update
        // from this call is rolled back together.
        final SQLiteDatabase database = databaseHelper.getWritableDatabase();

        final Iterator<Entry<String, HashMap<String, byte[]>>> iterator = updatedCredentials.entrySet().iterator();

        database.beginTransaction();
        try {
            while (iterator.hasNext()) {
                final Entry<String, HashMap<String, byte[]>> entry = iterator.next();
                final String cardId = entry.getKey();
                final Set<Entry<String, byte[]>> entrySet = entry.getValue().entrySet();


                Iterator<Entry<String, byte[]>> iteratorValue = entrySet.iterator();
                while (iteratorValue.hasNext()) {
                    CredentialRow credentialLists = null;
                    Entry<String, byte[]> entrySetValue = iteratorValue.next();
                    final String credentialId = entrySetValue.getKey();
                    byte[] unencryptedCredential = entrySetValue.getValue();
                    // The new plaintext is encrypted before the existing row is read, so the
                    // checksum below covers the new ciphertext together with the row's unchanged
                    // status, ATC, time stamp and version.
                    final EncryptedData encryptedCredential = encryptCredential(unencryptedCredential);
                    // A new statement is compiled and closed for each credential, and only
                    // credential and checksum are changed. Status, ATC, time stamp and version
                    // stay as stored, which is why they are read from the row first.
                    final SQLiteStatement statement = database
                            .compileStatement("UPDATE transaction_credentials_list SET credential = ?, checksum = ?  WHERE  card_id = ? AND credential_id = ? ");
                    ensureOpen();
                    // Reads the current row so its stored fields can go into the checksum text. If
                    // no row matches, fromCursor returns an unfilled object and the UPDATE below
                    // changes no rows.
                    credentialLists = fromCursor(databaseHelper.getReadableDatabase()
                            .rawQuery("SELECT * FROM transaction_credentials_list WHERE card_id = ? AND credential_id = ? ",
                                    new String[]{cardId,
                                            String.valueOf(credentialId)}));
                    final String credentialTimeStamp = credentialLists.timeStamp;
                    final String credentialKeyId = credentialLists.credentialId;
                    final int atc = credentialLists.atc;
                    final int credentialStatus = credentialLists.credentialStatus;
                    final String credentialDataVersion = credentialLists.credentialDataVersion;
                    final byte[] credential = encryptedCredential.getEncryptedData();
                    // The field order must match verifyTamperState exactly. For example, card
                    // "C1", credential "K7", status 2, ATC 15, time stamp "T" and version "v1"
                    // give "C1K7215Tv1" followed by the ciphertext hex.
                    final String unprotectedData = cardId + credentialKeyId + String.valueOf(credentialStatus)
                            + String.valueOf(atc) + credentialTimeStamp + credentialDataVersion
                            + ByteArray.of(credential).toHexString();
                    final byte[] checksum = computeChecksum(unprotectedData);
                    statement.bindBlob(1, credential);
                    statement.bindBlob(2, checksum);
                    statement.bindString(3, cardId);
                    statement.bindString(4, credentialId);
                    statement.executeUpdateDelete();
                    statement.clearBindings();
                    statement.close();
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

    }

    /**
     * Rolls over the credentials in all rows
     *
     * @throws GeneralSecurityException
     */
    public synchronized void rolloverCredentials(RolloverParams params)
            throws GeneralSecurityException {
        byte[] credential;
        String unprotectedData;
        byte[] checksum;
        // The whole table is loaded first, and each row is then updated in its own statement with
        // no enclosing transaction. If rolloverData or generateMac throws partway through, rows
        // already processed keep their new ciphertext and MAC.
        ArrayList<CredentialRow> transactionCredentialTableData = getTransactionCredentialTableDataList();
        for (int i = 0; i < transactionCredentialTableData.size(); ++i) {
            final String cardId = transactionCredentialTableData.get(i).cardId;
            final String credentialTimeStamp = transactionCredentialTableData.get(i).timeStamp;
            final String credentialKeyId = transactionCredentialTableData.get(i).credentialId;
            final int atc = transactionCredentialTableData.get(i).atc;
            final int credentialStatus = transactionCredentialTableData.get(i).credentialStatus;
            final String credentialDataVersion = transactionCredentialTableData.get(i).credentialDataVersion;


            // Re-encrypts the stored ciphertext from currentKey to newKey through the engine in
            // params. The plaintext is never passed through this class here.
            credential = params.cryptoEngine.rolloverData(params.currentKey,
                    params.newKey, transactionCredentialTableData.get(i).credential);
            unprotectedData = cardId + credentialKeyId + String.valueOf(credentialStatus) + String.valueOf(atc)
                    + credentialTimeStamp + credentialDataVersion + ByteArray.of(credential).toHexString();

            logger.debugLog("Rollover credentials unprotectedData : "
                    + unprotectedData);
            // The checksum comes straight from macProvider with params.macKey rather than from
            // computeChecksum. The stored value is therefore a MAC under the key supplied for the
            // rollover, over the same field text used everywhere else.
            checksum = macProvider.generateMac(params.macKey,
                    unprotectedData.getBytes());


            final SQLiteDatabase database = databaseHelper.getWritableDatabase();

            final SQLiteStatement statement = database
                    .compileStatement("UPDATE transaction_credentials_list SET credential = ?, checksum = ?  WHERE  card_id = ? AND credential_id = ? ");


            statement.bindBlob(1, credential);
            statement.bindBlob(2, checksum);
            statement.bindString(3, cardId);
            // The row is matched by the credential id read from the table, so each loaded row
            // updates itself.
            statement.bindString(4, credentialKeyId);
            statement.executeUpdateDelete();
            statement.clearBindings();
            statement.close();

        }
    }

    /**
     * Saves a credential, inserting it or updating the existing row
     *
     * @param cardId
     * @param credentialId
     * @param credentialStatus
     * @param atc
     * @param timeStamp
     * @param credential
     * @param credentialDataVersion
     * @param database
     */
    public synchronized void saveCredential(String cardId,
                                            String credentialId, int credentialStatus, int atc, String timeStamp,
                                            byte[] credential, String credentialDataVersion,
                                            SQLiteDatabase database) {

        try {
            byte[] encryptedCredential;

            // Encryption happens before the existence check, so the checksum and both write paths
            // use the same ciphertext.
            final EncryptedData encryptedCredentialObj = encryptCredential(credential);
            encryptedCredential = encryptedCredentialObj.getEncryptedData();

            // The existing credential is decrypted only to learn whether a row with this card and
            // credential id exists. A null result selects INSERT, and anything else selects
            // UPDATE. This call takes LOCK, which is reentrant when the caller already holds it.
            byte[] decryptedCredentail = getDecryptedCredential(cardId, credentialId);


            // A null time stamp is stored as the empty string, and the checksum uses that empty
            // string too. Stored value and checksum text therefore agree, and verifyTamperState
            // later rebuilds the same text.
            final String credentialTimeStamp = timeStamp != null ? timeStamp
                    : "";
            final String unprotectedData = cardId + credentialId
                    + String.valueOf(credentialStatus)
                    + String.valueOf(atc) + credentialTimeStamp + credentialDataVersion
                    + ByteArray.of(encryptedCredentialObj.getEncryptedData()).toHexString();
            // The unprotected text is also written to the debug log on the next line.
            final byte[] checksum = computeChecksum(unprotectedData);
            logger.debugLog("Save TransactionCredential | unprotected data : " + unprotectedData);


            if (decryptedCredentail == null) {
                SQLiteStatement statement = database
                        .compileStatement("INSERT INTO transaction_credentials_list ( card_id , credential_id , credential_status , atc , time_stamp , credential , credential_data_version , checksum )  VALUES (?,?,?,?,?,?,?,?);");

                statement.bindString(1, cardId);
                statement.bindString(2, credentialId);
                statement.bindLong(3, credentialStatus);
                statement.bindLong(4, atc);
                statement.bindString(5, credentialTimeStamp);
                statement.bindBlob(6, encryptedCredential);
                statement.bindString(7, credentialDataVersion);
                statement.bindBlob(8, checksum);
                final long id = statement.executeInsert();
                statement.clearBindings();
                statement.close();

                // executeInsert returns -1 when the row could not be inserted. That case becomes
                // an unchecked LdeUncheckedException instead of failing silently.
                if (id == -1) {
                    throw new LdeUncheckedException(
                            "Unable to insert in the database");
                }

                logger.debugLog("Save TransactionCredential record inserted ");

            } else {

                // The update stores the passed version, which the checksum above is computed with.
                SQLiteStatement statement = database
                        .compileStatement("UPDATE transaction_credentials_list SET credential_status = ? , atc = ? , time_stamp = ? , credential = ?,checksum = ?, credential_data_version = ? WHERE  card_id = ? AND credential_id = ? ");


                statement.bindLong(1, credentialStatus);
                statement.bindLong(2, atc);
                statement.bindString(3, credentialTimeStamp);
                statement.bindBlob(4, encryptedCredential);
                statement.bindBlob(5, checksum);
                statement.bindString(6, credentialDataVersion);
                statement.bindString(7, cardId);
                statement.bindString(8, credentialId);

                // executeUpdateDelete returns the number of rows changed.
                int id = statement.executeUpdateDelete();
                statement.clearBindings();
                statement.close();

                if (id == -1) {
                    throw new LdeUncheckedException(
                            "Unable to update the database");
                }

            }
        } catch (SQLiteConstraintException e) {
            // A constraint violation from either the INSERT or the UPDATE is rethrown as
            // DuplicateTransactionCredential carrying the card id and ATC. Other SQLite exceptions
            // propagate unchanged.
            throw new DuplicateTransactionCredential(cardId, atc,
                    "Duplicate Card ID and ATC");
        }
    }

    /**
     * Updates the status and time stamp of the credential with the given ATC
     *
     * @param cardId
     * @param atc
     * @param credentialStatus
     * @param timeStamp
     */
    public synchronized void updateCredentialStatus(String cardId, int atc,
                                                    int credentialStatus, String timeStamp) {
        // LOCK is held across the row read, the checksum computation and the UPDATE, so no other
        // LOCK holder can change the row in between.
        synchronized (LOCK) {
            ensureOpen();
            final String[] selectionArgs = {cardId, String.valueOf(atc)};

            // The row is found by card id and ATC, not by credential id. Its stored credential id,
            // data version and ciphertext feed the checksum together with the new status and time
            // stamp.
            CredentialRow credentialLists = fromCursor(databaseHelper.getReadableDatabase()
                    .rawQuery("SELECT * FROM transaction_credentials_list WHERE card_id = ? AND atc = ? ",
                            selectionArgs));
            final String credentialKeyId = credentialLists.credentialId;
            final String credentialStatusValue = String.valueOf(credentialStatus);
            final String credentialDataVersion = credentialLists.credentialDataVersion;
            final byte[] credential = credentialLists.credential;
            final String credentialValue = ByteArray.of(credential).toHexString();
            // Here timeStamp is used as given. A null would become the text "null" in the
            // checksum, and bindString rejects null below, so callers must pass a non-null time
            // stamp.
            final String unprotectedData = cardId + credentialKeyId + credentialStatusValue + String.valueOf(atc)
                    + timeStamp + credentialDataVersion + credentialValue;

            logger.debugLog("update credential status | unprotectedData : " + unprotectedData);
            final byte[] checksum = computeChecksum(unprotectedData);
            final SQLiteDatabase database1 = databaseHelper.getWritableDatabase();
            final SQLiteStatement statement = database1
                    .compileStatement("UPDATE transaction_credentials_list SET credential_status = ? , checksum = ?  , time_stamp = ?  WHERE  card_id = ? AND atc = ? ");


            statement.bindLong(1, credentialStatus);
            statement.bindBlob(2, checksum);
            statement.bindString(3, timeStamp);
            statement.bindString(4, cardId);
            statement.bindLong(5, atc);
            statement.executeUpdateDelete();
            statement.clearBindings();
            statement.close();
        }
    }

    /**
     * Tamper check for a transaction credential table
     */
    public synchronized TamperState verifyTamperState() {
        boolean bCredentialListTamper = false;
        logger.beginLog(" verifyAndReportTransactionCredentialTableTamperState ");

        final ArrayList<CredentialRow> transactionCredentialTableData = getTransactionCredentialTableDataList();
        logger.debugLog(" verifyAndReportTransactionCredentialTableTamperState after transactionCredentialTableData ");
        final int transactionListCount = transactionCredentialTableData.size();
        // An empty table counts as untampered.
        if (transactionListCount <= 0) {
            logger.debugLog("Transaction credentials table is empty");
            return TamperState.NO_TAMPER_DETECTED;
        } else {
            logger.debugLog(" in verifyAndReportTransactionCredentialTableTamperState befloop of calling verifytamper");
            for (int i = 0; i < transactionListCount; i++) {

                final String cardId = transactionCredentialTableData.get(i).cardId;

                final String credentialTimeStamp = transactionCredentialTableData.get(i).timeStamp;

                final String credentialKeyId = transactionCredentialTableData.get(i).credentialId;

                final int atc = transactionCredentialTableData.get(i).atc;

                final int credentialStatus = transactionCredentialTableData.get(i).credentialStatus;

                final String credentialDataVersion = transactionCredentialTableData.get(i).credentialDataVersion;

                final byte[] credential = transactionCredentialTableData.get(i).credential;
                final String credentialValue = ByteArray.of(credential).toHexString();
                final byte[] checksum = transactionCredentialTableData.get(i).checksum;


                // Rebuilds the checksum text from the stored columns in the same order the writers
                // use. Any change to a column, including the ciphertext, changes the text compared
                // against the stored checksum.
                final String unprotectedData = cardId + credentialKeyId + String.valueOf(credentialStatus)
                        + String.valueOf(atc) + credentialTimeStamp + credentialDataVersion + credentialValue;
                logger.debugLog("Is TransactionCredential Tampered | unprotected data : " + unprotectedData);
                // verifyChecksum's result is treated as "tampered" when true. The loop stops at
                // the first such row, so later rows are not checked once tampering is found.
                bCredentialListTamper = verifyChecksum("Transaction credential table", checksum, unprotectedData.getBytes());
                if (bCredentialListTamper) {
                    logger.debugLog("Transaction credential table is tampered");
                    break;
                }
            }
        }
        logger.endLog(" end of verifyAndReportTransactionCredentialTableTamperState ");
        if (bCredentialListTamper) {
            return TamperState.TAMPERED;
        }
        return TamperState.NO_TAMPER_DETECTED;
    }

    /**
     * Clears the table
     *
     * @throws LdeUncheckedException
     */
    public synchronized void clearTable() {

        // This method holds only the instance monitor and not LOCK.
        final SQLiteDatabase database = databaseHelper.getWritableDatabase();
        // An empty table returns early without error. The zero-rows check below therefore only
        // fires when rows existed but the DELETE removed none.
        if (DatabaseUtils
                .queryNumEntries(
                        database,
                        "transaction_credentials_list") == 0) {
            return;
        }

        SQLiteStatement statement = database
                .compileStatement("DELETE FROM transaction_credentials_list;");


        final int id = statement.executeUpdateDelete();
        statement.clearBindings();
        statement.close();

        if (id == 0) {
            throw new LdeUncheckedException(
                    "Unable to update the database");
        }
    }

    /**
     * Deletes old credentials for the card and inserts the new credentials
     *
     * @param cardId
     * @param credentialIds
     * @param credentialDataVersion
     * @param transactionCredentialList
     */
    public synchronized void wipeAndSaveCredentials(final String cardId,
                                                    final List<String> credentialIds,
                                                    final String credentialDataVersion,
                                                    final List<TransactionCredentialInfo> transactionCredentialList) {
        logger.beginLog("wipeOldAndSaveNewTransactionCredentialsForCardId  before mDatabaseHelper object lock ");
        // Marks a wipe in progress while old rows are deleted and new ones are saved. It is
        // cleared once both steps finish or one of them throws.
        wipeInProgress.compareAndSet(false, true);
        try {
            // Locks the database helper and then LOCK, after the instance monitor taken by
            // synchronized. Deletes and saves run with no other LOCK holder or helper-locking code
            // in between.
            synchronized (databaseHelper) {
                synchronized (LOCK) {

                    final SQLiteDatabase database = databaseHelper.getWritableDatabase();

                    // A null id list skips the deletes entirely. Ids with no matching row are
                    // skipped by deleteCredential's count check.
                    if (credentialIds != null) {
                        for (final String credentialId : credentialIds) {
                            deleteCredential(cardId, credentialId, database);
                        }
                    }

                    // The new credentials list must be non-null, since the for-each would throw on
                    // null. Deletes and saves are not wrapped in a transaction, so an exception
                    // from a later save leaves earlier deletes and saves applied.
                    for (TransactionCredentialInfo credentialInfo : transactionCredentialList) {
                        // Every credential is saved with the one credentialDataVersion passed in,
                        // not a per-credential version. saveCredential chooses insert or update
                        // per id.
                        saveCredential(cardId, credentialInfo.getTransactionCredentialId(),
                                credentialInfo.getTransactionCredentialStatus(),
                                credentialInfo.getAtc(),
                                credentialInfo.getTimeStamp(),
                                credentialInfo.getSerializedTransactionCredential(),
                                credentialDataVersion, database);
                    }
                }
            }
        } finally {
            wipeInProgress.compareAndSet(true, false);
        }
        logger.endLog("wipeOldAndSaveNewTransactionCredentialsForCardId  before mDatabaseHelper object lock ");
        // ensureOpen runs after the locks are released and the flag is cleared.
        ensureOpen();
    }


    /**
     * Delete a credential
     *
     * @param cardId
     * @param credentialId
     * @param database
     */
    public synchronized void deleteCredential(String cardId, String credentialId, SQLiteDatabase database) {
        // Returns quietly when the card and credential id pair is absent, so deleting an unknown
        // credential is a no-op and not an error. The caller's database is used for both the count
        // and the DELETE.
        if (DatabaseUtils
                .queryNumEntries(
                        database,
                        "transaction_credentials_list",
                        "card_id = ?  AND credential_id = ? ",
                        new String[]{cardId, credentialId}) == 0) {
            return;
        }


        SQLiteStatement statement = database
                .compileStatement("DELETE FROM transaction_credentials_list WHERE card_id = ?  AND credential_id = ? ;");
        statement.bindString(1, cardId);
        statement.bindString(2, credentialId);
        final int id = statement.executeUpdateDelete();
        statement.clearBindings();
        statement.close();

        // A zero delete count after a non-zero existence count is reported as
        // LdeUncheckedException.
        if (id == 0) {
            throw new LdeUncheckedException(
                    "Unable to update the database");
        }
    }

    /**
     * Delete all the credentials for a card
     *
     * @param cardId
     */
    public synchronized void deleteCredentialsForCard(final String cardId) {

        // Holds LOCK across the count and the DELETE, so rows cannot be added or removed by
        // another LOCK holder between the existence check and the delete.
        synchronized (LOCK) {


            final SQLiteDatabase database = databaseHelper.getWritableDatabase();

            // A card with no rows returns without error.
            if (DatabaseUtils
                    .queryNumEntries(
                            database,
                            "transaction_credentials_list",
                            "card_id = ? ",
                            new String[]{cardId}) == 0) {
                return;
            }


            SQLiteStatement statement = database
                    .compileStatement("DELETE FROM transaction_credentials_list WHERE card_id = ? ;");
            statement.bindString(1, cardId);
            // Removes every credential row of the card in one statement, whatever its status or
            // ATC.
            final int id = statement.executeUpdateDelete();
            statement.clearBindings();
            statement.close();

            if (id == 0) {
                throw new LdeUncheckedException(
                        "Unable to update the database");
            }
        }
    }
}
