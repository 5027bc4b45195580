/*
 * Keeps the card_profiles_lists rows (card id, state, profile data version, encrypted profile data
 * and checksum) and a cached copy of them in a ComponentHolder. Reads go through refreshCache,
 * which reloads the whole table into the holder only while the holder's guard flag is true. Each
 * write method calls cache.markSet() once its statement has run. Profile data is stored as
 * encryptData output, next to a checksum over card id, version, state and those bytes.
 * processTamperDetection recomputes that checksum text and passes it to checkTamper. Rollover
 * re-wraps every row with a supplied rolloverer and MAC key.
 */
package app.credential;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylatix.mpsdk.componentinterface.crypto.keys.EncryptedData;
import com.sylatix.mpsdk.componentinterface.database.exception.LdeUncheckedException;
import com.sylatix.mpsdk.componentinterface.database.state.CardState;
import com.sylatix.mpsdk.utils.bytes.ByteArray;

import android.melon.com.database.entity.NonEmptyIdPredicate;

import app.database.cache.ComponentHolder;
import app.tamper.TamperState;
import app.model.CardProfileRecord;
import app.model.RolloverParams;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CardProfileTable extends BaseKeyTable {
    /**
     * Shared by readers and writers. Its state is read as a CopyOnWriteArrayList of
     * CardProfileRecord and its guard as an AtomicBoolean, and every state read in this class
     * holds the holder's monitor.
     */
    public final ComponentHolder cache;

    public CardProfileTable(BatchContext batchContext) {
        super(batchContext);
        this.cache = new ComponentHolder(6);
    }

    @Override
    public final void processTamperDetection() {
        log.beginLog("verifyAndReportCardProfileTableTamperState", new Object[0]);
        log.debugLog("before iterator getCardProfileTableDataList");

        boolean cardProfileIsTampered = false;
        // The reload is skipped when the guard is false, so the check then runs against the
        // records already cached.
        if (((AtomicBoolean) cache.getGuard()).get()) {
            refreshCache();
        }

        List<CardProfileRecord> records;
        synchronized (cache) {
            records = (CopyOnWriteArrayList<CardProfileRecord>) cache.getState();
        }

        // Iterates over an array copy of the snapshot. With no records the loop never runs and the
        // result is NO_TAMPER_DETECTED.
        for (CardProfileRecord cardProfileRecord : records.toArray(new CardProfileRecord[records.size()])) {
            String cardId = cardProfileRecord.cardId;
            String cardState = String.valueOf(cardProfileRecord.cardState);
            String profileDataVersion = cardProfileRecord.profileDataVersion;
            byte[] rawData = cardProfileRecord.profileData;
            byte[] checksum = cardProfileRecord.checksum;

            // The checksum text is card id, version, state and the hex of the stored bytes, in
            // that order. For example, card "C1", version "2" and state 3 give "C123" followed by
            // the hex digits of profile_data. Writers must build the same order or the row will
            // read as tampered.
            String unprotectedData = cardId +
                    profileDataVersion +
                    cardState +
                    ByteArray.of(rawData).toHexString();
            log.debugLog("Is " + "CardProfileTable" + " Tampered | unprotected data : " + unprotectedData);

            cardProfileIsTampered = checkTamper("Card profile table", checksum, unprotectedData.getBytes());

            if (cardProfileIsTampered) {
                log.debugLog("Card profile table is tampered");
                // The first record that fails decides the result; later records are not checked.
                break;
            }
        }

        log.debugLog("after iterator getCardProfileTableDataList");
        log.endLog("verifyAndReportCardProfileTableTamperState");

        // The computed state is only logged here; the method returns nothing.
        TamperState tamperState = cardProfileIsTampered ? TamperState.TAMPERED : TamperState.NO_TAMPER_DETECTED;

        if (tamperState == TamperState.TAMPERED) {
            log.infoLog("CardProfile Data Table | TAMPERED");
        }
    }

    /**
     * Calls verifyIntegrity, refreshes the cache, then scans it linearly. compareTo == 0 is an
     * exact string match, and a null argument throws a NullPointerException. Returns null when no
     * cached card matches.
     */
    public final CardProfileRecord findByCardId(String str) {
        verifyIntegrity();
        refreshCache();
        synchronized (cache) {
            for (CardProfileRecord cardProfileRecord : (CopyOnWriteArrayList<CardProfileRecord>) cache.getState()) {
                if (cardProfileRecord.cardId.compareTo(str) == 0) {
                    return cardProfileRecord;
                }
            }
        }
        return null;
    }

    /**
     * The method is synchronized and also locks the holder, so a reload cannot interleave with
     * another reload or with a snapshot taken in another method.
     */
    public final synchronized void refreshCache() {
        if (!((AtomicBoolean) cache.getGuard()).get()) {
            log.debugLog("Using current cache");
            return;
        }
        log.beginLog("refreshCache");
        log.debugLog("Reloading data from DB");
        synchronized (cache) {
            // Reads every row. The cursor is walked from the first to the last row and is closed
            // before the new list replaces the holder's records in one call.
            Cursor rawQuery = databaseHelper.getReadableDatabase().rawQuery("SELECT * FROM card_profiles_lists", null);
            ArrayList arrayList = new ArrayList();
            if (rawQuery.moveToFirst()) {
                while (!rawQuery.isAfterLast()) {
                    CardProfileRecord cardProfileRecord = new CardProfileRecord();
                    cardProfileRecord.cardId = rawQuery.getString(rawQuery.getColumnIndex("card_id"));
                    cardProfileRecord.cardState = rawQuery.getInt(rawQuery.getColumnIndex("card_state"));
                    cardProfileRecord.profileDataVersion = rawQuery.getString(rawQuery.getColumnIndex("profile_data_version"));
                    cardProfileRecord.checksum = rawQuery.getBlob(rawQuery.getColumnIndex("checksum"));
                    cardProfileRecord.profileData = rawQuery.getBlob(rawQuery.getColumnIndex("profile_data"));
                    arrayList.add(cardProfileRecord);
                    rawQuery.moveToNext();
                }
            }
            rawQuery.close();
            cache.replaceRecords(arrayList);
        }
        log.debugLog("after Reloading data from DB");
        log.endLog("refreshCache");
    }

    /**
     * All entries of the map (card id to new plain profile data) are written inside one
     * transaction. If any step throws, endTransaction rolls all of them back because
     * setTransactionSuccessful was not reached. markSet still runs from the finally block.
     */
    public final void rewriteProfileData(HashMap<String, byte[]> hashMap) {
        SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            for (Map.Entry entry : hashMap.entrySet()) {
                // Data is encrypted before the lookup, so an entry whose card id is unknown is
                // encrypted but never written.
                EncryptedData encData = encryptData((byte[]) entry.getValue());
                SQLiteStatement compileStatement = writableDatabase.compileStatement(
                        "UPDATE card_profiles_lists SET profile_data = ?, checksum = ?  WHERE  card_id = ? ;");
                String str = (String) entry.getKey();
                // The card's current state and version come from the cache and are kept. Only the
                // data and its checksum change, and the checksum uses the same field order as
                // processTamperDetection.
                CardProfileRecord findByCardId = findByCardId(str);
                if (findByCardId != null) {
                    String cardState = String.valueOf(findByCardId.cardState);
                    String profileDataVersion = findByCardId.profileDataVersion;
                    byte[] protectedData = encData.getEncryptedData();
                    byte[] checksum = computeChecksum("" + str + profileDataVersion + cardState + ByteArray.of(protectedData).toHexString());
                    compileStatement.bindBlob(1, protectedData);
                    compileStatement.bindBlob(2, checksum);
                    compileStatement.bindString(3, str);
                    compileStatement.executeUpdateDelete();
                    compileStatement.clearBindings();
                }
                compileStatement.close();
            }
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
            cache.markSet();
        }
    }

    /**
     * Re-wraps each row's stored data from oldKey to newKey through rolloverParams.rolloverer. The
     * new checksum is made with crypto.generateMac under rolloverParams.macKey instead of
     * computeChecksum. Each row is updated on its own, with no enclosing transaction, and markSet
     * runs only after the loop finishes.
     */
    public final void rolloverCardProfiles(RolloverParams rolloverParams) throws GeneralSecurityException {
        refreshCache();
        List<CardProfileRecord> records;
        synchronized (cache) {
            records = (CopyOnWriteArrayList<CardProfileRecord>) cache.getState();
        }
        // Iterates over the snapshot list taken after refreshCache, so the rows being updated in
        // the database do not change what is iterated.
        for (CardProfileRecord cardProfileRecord : records) {
            String cardId = cardProfileRecord.cardId;
            String cardState = String.valueOf(cardProfileRecord.cardState);
            String profileDataVersion = cardProfileRecord.profileDataVersion;
            byte[] rawData = cardProfileRecord.profileData;
            byte[] newWrappedData = rolloverParams.rolloverer.rolloverData(rolloverParams.oldKey, rolloverParams.newKey, rawData);

            String unprotectedData = cardId +
                    profileDataVersion +
                    cardState +
                    ByteArray.of(newWrappedData).toHexString();
            log.debugLog("Rollover card profile unprotectedData : " + unprotectedData, new Object[0]);
            byte[] checksum = crypto.generateMac(rolloverParams.macKey, unprotectedData.getBytes());
            log.debugLog("Rollover card profile unprotectedData checksum : " + ByteArray.of(checksum).toHexString());

            SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
            SQLiteStatement compileStatement = writableDatabase.compileStatement("UPDATE card_profiles_lists SET profile_data = ?, checksum = ?  WHERE  card_id = ? ;");
            compileStatement.bindBlob(1, newWrappedData);
            compileStatement.bindBlob(2, checksum);
            compileStatement.bindString(3, cardId);
            compileStatement.executeUpdateDelete();
            compileStatement.clearBindings();
            compileStatement.close();
        }
        cache.markSet();
    }

    /**
     * Inserts a new profile (card id, plain data, version) with its state fixed to
     * CardState.NOT_ACTIVATED. card_id is the table's primary key, so a second profile for the
     * same card cannot be added this way.
     */
    public final void saveCardProfile(String str, byte[] bArr, String str2) {
        log.debugLog(NonEmptyIdPredicate.beginLogAndConcat(log, "saveCardProfile", new Object[0],"Saving Card Id: ", str));
        EncryptedData encData = encryptData(bArr);
        log.debugLog("Storing Card Profile Version: " + str2);
        SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
        SQLiteStatement compileStatement = writableDatabase.compileStatement(
                "INSERT INTO card_profiles_lists ( card_id , profile_data , card_state , profile_data_version , checksum )  VALUES (?,?,?,?,?);");
        byte[] bArr2 = encData.getEncryptedData();
        // The checksum text here is id, version, the NOT_ACTIVATED value and the ByteArray of the
        // encrypted bytes as converted by string concatenation.
        String unprotectedData = "" + str + str2 + CardState.NOT_ACTIVATED.getValue() + ByteArray.of(bArr2);
        byte[] computeChecksum = computeChecksum(unprotectedData);
        log.debugLog("Save CardProfile | unprotected data : " + unprotectedData);
        compileStatement.bindString(1, str);
        compileStatement.bindBlob(2, bArr2);
        compileStatement.bindLong(3, CardState.NOT_ACTIVATED.getValue());
        compileStatement.bindString(4, str2);
        compileStatement.bindBlob(5, computeChecksum);
        try {
            long executeInsert = compileStatement.executeInsert();
            compileStatement.clearBindings();
            // markSet is called before the result check, so it also runs when the insert reports
            // -1 and the exception follows.
            cache.markSet();
            if (executeInsert == -1) {
                log.debugLog("Unable to update the database");
                throw new LdeUncheckedException("Unable to update the database");
            }
        } finally {
            log.endLog("saveCardProfile");
        }
    }

    /**
     * Sets a new state and recomputes the checksum. The version and encrypted data are read
     * straight from the database, not from the cache. When no row has the card id, both stay null
     * and the UPDATE matches no rows.
     */
    public final void updateCardState(String str, int i) {
        SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
        SQLiteStatement compileStatement = writableDatabase.compileStatement(
                "UPDATE card_profiles_lists SET card_state = ?  , checksum = ?  WHERE card_id = ? ");
        String[] strArr = new String[]{str};

        Cursor cursor = writableDatabase.rawQuery("SELECT * FROM card_profiles_lists WHERE card_id = ?", strArr);

        String str2 = null;
        byte[] bArr = null;
        if (cursor.moveToFirst()) {
            str2 = cursor.getString(cursor.getColumnIndex("profile_data_version"));
            bArr = cursor.getBlob(cursor.getColumnIndex("profile_data"));
        }
        cursor.close();
        byte[] computeChecksum = computeChecksum("" + str + str2 + String.valueOf(i) + ByteArray.of(bArr));

        compileStatement.bindLong(1, i);
        compileStatement.bindBlob(2, computeChecksum);
        compileStatement.bindString(3, str);
        compileStatement.executeUpdateDelete();

        compileStatement.clearBindings();
        cache.markSet();
    }

    public final void updateCardProfile(String str, byte[] bArr, String str2) {
        log.debugLog(NonEmptyIdPredicate.beginLogAndConcat(log, "updateCardProfile", new Object[0],"Updating card profile for Card Id: ", str));
        SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
        EncryptedData encData = encryptData(bArr);

        CardProfileRecord findByCardId = findByCardId(str);
        // The state comes from the cached record. When the card is not cached, the
        // CardState.UNKNOWN value is used, and the UPDATE then matches no row anyway.
        byte[] computeChecksum = computeChecksum("" + str + str2 + (findByCardId != null ? findByCardId.cardState : CardState.UNKNOWN.getValue()) + ByteArray.of(encData.getEncryptedData()));

        SQLiteStatement compileStatement = writableDatabase.compileStatement(
                "UPDATE card_profiles_lists SET profile_data = ? , profile_data_version = ? , checksum = ? WHERE  card_id = ? ");
        compileStatement.bindBlob(1, encData.getEncryptedData());
        compileStatement.bindString(2, str2);
        compileStatement.bindBlob(3, computeChecksum);
        compileStatement.bindString(4, str);
        compileStatement.executeUpdateDelete();
        compileStatement.clearBindings();
        cache.markSet();
        log.endLog("updateCardProfile");
    }

    /**
     * Returns silently when no row has the card id. It throws LdeUncheckedException only if a
     * counted row was not removed, and marks the cache only after a successful delete.
     */
    public final void deleteCardProfile(String str) {
        SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
        if (DatabaseUtils.queryNumEntries(writableDatabase, "card_profiles_lists", "card_id = ? ", new String[]{str}) == 0) {
            return;
        }
        SQLiteStatement compileStatement = writableDatabase.compileStatement("DELETE FROM card_profiles_lists WHERE card_id = ? ;");
        compileStatement.bindString(1, str);

        int numberOfAffectedRows = compileStatement.executeUpdateDelete();
        compileStatement.clearBindings();

        if (numberOfAffectedRows == 0) {
            throw new LdeUncheckedException("Unable to update the database");
        }
        cache.markSet();
    }
}
