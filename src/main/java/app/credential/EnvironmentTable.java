/*
 * Stores the SDK's remote URL in environment_data_container, encrypted with encryptData and paired
 * with a checksum over the hex of the stored bytes. saveRemoteUrl inserts a row when the table is
 * empty and otherwise overwrites every row. getRemoteUrl decrypts the first row back to a UTF-8
 * string. processTamperDetection recomputes the same hex text through checkTamper, and
 * rolloverEnvironment re-wraps the stored value under a new key and MAC key.
 */
package app.credential;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.sylatix.mpsdk.componentinterface.crypto.keys.DstDekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.EncryptedData;
import com.sylatix.mpsdk.componentinterface.database.exception.LdeUncheckedException;
import com.sylatix.mpsdk.utils.bytes.ByteArray;

import app.tamper.TamperState;
import app.model.EnvironmentRecord;
import app.model.RolloverParams;

import java.security.GeneralSecurityException;
import java.util.ArrayList;

public final class EnvironmentTable extends BaseKeyTable {

    public EnvironmentTable(BatchContext batchContext) {
        super(batchContext);
    }

    @Override
    public final void processTamperDetection() {
        TamperState tamperState;

        // Reads the rows directly from the database each time; this table has no cache.
        ArrayList<EnvironmentRecord> allRecords = getAllRecords();
        int size = allRecords.size();

        if (size > 0) {
            boolean environmentDataIsTampered = false;
            for (int i = 0; i < size; i++) {
                byte[] rawData = allRecords.get(i).remoteUrl;
                byte[] checksum = allRecords.get(i).checksum;

                // The checksum text is only the hex of the stored remote_url bytes, matching what
                // saveRemoteUrl and rolloverEnvironment hash.
                String unprotectedData = ByteArray.of(rawData).toHexString();
                log.debugLog("Is " + "EnvironmentTable" + " Tampered | unprotected data : " + unprotectedData);

                environmentDataIsTampered = checkTamper("Environment data table", checksum, unprotectedData.getBytes());

                if (environmentDataIsTampered) {
                    log.debugLog("Environment data table is tampered");
                    break;
                }
            }
            // Checking stops at the first tampered row, and an empty table counts as not tampered.
            // Either way the state is only logged.
            tamperState = environmentDataIsTampered ? TamperState.TAMPERED : TamperState.NO_TAMPER_DETECTED;
        } else {
            log.debugLog("Environment table is empty");
            tamperState = TamperState.NO_TAMPER_DETECTED;
        }

        if (tamperState == TamperState.TAMPERED) {
            log.infoLog("Environment Data Table | TAMPERED");
        }
    }

    /**
     * Returns every row's raw encrypted remote_url and checksum, in cursor order, without
     * decrypting. The result is an empty list for an empty table.
     */
    public final ArrayList<EnvironmentRecord> getAllRecords() {
        Cursor rawQuery = databaseHelper.getReadableDatabase().rawQuery(
                "SELECT * FROM environment_data_container", null);
        ArrayList<EnvironmentRecord> arrayList = new ArrayList<>();
        if (rawQuery.moveToFirst()) {
            while (!rawQuery.isAfterLast()) {
                EnvironmentRecord environmentRecord = new EnvironmentRecord();
                byte[] blob = rawQuery.getBlob(rawQuery.getColumnIndex("remote_url"));
                byte[] blob2 = rawQuery.getBlob(rawQuery.getColumnIndex("checksum"));
                environmentRecord.remoteUrl = blob;
                environmentRecord.checksum = blob2;

                arrayList.add(environmentRecord);
                rawQuery.moveToNext();
            }
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Calls verifyIntegrity first, then reads only the first row. The stored bytes are wrapped as
     * DstDekEncryptedData for decryptData and decoded as UTF-8. Returns null when the table has no
     * rows.
     */
    public final String getRemoteUrl() {
        verifyIntegrity();
        Cursor rawQuery = databaseHelper.getReadableDatabase().rawQuery("SELECT * FROM environment_data_container", null);
        if (!rawQuery.moveToFirst()) {
            rawQuery.close();
            return null;
        }
        byte[] decryptedData = decryptData(
                new DstDekEncryptedData(rawQuery.getBlob(rawQuery.getColumnIndex("remote_url"))));
        rawQuery.close();
        return ByteArray.of(decryptedData).toUtf8String();
    }

    public final void rolloverEnvironment(RolloverParams rolloverParams) throws GeneralSecurityException {
        ArrayList<EnvironmentRecord> allRecords = getAllRecords();

        for (int i = 0; i < allRecords.size(); i++) {
            byte[] rawData = allRecords.get(i).remoteUrl;
            byte[] newWrappedData = rolloverParams.rolloverer.rolloverData(rolloverParams.oldKey, rolloverParams.newKey, rawData);

            String unprotectedData = ByteArray.of(newWrappedData).toHexString();
            log.debugLog("Rollover environment unprotectedData : " + unprotectedData, new Object[0]);

            // The MAC is taken with rolloverParams.macKey directly, not through computeChecksum.
            byte[] checksum = crypto.generateMac(rolloverParams.macKey, unprotectedData.getBytes());

            SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
            // The UPDATE has no WHERE clause, so each pass writes its value into every row. With
            // the single row that saveRemoteUrl maintains, this is one update per stored value.
            SQLiteStatement compileStatement = writableDatabase.compileStatement("UPDATE environment_data_container SET remote_url = ?, checksum = ? ;");
            compileStatement.bindBlob(1, newWrappedData);
            compileStatement.bindBlob(2, checksum);
            compileStatement.executeUpdateDelete();

            compileStatement.clearBindings();
            compileStatement.close();
        }
    }

    /**
     * A null or empty URL stores SQL NULL. Its checksum is computed over the hex of a zero-length
     * byte array.
     */
    public final void saveRemoteUrl(String str) {
        String hexString;
        byte[] computeChecksum;

        SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
        // An empty table takes the INSERT path, which throws LdeUncheckedException if
        // executeInsert returns -1.
        if (DatabaseUtils.queryNumEntries(writableDatabase, "environment_data_container") == 0) {
            SQLiteStatement compileStatement = writableDatabase.compileStatement(
                    "INSERT INTO environment_data_container ( remote_url , checksum )  VALUES (?,?);");
            if (TextUtils.isEmpty(str)) {
                byte[] blankValue = new byte[0];
                hexString = ByteArray.of(blankValue).toHexString();
                compileStatement.bindNull(1);
            } else {
                EncryptedData protectedValue = encryptData(str.getBytes());
                hexString = ByteArray.of(protectedValue.getEncryptedData()).toHexString();
                compileStatement.bindBlob(1, protectedValue.getEncryptedData());
            }
            computeChecksum = computeChecksum(hexString);
            compileStatement.bindBlob(2, computeChecksum);
            long executeInsert = compileStatement.executeInsert();
            compileStatement.clearBindings();
            compileStatement.close();
            if (executeInsert != -1) {
                return;
            }
            throw new LdeUncheckedException("Unable to update the database");
        }

        //Else table not empty
        SQLiteStatement compileStatement2 = writableDatabase.compileStatement(
                "UPDATE environment_data_container SET remote_url = ?  , checksum = ? ;");
        if (TextUtils.isEmpty(str)) {
            byte[] blankValue = new byte[0];
            hexString = ByteArray.of(blankValue).toHexString();
            compileStatement2.bindNull(1);
        } else {
            EncryptedData protectedData = encryptData(str.getBytes());
            byte[] rawData = protectedData.getEncryptedData();
            hexString = ByteArray.of(rawData).toHexString();
            compileStatement2.bindBlob(1, rawData);
        }
        computeChecksum = computeChecksum(hexString);
        compileStatement2.bindBlob(2, computeChecksum);
        int numberOfAffectedRows = compileStatement2.executeUpdateDelete();
        compileStatement2.clearBindings();
        compileStatement2.close();
        if (numberOfAffectedRows == 0) {
            throw new LdeUncheckedException("Unable to update the database");
        }
    }
}
