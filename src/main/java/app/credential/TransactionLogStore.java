/*
 * Keeps per-card transaction logs in the transaction_logs table. Each entry's data is encrypted
 * and stored with a MAC checksum over the card id, transaction id, log version, time stamp and the
 * hex of the ciphertext. saveTransactionLog inserts a row, or, once a card already holds
 * maxLogsPerCard rows, rewrites that card's earliest-stamped row in place. getAllTransactionLogs
 * feeds two callers: the key rollover, which re-encrypts every row and recomputes its checksum
 * under new keys, and the tamper check, which rebuilds the same string per row and compares it
 * with the stored checksum. The readers return log ids per card, or decrypt one entry chosen by
 * card and log id.
 */
package app.credential;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import android.melon.com.database.core.RuntimeHelpers;

import androidx.fragment.app.z_2;

import app.model.RolloverParams;
import app.records.TransactionLogRow;
import app.tamper.TamperState;

import com.sylatix.mpsdk.componentinterface.crypto.keys.DstDekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.EncryptedData;
import com.sylatix.mpsdk.componentinterface.database.exception.LdeUncheckedException;
import com.sylatix.mpsdk.utils.bytes.ByteArray;

import java.security.GeneralSecurityException;
import java.util.ArrayList;

/**
 * This class handles CRUD operations on storing transaction logs in SQLite.
 */


public final class TransactionLogStore extends BaseKeyTable {

    /**
     * Cap on stored logs per card; once a card's row count reaches it, a save overwrites that
     * card's earliest row instead of inserting. With a value of 0 or less every save takes the
     * overwrite path, and a card with no rows then saves nothing.
     */
    public final int maxLogsPerCard;

    public TransactionLogStore(BatchContext batchContext, int maxLogsPerCard) {
        super(batchContext);
        this.maxLogsPerCard = maxLogsPerCard;
    }


    /**
     * Rolls over the Data Encryption Key(DEK) and it's associated entities for transaction logs.
     *
     * @param newKey Keys and rolloverer used for the rollover
     * @throws GeneralSecurityException If rolling over the data or computing the checksum fails
     */
    public final void rolloverTransactionLogs(RolloverParams newKey) throws GeneralSecurityException {
        // Rows of all cards are loaded before any update, so each update works from the ciphertext
        // read here rather than re-reading the table.
        ArrayList<TransactionLogRow> transactionLogRows = getAllTransactionLogs();
        for (int index = 0; index < transactionLogRows.size(); index++) {
            String cardId = transactionLogRows.get(index).cardId;
            String logVersion = transactionLogRows.get(index).logVersion;
            String transactionId = transactionLogRows.get(index).transactionId;
            String timeStamp = transactionLogRows.get(index).timeStamp;
            byte[] transactionData = transactionLogRows.get(index).transactionData;
            String transactionLogId = transactionLogRows.get(index).transactionLogId;
            // The stored ciphertext is re-encrypted from the old key to the new key; the other
            // columns go into the checksum unchanged.
            byte[] rolledOverData = newKey.rolloverer.rolloverData(newKey.oldKey,
                    newKey.newKey, transactionData);
             /*
             * Checksum is computed on card id, transaction id, log version, time stamp and data.
             */
            String unprotectedData = cardId + transactionId + logVersion
                    + timeStamp + ByteArray.of(rolledOverData).toHexString();

            log.debugLog(z_2.c("Rollover transaction logs unprotectedData : ", unprotectedData), new Object[0]);
            // The MAC is taken with the new MAC key over the fields joined with no separators: for
            // card "C1", transaction "T9", version "2" and stamp "100" the input is "C1T92100"
            // followed by the hex of the new ciphertext. A null transaction id contributes the
            // text "null", the same as the tamper check rebuilds from a NULL column.
            byte[] newChecksum = this.cryptoEngine.
                    generateMac(newKey.macKey, unprotectedData.getBytes());

            log.debugLog("Rollover transaction logs unprotectedData checksum : " + ByteArray.of(newChecksum).toHexString());
            // Matching on both card_id and transaction_log_id limits each update to the row just
            // read.
            String rolloverSql = "UPDATE transaction_logs SET transaction_data = ?, checksum = ? " +
                    " WHERE  card_id = ? AND transaction_log_id = ?; ";
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // A statement is compiled and closed for every row, and each update executes before
            // the next row is processed, so an exception part-way leaves the earlier rows already
            // written under the new key.
            SQLiteStatement statement = db.compileStatement(rolloverSql);
            //Bind the Statement
            statement.bindBlob(1, rolledOverData);
            statement.bindBlob(2, newChecksum);
            statement.bindString(3, cardId);
            statement.bindString(4, transactionLogId);
            // The count of changed rows is not checked here, unlike in saveTransactionLog.
            statement.executeUpdateDelete();
            statement.clearBindings();
            statement.close();
        }
    }

    /**
     * Returns every row of every card, with the ciphertext and checksum as stored bytes, in the
     * order the query yields them; an empty table gives an empty list, never null.
     */
    public final ArrayList<TransactionLogRow> getAllTransactionLogs() {
        String getAllTransactionLogsSql = "SELECT * FROM transaction_logs";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(getAllTransactionLogsSql, null);
        ArrayList<TransactionLogRow> transactionLogRows = new ArrayList<>();

        // moveToFirst is false on an empty result, which skips the loop; otherwise the loop walks
        // the rows until isAfterLast.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                TransactionLogRow transactionLogRow = new TransactionLogRow();
                // Columns are looked up by name, which works because SELECT * returns all of them.
                String cardId = cursor.getString(cursor.
                        getColumnIndex("card_id"));
                String transactionLogId = cursor.getString(cursor.
                        getColumnIndex("transaction_log_id"));
                String transactionId = cursor.getString(cursor.
                        getColumnIndex("transaction_id"));
                String timeStamp = cursor.getString(cursor.
                        getColumnIndex("time_stamp"));
                String logVersion = cursor.getString(cursor.
                        getColumnIndex("log_version"));
                byte[] transactionData =
                        cursor.getBlob(cursor.
                                getColumnIndex("transaction_data"));
                byte[] checksum =
                        cursor.getBlob(cursor.
                                getColumnIndex("checksum"));
                transactionLogRow.cardId = cardId;
                transactionLogRow.transactionLogId = transactionLogId;
                transactionLogRow.transactionId = transactionId;
                transactionLogRow.timeStamp = timeStamp;
                transactionLogRow.logVersion = logVersion;
                transactionLogRow.transactionData = transactionData;
                transactionLogRow.checksum = checksum;
                transactionLogRows.add(transactionLogRow);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return transactionLogRows;
    }

    /**
     * Verify whether transaction log table is tampered.
     * Check if transaction logs in DB are modified.
     */

    @Override
    public final void processTamperDetection() {
        // Rebuilds each row's checksum input and checks it against the stored checksum, stopping
        // at the first mismatch; the outcome is only logged, never returned or thrown.
        ArrayList<TransactionLogRow> transactionLogRows = getAllTransactionLogs();
        TamperState detectionResult;
        int numberOfRows = transactionLogRows.size();
        if (numberOfRows > 0) {

            boolean isTamper = false;
            for (int i = 0; i < numberOfRows; i++) {
                String cardId = transactionLogRows.get(i).cardId;
                String logVersion = transactionLogRows.get(i).logVersion;
                String transactionId = transactionLogRows.get(i).transactionId;
                String timeStamp = transactionLogRows.get(i).timeStamp;
                String transactionData = ByteArray.of(transactionLogRows.get(i).
                        transactionData).toHexString();
                byte[] checkSum = transactionLogRows.get(i).checksum;

                // Same field order as the save path: card id, transaction id, log version, time
                // stamp, then the ciphertext as hex. A change to any of these columns therefore
                // changes the input.
                String unprotectedData = cardId + transactionId + logVersion + timeStamp + transactionData;
                log.debugLog(z_2.c("Is TransactionLog Tampered | unprotected data : ", unprotectedData));
                // isTampered receives a table label, the stored checksum and the rebuilt bytes;
                // once it reports true the loop breaks and later rows are not checked.
                isTamper = isTampered("Transaction logs table",checkSum,unprotectedData.getBytes());
                if (isTamper) {
                    log.debugLog("Transaction logs table is tampered");
                    break;
                }
            }
            detectionResult = isTamper ? TamperState.TAMPERED : TamperState.NO_TAMPER_DETECTED;
        } else {
            log.debugLog("Transaction logs table is empty");
            // An empty table counts as untampered.
            detectionResult = TamperState.NO_TAMPER_DETECTED;
        }

        // Only the TAMPERED outcome produces an info-level log line.
        if(detectionResult == TamperState.TAMPERED){

            log.infoLog("Transaction Logs Table | TAMPERED");
        }

    }

    /**
     * Saves transaction log into local SQLite DB.
     * <p>
     * Transaction log contains the below:
     * <p>
     * 1. Card identifier
     * 2. Transaction identifier
     * 3. Transaction data, stored encrypted
     * 4. Time stamp
     * 5. Log version
     * 6. Checksum
     * <p>
     * When the card already has the maximum number of logs, the oldest log of the card is
     * overwritten instead of inserting a new one.
     *
     * @param cardId      Card ID
     * @param logData Transaction log
     */
    public final void saveTransactionLog(String cardId,
                                   String transactionId,
                                   String logVersion,
                                   String timeStamp,
                                   byte[] logData) {

        // On the overwrite path three queries precede the write: a count of the card's logs, a
        // lookup of its earliest log id, and a reload of that row.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT transaction_log_id FROM " +
                "transaction_logs WHERE card_id = ? ", new String[]{cardId});
        // getCount on this cursor gives the number of logs already stored for the card.
        int count = cursor.getCount();
        // Example: with maxLogsPerCard 3 and a card holding logs stamped "1", "2" and "3", the
        // count is 3, so the row stamped "1" is rewritten rather than a fourth row added.
        if (count >= maxLogsPerCard) {
            cursor.close();
            // Rows are ordered by time_stamp as stored, so the first row is the earliest only when
            // the stored stamps sort in time order.
            String selectQuery = "SELECT transaction_log_id FROM " +
                    "transaction_logs WHERE card_id = ? " +
                    " ORDER BY time_stamp ASC";
            cursor = db.rawQuery(selectQuery, new String[]{cardId});
            String transactionLogId = null;
            if (cursor.moveToFirst()) {
                transactionLogId = cursor.getString(cursor.getColumnIndex("transaction_log_id"));
            } else {
                // No rows for the card means there is nothing to overwrite. This happens only when
                // maxLogsPerCard is 0 or less, and the log is then dropped without an error.
                cursor.close();
                return;
            }
            cursor.close();
            // The new data is encrypted once here, and the same ciphertext is both stored and
            // hashed below.
            EncryptedData encryptedData = this.encrypt(logData);

            checkOpen();
            // The full row is reloaded so that its stored log_version can go into the checksum.
            cursor = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM transaction_logs " +
                    "WHERE transaction_log_id = ?", new String[]{transactionLogId});
            TransactionLogRow entity;
            if (cursor.moveToFirst()) {
                entity = new TransactionLogRow();
                entity.transactionLogId = cursor.getString(cursor.
                        getColumnIndex("transaction_log_id"));
                entity.transactionId = cursor.getString(cursor.
                        getColumnIndex("transaction_id"));
                entity.timeStamp = cursor.getString(cursor.
                        getColumnIndex("time_stamp"));
                entity.logVersion = cursor.getString(cursor.
                        getColumnIndex("log_version"));
                entity.transactionData =
                        cursor.getBlob(cursor.
                                getColumnIndex("transaction_data"));
                entity.checksum =
                        cursor.getBlob(cursor.
                                getColumnIndex("checksum"));
                cursor.close();
            } else {
                cursor.close();
                entity = null;
            }
            // The row was not found by the reload, so the save returns without writing and without
            // an exception.
            if (entity == null) {
                log.debugLog(z_2.c("No data found to update for given transaction id", transactionId));
                return;
            }
            /*
             * UnprotectedData is card id, transaction id, log version, time stamp and data in order.
             */
            String unprotectedData = RuntimeHelpers.concatToBuilder(cardId, transactionId).append(entity.logVersion)
                    .append(timeStamp).append(ByteArray.of(encryptedData.getEncryptedData()).toHexString()).toString();
            // The checksum uses the row's existing log version, not the logVersion argument,
            // because the update below leaves log_version as it is. Card id, transaction id and
            // stamp come from the arguments.
            byte[] newChecksum = computeChecksum(unprotectedData);
            log.debugLog("Update TransactionLog | unprotected data : " + unprotectedData);
            // card_id and log_version are kept; only the data, transaction id, stamp and checksum
            // change on the reused row.
            String insertSql = "UPDATE transaction_logs SET transaction_data = ?, transaction_id = ?, " +
                    "time_stamp =?, checksum =?  WHERE transaction_log_id = ? ;";
            SQLiteStatement insertStmt;
            insertStmt = db.compileStatement(insertSql);
            //Bind the Statement
            insertStmt.bindBlob(1, encryptedData.getEncryptedData());
            // When transactionId is null, parameter 2 is left unbound, so SQLite stores NULL while
            // the checksum text holds "null".
            if (transactionId != null) {
                insertStmt.bindString(2, transactionId);
            }
            insertStmt.bindString(3, timeStamp);
            insertStmt.bindBlob(4, newChecksum);
            insertStmt.bindString(5, transactionLogId);

            int updatedRows;
            updatedRows = insertStmt.executeUpdateDelete();
            insertStmt.clearBindings();
            insertStmt.close();
            // Zero changed rows means the chosen row was not updated, and this is reported as an
            // unchecked exception.
            if (updatedRows == 0) {
                throw new LdeUncheckedException("Unable to update the database");
            }

        } else {
            cursor.close();

            /*
             * Data is Encrypted to store in DB and it can be decrypt only when fetch back from DB.
             */
            EncryptedData encryptedData = this.encrypt(logData);
            // The column list omits transaction_log_id, so that column's value comes from the
            // table definition.
            String insertSql = "INSERT INTO transaction_logs " +
                    "( card_id , transaction_id , transaction_data , time_stamp , " +
                    "log_version , checksum )  VALUES (?,?,?,?,?,?);";

            SQLiteStatement insertStmt;
            insertStmt = db.compileStatement(insertSql);

            /*
             * UnprotectedData is card id, transaction id, log version, time stamp and data in order.
             */
            String unprotectedData = cardId + transactionId + logVersion + timeStamp
                    + ByteArray.of(encryptedData.getEncryptedData()).toHexString();

            // computeChecksum is used here, while rollover calls generateMac with an explicit MAC
            // key; both take the same concatenated input.
            byte[] checksum = computeChecksum(unprotectedData);

            log.debugLog("Save TransactionLog | unprotected data : " + unprotectedData);

            //Bind the Statement
            insertStmt.bindString(1, cardId);
            // A null transaction id is stored as NULL by leaving the parameter unbound, and
            // appears as "null" in the checksum input above.
            if (transactionId != null) {
                insertStmt.bindString(2, transactionId);
            }
            insertStmt.bindBlob(3, encryptedData.getEncryptedData());
            insertStmt.bindString(4, timeStamp);
            insertStmt.bindString(5, logVersion);
            insertStmt.bindBlob(6, checksum);

            // executeInsert returns the new row id, or -1 when the insert fails, which is turned
            // into an exception.
            long transactionLogId = insertStmt.executeInsert();
            insertStmt.clearBindings();
            insertStmt.close();
            if (transactionLogId == -1) {
                throw new LdeUncheckedException("Unable to update the database");
            }
        }

    }

    /**
     * Deletes transaction log based on cardId.
     *
      * @param cardId      Card ID
     */
    public final void deleteTransactionLogs(String cardId) {

        // Removes every log of the card at once.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long numOfLogRows = DatabaseUtils.queryNumEntries(db, "transaction_logs",
                "card_id = ? ", new String[]{cardId});
        // A card with no logs returns quietly, so the zero-rows check below fires only when rows
        // were counted but none were deleted.
        if (numOfLogRows == 0) {
            return;
        }
        SQLiteStatement deleteStmt;
        String deleteSQL = "DELETE FROM transaction_logs WHERE card_id = ? ;";
        deleteStmt = db.compileStatement(deleteSQL);
        deleteStmt.bindString(1, cardId);
        int deletedRows = deleteStmt.executeUpdateDelete();
        deleteStmt.clearBindings();
        deleteStmt.close();
        if (deletedRows == 0) {
            throw new LdeUncheckedException("Unable to update the database");
        }

    }

    /**
     * Gets list of transaction log id(s) based on cardId.
     *
     * @param cardId Card ID
     * @return List of log ids
     */

    public final ArrayList<Integer> getTransactionLogIds(String cardId) {
        // Log ids come back newest first by time_stamp and are read as ints; an unknown card gives
        // an empty list.
        checkOpen();
        ArrayList<Integer> logIdList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = "SELECT transaction_log_id FROM transaction_logs" +
                " WHERE card_id = ? " +
                " ORDER BY time_stamp DESC";

        Cursor cursor = db.rawQuery(sql, new String[]{cardId});

        if (cursor.moveToFirst()) {
            do {
                int logId = cursor.getInt(cursor.
                        getColumnIndex("transaction_log_id"));

                logIdList.add(logId);
            } while (cursor.moveToNext());
        } else {
            cursor.close();
            return logIdList;
        }
        cursor.close();
        return logIdList;
    }


    /**
     * Gets the transaction data(transaction_log) based on the transaction log id(log_id).
     *
     * @param cardId Card ID
     * @param logId  Log ID
     * @return Transaction data log, or null if none is found
     */
    public final byte[] getTransactionData(String cardId, int logId) {
        // Returns the decrypted data of one log, which must belong to the given card; a log id
        // that belongs to another card yields null.
        checkOpen();
        final String TRANSACTION_DATA_SQL = "SELECT transaction_data" +
                " FROM transaction_logs" +
                " WHERE card_id = ? " +
                "AND transaction_log_id = ? ";

        // The integer log id is passed as text because rawQuery binds every argument as a string.
        String[] whereParams = {cardId, String.valueOf(logId)};
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(TRANSACTION_DATA_SQL, whereParams);
        if (cursor.moveToFirst()) {
            byte[] transactionData = cursor.getBlob(cursor.getColumnIndex("transaction_data"));
            cursor.close();
            // The stored blob is wrapped as DstDekEncryptedData and decrypted; the cursor is
            // already closed by this point.
            return this.decrypt(new DstDekEncryptedData(transactionData));
        } else {
            cursor.close();
            return null;
        }

    }

}
