/*
 * Keeps one row per keyset id and key type in the mobile_keys SQLite table, holding a protected
 * key value and a checksum over the keyset id, the type and the value. Writers protect
 * RMKek-encrypted data with protectData and checksum it with computeChecksum. getMobileKey
 * reverses this through decryptData, while the record readers return the stored bytes as they are.
 * processTamperDetection rebuilds each row's checksum input from getAllKeyRecords and passes it to
 * isTampered. rolloverMobileKeys re-encrypts every stored value with caller-supplied keys and
 * writes a fresh MAC in place of the checksum.
 */
package app.credential;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import android.melon.com.database.core.CoreUtils;
import android.melon.com.database.core.RuntimeHelpers;

import app.tamper.TamperState;

import com.sylatix.mpsdk.componentinterface.crypto.keys.DstDekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.EncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RMKekEncryptedData;
import com.sylatix.mpsdk.utils.bytes.ByteArray;
import com.sylatix.mpsdk.utils.log.LogUtils;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import keys.MobileKeyRecord;
import app.model.RolloverParams;

/**
 * database, log, macGenerator and the helpers ensureOpen, protectData, decryptData,
 * computeChecksum and isTampered are inherited through BaseKeyTable, so this class only shapes
 * rows and checksum inputs.
 */
public final class MobileKeysTable extends BaseKeyTable {

    public MobileKeysTable(BatchContext batchContext) {
        super(batchContext);
    }

    /**
     * Checks rows in cursor order and stops at the first mismatch, so with three rows where the
     * second fails, the loop breaks at i = 1 and the third row is never checked. The resulting
     * state is only logged, and an empty table counts as NO_TAMPER_DETECTED.
     */
    @Override
    public final void processTamperDetection() {
        ArrayList<MobileKeyRecord> mobileKeyRecordList = getAllKeyRecords();
        int size = mobileKeyRecordList.size();
        LogUtils log = this.log;
        TamperState mobileKeyTableTamperState;
        if (size > 0) {
            boolean isMobileKeyTableTampered = false;
            for (int i = 0; i < size; i++) {
                String mobileKeyType = mobileKeyRecordList.get(i).keyType;
                String mobileKeysetId = mobileKeyRecordList.get(i).keysetId;
                byte[] mobileKeyValue = mobileKeyRecordList.get(i).value;
                byte[] mobileKeyTableChecksum = mobileKeyRecordList.get(i).checksum;

                // The checksum input is the keyset id, then the key type, then the hex of the
                // stored value bytes, with no separators. This must stay in the same order the
                // writers below use, or every row will report as tampered.
                String mobileKeyTableProtectedData = CoreUtils.concatThree(mobileKeysetId, mobileKeyType, ByteArray.of(mobileKeyValue).toHexString());

                log.debugLog("Is MobileKeysTable Tampered | unprotected data : ".concat(mobileKeyTableProtectedData));

                // The flag is overwritten on each pass, but the break keeps a true result, so
                // after the loop it is true only if some checked row mismatched.
                isMobileKeyTableTampered = isTampered("Mobile keys table", mobileKeyTableChecksum,
                        mobileKeyTableProtectedData.getBytes());

                if (isMobileKeyTableTampered) {
                    log.debugLog("Mobile Keys table is tampered");
                    break;
                }
            }
            mobileKeyTableTamperState = isMobileKeyTableTampered ? TamperState.TAMPERED : TamperState.NO_TAMPER_DETECTED;
        } else {
            log.debugLog("Mobile Keys table is empty");
            mobileKeyTableTamperState = TamperState.NO_TAMPER_DETECTED;
        }

        if (mobileKeyTableTamperState == TamperState.TAMPERED) {
            log.infoLog("MobileKeys Table | TAMPERED");
        }
    }

    /**
     * Returns null when no row matches. Otherwise only the first row is used: its stored blob is
     * treated as DstDek-encrypted data, decrypted, and the plaintext is wrapped as
     * RMKekEncryptedData, undoing the protectData step done on save.
     */
    public final RMKekEncryptedData getMobileKey(String mobileKeysetId, String mobileKeyType) {
        ensureOpen();

        RMKekEncryptedData RMKekEncryptedData = null;
        SQLiteDatabase sqLiteDatabase =  database.getReadableDatabase();
        String queryString =  "SELECT mobile_key_value FROM mobile_keys WHERE mobile_keyset_id = ? AND mobile_key_type = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(queryString, new String[] {mobileKeysetId, mobileKeyType});
        if (cursor.moveToFirst()) {
            DstDekEncryptedData DstDekEncryptedData = new DstDekEncryptedData((cursor.getBlob(cursor.getColumnIndex("mobile_key_value"))));
            byte[] dekRmKekEncryptedData = decryptData(DstDekEncryptedData);
            RMKekEncryptedData = new RMKekEncryptedData(dekRmKekEncryptedData);
        }

        cursor.close();
        return RMKekEncryptedData;
    }

    /**
     * Returns the types in cursor order, and an empty list when the keyset has no rows. No
     * de-duplication is done, so repeated rows give repeated types.
     */
    public final ArrayList<String> getKeyTypes(String mobileKeySetId) {
        ensureOpen();

        ArrayList<String> keyTypes = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = database.getReadableDatabase();
        String queryString = "SELECT mobile_key_type FROM mobile_keys WHERE mobile_keyset_id = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(queryString, new String[] {mobileKeySetId});
        if (cursor.moveToFirst()) {
            do {
                keyTypes.add(cursor.getString(cursor.getColumnIndex("mobile_key_type")));
            } while (cursor.moveToNext());
        }

        cursor.close();
        return keyTypes;
    }

    /**
     * Returns null when nothing matches. keysetId and keyType are copied from the arguments rather
     * than read from the row, and the value stays in its stored, protected form.
     */
    public final MobileKeyRecord getKeyRecord(String keysetId, String keyType) {
        ensureOpen();
        MobileKeyRecord mobileKeyRecord = null;
        SQLiteDatabase sqLiteDatabase = this.database.getReadableDatabase();
        String queryString = "SELECT * FROM mobile_keys WHERE mobile_keyset_id = ? AND mobile_key_type = ? ";
        Cursor cursor = sqLiteDatabase.rawQuery(queryString, new String[]{keysetId, keyType});
        if (cursor.moveToFirst()) {
            mobileKeyRecord = new MobileKeyRecord();
            // Only the first matching row is read
            if (cursor.moveToFirst()) {

                byte[] mobileKeyValue = (cursor.getBlob(cursor.getColumnIndex("mobile_key_value")));
                byte[] mobileKeyChecksum = (cursor.getBlob(cursor.getColumnIndex("checksum")));

                String mobileKeysetId = keysetId;
                String mobileKeyType = keyType;

                mobileKeyRecord.keysetId = mobileKeysetId;
                mobileKeyRecord.value = mobileKeyValue;
                mobileKeyRecord.keyType = mobileKeyType;
                mobileKeyRecord.checksum = mobileKeyChecksum;

                cursor.moveToNext();
            }
        }
        cursor.close();
        return mobileKeyRecord;
    }

    /**
     * Reads every row without decrypting, and returns an empty list for an empty table. Unlike the
     * lookups above, it does not call ensureOpen.
     */
    public final ArrayList<MobileKeyRecord> getAllKeyRecords() {
        SQLiteDatabase sqLiteDatabase = database.getReadableDatabase();
        String queryString = "SELECT * FROM mobile_keys";
        Cursor cursor = sqLiteDatabase.rawQuery(queryString, null);

        ArrayList<MobileKeyRecord> allMobileKeyRecords = new ArrayList<>();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                MobileKeyRecord mobileKeyRecord = new MobileKeyRecord();

                String mobileKeysetId = (cursor.getString(cursor.getColumnIndex("mobile_keyset_id")));
                String mobileKeyType = (cursor.getString(cursor.getColumnIndex("mobile_key_type")));
                byte[] mobileKeyValue = (cursor.getBlob(cursor.getColumnIndex("mobile_key_value")));
                byte[] mobileKeyChecksum = (cursor.getBlob(cursor.getColumnIndex("checksum")));

                mobileKeyRecord.keysetId = mobileKeysetId;
                mobileKeyRecord.value = mobileKeyValue;
                mobileKeyRecord.keyType = mobileKeyType;
                mobileKeyRecord.checksum = mobileKeyChecksum;

                allMobileKeyRecords.add(mobileKeyRecord);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return allMobileKeyRecords;
    }

    /**
     * All entries are written in one transaction. An exception from protectData, computeChecksum
     * or the update skips setTransactionSuccessful, so endTransaction rolls back the entries
     * already written. Entries with no existing row are skipped, never inserted.
     */
    public final void updateMobileKeys(String mobileKeysetId, HashMap<String, RMKekEncryptedData> mobileKeysRMKekEncryptedData) throws GeneralSecurityException {
        final SQLiteDatabase database = this.database.getWritableDatabase();
        database.beginTransaction();
        try {
            for (Map.Entry<String, RMKekEncryptedData> entry : mobileKeysRMKekEncryptedData.entrySet()) {
                EncryptedData protectedRMKeK = protectData(entry.getValue().getEncryptedData());
                String mobileType = entry.getKey();
                // Used only as an existence test. Because getKeyRecord copies its arguments,
                // existingKEK.keysetId always equals mobileKeysetId here.
                MobileKeyRecord existingKEK = getKeyRecord(mobileKeysetId, mobileType);

                String updateStatement = "UPDATE mobile_keys SET mobile_key_value = ?, checksum = ? WHERE mobile_keyset_id = ? AND mobile_key_type = ?  ;";
                SQLiteStatement stmt = database.compileStatement(updateStatement);

                stmt.bindBlob(1, protectedRMKeK.getEncryptedData());

                if (existingKEK != null) {
                    String currentMobileKeySetId = existingKEK.keysetId;
                    // Same layout processTamperDetection rebuilds: keyset id, type, hex of the
                    // newly protected bytes. For example, id "A" and type "T" give "AT" followed
                    // by that hex string.
                    String concatenatedString = currentMobileKeySetId + mobileType
                            + ByteArray.of(protectedRMKeK.getEncryptedData()).toHexString();
                    stmt.bindBlob(2, computeChecksum(concatenatedString));
                } else {
                    // The statement is closed before moving on, so a skipped entry leaves no open
                    // statement behind.
                    stmt.close();
                    continue;
                }
                stmt.bindString(3, mobileKeysetId);
                stmt.bindString(4, mobileType);

                long result = stmt.executeUpdateDelete();
                // Bindings are cleared and the statement closed before the result check, so the
                // throw leaks nothing. The throw also aborts the surrounding transaction.
                stmt.clearBindings();
                stmt.close();
                if (result == -1) {
                    throw new IllegalArgumentException("Unable to store the mobile key");
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

    }

    /**
     * For each row, the stored value is re-encrypted by rolloverParams.cipher from kekData and
     * dekData. Keyset id, type and the hex of the new value are then MACed with
     * rolloverParams.macKey. Each row is updated on its own with no enclosing transaction, so an
     * exception partway leaves earlier rows already rolled over.
     */
    public final void rolloverMobileKeys(RolloverParams rolloverParams) throws GeneralSecurityException {
        ArrayList<MobileKeyRecord> mobileKeyRecordList = getAllKeyRecords();
        for (int i = 0; i < mobileKeyRecordList.size(); i++) {
            String mobileKeyType = mobileKeyRecordList.get(i).keyType;
            String mobileKeysetId = mobileKeyRecordList.get(i).keysetId;
            byte[] mobileKeyValue = mobileKeyRecordList.get(i).value;
            // Works on the raw stored bytes from getAllKeyRecords; nothing is decrypted first.
            byte[] rolledOverMobileKeyValue = rolloverParams.cipher.rolloverData(rolloverParams.kekData, rolloverParams.dekData, mobileKeyValue);
            String protectedData = RuntimeHelpers.concatToBuilder(mobileKeysetId, mobileKeyType)
                    .append(ByteArray.of(rolledOverMobileKeyValue).toHexString())
                    .toString();
            log.debugLog("Rollover mobile keys unprotectedData : ".concat(protectedData), new Object[0]);
            // The checksum column receives a MAC from macGenerator under the rollover MAC key
            // rather than computeChecksum. The input follows the same id, type, hex layout as the
            // other writers.
            byte[] macValue = macGenerator.generateMac(rolloverParams.macKey, protectedData.getBytes());
            SQLiteDatabase sqLiteDatabase = this.database.getWritableDatabase();
            String updateStatement = "UPDATE mobile_keys SET mobile_key_value = ?, checksum = ? WHERE mobile_keyset_id = ? AND mobile_key_type = ?  ;";
            SQLiteStatement stmt = sqLiteDatabase.compileStatement(updateStatement);

            stmt.bindBlob(1, rolledOverMobileKeyValue);
            stmt.bindBlob(2, macValue);
            stmt.bindString(3, mobileKeysetId);
            stmt.bindString(4, mobileKeyType);
            // The affected-row count is ignored here, unlike the result checks in the other
            // writers.
            stmt.executeUpdateDelete();
            stmt.clearBindings();
            stmt.close();
        }
    }

    public final void saveMobileKey(String mobileKeysetId, String keyType, RMKekEncryptedData rmKekEncryptedData) {
        // Protection happens before the existence check, so a failure in protectData aborts the
        // call before anything is deleted or inserted.
        EncryptedData protectedMobileKey = protectData(rmKekEncryptedData.getEncryptedData());
        // An already stored key clears the whole table before the insert
        if (getMobileKey(mobileKeysetId, keyType) != null) {
            database.getWritableDatabase().delete("mobile_keys", null, null);
        }
        String concatenatedString;
        String insertStatement = "INSERT INTO mobile_keys ( mobile_key_value , checksum , mobile_keyset_id , mobile_key_type )  VALUES (?,?,?,?);";
        SQLiteStatement stmt = database.getWritableDatabase().compileStatement(insertStatement);

        // A null protected key stores a NULL value, and its checksum is computed over the keyset
        // id and type followed by the hex of an empty array.
        if (protectedMobileKey != null) {
            // This branch appends the ByteArray object itself instead of calling toHexString.
            concatenatedString = RuntimeHelpers.concatToBuilder(mobileKeysetId, keyType).append(ByteArray.of(protectedMobileKey.getEncryptedData())).toString();
            stmt.bindBlob(1, protectedMobileKey.getEncryptedData());
        } else {
            concatenatedString = RuntimeHelpers.concatToBuilder(mobileKeysetId, keyType).append(ByteArray.of(new byte[0]).toHexString()).toString();
            stmt.bindNull(1);
        }

        byte[] checksum = computeChecksum(concatenatedString);
        log.debugLog("Save MobileKeys | unprotected data : ".concat(concatenatedString), new Object[0]);
        log.debugLog("Save MobileKeys | Checksum : " + ByteArray.of(checksum).toHexString());
        stmt.bindBlob(2, checksum);
        stmt.bindString(3, mobileKeysetId);
        stmt.bindString(4, keyType);
        // SQLiteStatement.executeInsert returns -1 when the insert fails. The statement is cleaned
        // up before that case becomes an IllegalArgumentException.
        long result = stmt.executeInsert();
        stmt.clearBindings();
        stmt.close();
        if (result == -1) {
            throw new IllegalArgumentException("Unable to store the mobile key");
        }
    }
}
