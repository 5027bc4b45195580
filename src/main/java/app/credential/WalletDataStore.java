/*
 * Keeps one encrypted wallet-data blob and its version per card in wallet_data_container, each row
 * carrying a MAC checksum over the card id, version and hex of the ciphertext. saveWalletData
 * inserts a row, or updates it when the card already has one. getWalletData decrypts a card's
 * entry into a WalletDataEntry. rolloverWalletData re-encrypts every row under a new key with a
 * new checksum, and processTamperDetection builds a check string per row and passes it to
 * isTampered. getAllWalletData supplies the raw rows for both rollover and the tamper check.
 */
package app.credential;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import android.melon.com.database.core.RuntimeHelpers;

import androidx.fragment.app.z_2;

import app.model.RolloverParams;
import app.records.WalletDataRow;
import app.tamper.TamperState;

import com.sylatix.mpsdk.componentinterface.crypto.keys.DstDekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.EncryptedData;
import com.sylatix.mpsdk.componentinterface.database.WalletData;
import com.sylatix.mpsdk.utils.bytes.ByteArray;

import java.security.GeneralSecurityException;
import java.util.ArrayList;

public final class WalletDataStore extends BaseKeyTable {

    public WalletDataStore(BatchContext batchContext) {
        super(batchContext);
    }

    /**
     * Verify whether wallet data table is tampered.
     * Check if wallet data in DB are modified.
     */

    @Override
    public final void processTamperDetection() {
        // Rows are checked in order and the loop stops at the first tampered one; the result is
        // only logged, never returned or thrown.
        ArrayList<WalletDataRow> walletDataRows = getAllWalletData();
        TamperState detectionResult;
        int numberOfRows = walletDataRows.size();
        if (numberOfRows > 0) {

            boolean isTamper = false;
            for (int i = 0; i < numberOfRows; i++) {
                String walletDataVersion = walletDataRows.get(i).walletDataVersion;
                String cardId = walletDataRows.get(i).cardId;
                ByteArray walletData = ByteArray.of(walletDataRows.get(i).walletData);
                byte[] checkSum = walletDataRows.get(i).checksum;

                // Card id, version and the ByteArray value are concatenated as strings, then
                // handed to isTampered together with the stored checksum.
                String unprotectedData = cardId + walletDataVersion + walletData;
                log.debugLog(z_2.c("Is WalletData Tampered | unprotected data : ", unprotectedData));
                isTamper = isTampered("Wallet data table",checkSum,unprotectedData.getBytes());
                if (isTamper) {
                    log.debugLog("Wallet data table is tampered");
                    break;
                }
            }
            detectionResult = isTamper ? TamperState.TAMPERED : TamperState.NO_TAMPER_DETECTED;
        } else {
            log.debugLog("Wallet data table is empty");
            // An empty table counts as untampered.
            detectionResult = TamperState.NO_TAMPER_DETECTED;
        }
        if(detectionResult == TamperState.TAMPERED){

            log.infoLog("Wallet Data Table | TAMPERED");
        }

    }

    /**
     * Fetch wallet data, wallet data version
     * from wallet_data_container table for the provided card id.
     */

    public final WalletDataEntry getWalletData(String cardId)  {
        // Returns the decrypted data and version of the card's first matching row, or null when
        // the card has none.
        checkOpen();
        log.debugLog("Get wallet data | card id : " + cardId,new Object[0]);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = "SELECT wallet_data,wallet_data_version" +
                " FROM wallet_data_container WHERE card_id = ? ";
        Cursor cursor = db.rawQuery(sql, new String[]{cardId});
        WalletDataEntry walletDataEntry = null;
        // The finally block closes the cursor even if decryption throws.
        try {
            if (cursor.moveToFirst()) {
                byte[] data = this.decrypt(new DstDekEncryptedData(cursor.getBlob(cursor.getColumnIndex("wallet_data"))));
                String version = cursor.getString(cursor.getColumnIndex("wallet_data_version"));
                walletDataEntry = new WalletDataEntry(version, data);
            }
        } finally {
            cursor.close();
        }
        return walletDataEntry;
    }

    /**
     * Loads the rows of every card with ciphertext and checksum still as stored bytes; an empty
     * table gives an empty list.
     */
    public final ArrayList<WalletDataRow> getAllWalletData() {
        String getAllWalletDataSql = "SELECT * FROM wallet_data_container";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(getAllWalletDataSql, null);
        ArrayList<WalletDataRow> walletDataRows = new ArrayList<>();

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                WalletDataRow walletDataRow = new WalletDataRow();
                String cardId = cursor.getString(cursor.
                        getColumnIndex("card_id"));
                String walletDataVersion = cursor.getString(cursor.
                        getColumnIndex("wallet_data_version"));
                byte[] walletData = cursor.getBlob(cursor.getColumnIndex("wallet_data"));

                byte[] checkSum = cursor.getBlob(cursor.getColumnIndex("checksum"));

                walletDataRow.cardId = cardId;
                walletDataRow.walletDataVersion = walletDataVersion;
                walletDataRow.walletData = walletData;
                walletDataRow.checksum = checkSum;

                walletDataRows.add(walletDataRow);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return walletDataRows;
    }

    /**
     * Rolls over the Data Encryption Key(DEK) and it's associated entities for wallet data.
     *
     * @param rolloverParams Keys and rolloverer used for the rollover
     * @throws GeneralSecurityException If rolling over the data or computing the checksum fails
     */
    public final void rolloverWalletData(RolloverParams rolloverParams) throws GeneralSecurityException {
        // All rows are loaded first; each one is re-encrypted and written back before the next is
        // processed.
        ArrayList<WalletDataRow> walletDataRows = getAllWalletData();
        for (int index = 0; index < walletDataRows.size(); index++) {
            String walletDataVersion = walletDataRows.get(index).walletDataVersion;
            String cardId = walletDataRows.get(index).cardId;
            byte[] walletData = walletDataRows.get(index).walletData;
            byte[] rolledOverData = rolloverParams.rolloverer.
                    rolloverData(rolloverParams.oldKey, rolloverParams.newKey, walletData);
             /*
             * Checksum is computed on card id, wallet data version and wallet data.
             */
            String unprotectedData = RuntimeHelpers.concatToBuilder(cardId, walletDataVersion)
                    .append(ByteArray.of(rolledOverData).toHexString()).toString();

            log.debugLog(z_2.c("Rollover wallet unprotectedData : ", unprotectedData), new Object[0]);
            // The MAC is taken with the rollover MAC key over card id, version and hex ciphertext,
            // with no separators: card "C1" with version "4" gives "C14" followed by the hex.
            byte[] newChecksum = this.cryptoEngine.
                    generateMac(rolloverParams.macKey, unprotectedData.getBytes());

            // The WHERE clause matches by card_id alone, so every row of that card receives this
            // data and checksum.
            String rolloverSql = "UPDATE wallet_data_container SET wallet_data = ?, checksum = ? " +
                    " WHERE  card_id = ? ;";


            SQLiteDatabase db = dbHelper.getWritableDatabase();
            SQLiteStatement statement = db.compileStatement(rolloverSql);
            try {
                //Bind the Statement
                statement.bindBlob(1, rolledOverData);
                statement.bindBlob(2, newChecksum);
                statement.bindString(3, cardId);

                statement.executeUpdateDelete();
                statement.clearBindings();
            } finally {
                // Closing in finally releases the statement even when binding or execution throws.
                statement.close();
            }
        }
    }

    /**
     * Saves wallet data into local SQLite DB.
     * <p>
     * WalletData contains the below:
     * <p>
     * 1. Wallet data value. Binary data, stored encrypted
     * 2. Wallet data version
     * 3. Card ID
     * </p>
     * Inserts a new entry, or updates the existing entry when the card already has one.
     *
     * @param cardId     Card ID
     * @param walletData Wallet data and its version
     */
    public final void saveWalletData(String cardId, WalletData walletData) {

        SQLiteDatabase writeDb = dbHelper.getWritableDatabase();
        // Chooses INSERT or UPDATE by whether a row already exists for the card; a null or empty
        // card id takes the insert path without querying.
        boolean cardIdExist = (cardId != null && !cardId.isEmpty()) && DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), "wallet_data_container",
                "card_id = ? ", new String[]{cardId}) != 0;

        SQLiteStatement statement;
        if (!cardIdExist) {
            log.debugLog("Save WalletData");
            String insertSql = "INSERT INTO wallet_data_container" +
                    " ( wallet_data , wallet_data_version , checksum , card_id ) " +
                    " VALUES (?,?,?,?);";

            // The statement is compiled before encryption and checksum work, so the finally block
            // below closes it on every path.
            statement = writeDb.compileStatement(insertSql);
        } else {
            log.debugLog("Update WalletData");
            String updateSql = "UPDATE wallet_data_container" +
                    " SET wallet_data = ?, wallet_data_version = ?, checksum = ? " +
                    "WHERE  card_id = ? ;";
            statement = writeDb.compileStatement(updateSql);
        }

        try {
            byte[] walletDataContent = walletData.getData();
            String walletDataVersion = walletData.getVersion();
            EncryptedData encryptedData = this.encrypt(walletDataContent);

            String unprotectedData;

            // With content, the ciphertext is stored and hashed as hex. With null content the
            // column is set to NULL, and the checksum uses the hex of an empty array in place of
            // ciphertext.
            if (walletDataContent != null) {
                statement.bindBlob(1, encryptedData.getEncryptedData());
                unprotectedData = RuntimeHelpers.concatToBuilder(cardId, walletDataVersion)
                        .append(ByteArray.of(encryptedData.getEncryptedData()).toHexString()).toString();
            } else {
                statement.bindNull(1);
                unprotectedData = RuntimeHelpers.concatToBuilder(cardId, walletDataVersion)
                        .append(ByteArray.of(new byte[0]).toHexString()).toString();
            }

            // The checksum is computed over card id, version and hex ciphertext, the same layout
            // rollover uses, so rows saved here match rolled-over rows.
            byte[] newChecksum = computeChecksum(unprotectedData);
            log.debugLog("Saving WalletData | unprotected data : " + unprotectedData);

            statement.bindString(2, walletDataVersion);
            statement.bindBlob(3, newChecksum);
            statement.bindString(4, cardId);

            // executeUpdateDelete runs both the insert and the update form; its row count is not
            // checked.
            statement.executeUpdateDelete();
            statement.clearBindings();
        } finally {
            statement.close();
        }


    }


}
