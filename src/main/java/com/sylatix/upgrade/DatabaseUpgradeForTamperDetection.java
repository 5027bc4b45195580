/*
 * Migrates an existing SQLite store to a layout where each protected row carries a checksum, and
 * re-encrypts sensitive blobs along the way. upgrade stores the database, the crypto object and a
 * new DatabaseKeyHelper in fields, then runs six steps in a fixed order: environment, wallet,
 * mobile keys, card profiles, transaction credentials and transaction logs. Most steps read every
 * row of an old table into a list, rebuild the table under a new name, and insert each row back
 * with a MAC that calculateChecksum computes over the row's fields joined as text. The wallet step
 * reads card_profiles_list before the card profile step drops it, and the credential step reads
 * versions from card_profiles_lists, which the card profile step creates.
 */
package com.sylatix.upgrade;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylatix.mpsdk.componentinterface.ProfileVersion;
import com.sylatix.mpsdk.componentinterface.crypto.DatabaseCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.keys.DstDekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.EncryptedData;
import com.sylatix.mpsdk.componentinterface.database.DatabaseUpgradeHelper;
import com.sylatix.mpsdk.componentinterface.database.exception.LdeUncheckedException;
import com.sylatix.mpsdk.utils.log.LogUtils;
import com.sylatix.upgrade.models.twotwo.CardProfileTableData;
import com.sylatix.upgrade.models.twotwo.MobileKeysTableData;
import com.sylatix.upgrade.models.twotwo.TransactionCredentialTableData;
import com.sylatix.upgrade.models.twotwo.TransactionLogsTableData;
import com.sylatix.upgrade.models.twotwo.WalletTableData;
import com.sylatix.mpsdk.utils.bytes.ByteArray;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Per-call state lives in the last three fields, which each upgrade call overwrites and which
 * every private step reads.
 */
public class DatabaseUpgradeForTamperDetection implements DatabaseUpgrade {

    /**
     * Given once by the constructor and passed into each DatabaseKeyHelper that upgrade creates.
     */
    private final DatabaseUpgradeHelper mDatabaseUpgradeHelper;
    private final LogUtils mLogUtils = LogUtils.getInstance("DATABASE UPGRADE");
    /**
     * The key helper, database and crypto fields stay null until upgrade runs, so the steps and
     * calculateChecksum only work after upgrade has filled them.
     */
    private DatabaseKeyHelper mDatabaseKeyHelper;
    private SQLiteDatabase mDatabase;
    private DatabaseCrypto mDatabaseCrypto;

    public DatabaseUpgradeForTamperDetection(DatabaseUpgradeHelper helper) {
        mDatabaseUpgradeHelper = helper;

    }

    @Override
    public void upgrade(SQLiteDatabase mDatabase, Context context, DatabaseCrypto crypto) {
        mDatabaseKeyHelper = new DatabaseKeyHelper(context, mDatabaseUpgradeHelper, crypto);
        this.mDatabase = mDatabase;
        mDatabaseCrypto = crypto;
        // The order matters. The wallet step copies from card_profiles_list, which
        // modifyCardProfileTable drops. modifyTransactionCredentialsTable looks up versions in
        // card_profiles_lists, which modifyCardProfileTable creates. Moving these calls would
        // leave the wallet step or the version lookup without its table.
        try {
            modifyEnvironmentContainerTable();
            createAndUpdateWalletData();
            modifyMobileKeysTable();
            modifyCardProfileTable();
            modifyTransactionCredentialsTable();
            modifyTransactionLogsTable();

        } catch (GeneralSecurityException ignored) {
            throw new LdeUncheckedException("Unable to update the database");
        }
    }

    /**
     * Copies wallet_data from every card_profiles_list row into the new wallet_data_container
     * table and tags each row with wallet_data_version "1.0". The blob goes straight to
     * encryptDataForStorage, without the unEncryptDataForStorageWithMac unwrap that the other
     * tables get first. When the source table has no rows, only the empty container table is
     * created.
     */
    private void createAndUpdateWalletData() throws GeneralSecurityException {
        mLogUtils.beginLog("createAndUpdateWalletData");
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM card_profiles_list", null);
        if (cursor.moveToFirst()) {
            ArrayList<WalletTableData> arrayList = new ArrayList<>();

            do {
                WalletTableData walletData = new WalletTableData();
                walletData.setCardId(cursor.getString(cursor.getColumnIndex("card_id")));

                byte[] walletDataBlob = cursor.getBlob(cursor.getColumnIndex("wallet_data"));
                // Only the encrypted bytes are kept; the card id is the sole other field carried
                // over.
                EncryptedData encryptedWalletData = mDatabaseKeyHelper.encryptDataForStorage(walletDataBlob);
                walletData.setWalletData(encryptedWalletData.getEncryptedData());

                arrayList.add(walletData);
            } while (cursor.moveToNext());

            cursor.close();


            mDatabase.execSQL("CREATE TABLE wallet_data_container (card_id TEXT PRIMARY KEY NOT NULL, wallet_data_version TEXT NOT NULL, wallet_data BLOB NOT NULL, checksum BLOB); ");
            for (WalletTableData tskItem : arrayList) {
                // A fresh statement is compiled, bound, executed and closed for each row.
                SQLiteStatement stmt = mDatabase.compileStatement("INSERT INTO wallet_data_container ( wallet_data , wallet_data_version , checksum , card_id )  VALUES (?,?,?,?);");
                // The checksum text is the card id, then the version "1.0", then the hex form of
                // the encrypted blob. For card id C1 the text starts "C11.0" and continues with
                // the hex digits.
                String preData = tskItem.getCardId() + "1.0" + ByteArray.of(tskItem.getWalletData()).toHexString();
                byte[] checksum = calculateChecksum(preData);

                mLogUtils.debugLog("Upgrade WalletData | unprotected data : " + preData);
                mLogUtils.debugLog("Upgrade WalletData | Checksum : " + ByteArray.of(checksum).toHexString());

                // The bind indexes follow the column order of the INSERT text, not the table
                // definition, so blob 1 is wallet_data and string 4 is card_id.
                stmt.bindBlob(1, tskItem.getWalletData());
                stmt.bindString(2, "1.0");
                stmt.bindBlob(3, checksum);
                stmt.bindString(4, tskItem.getCardId());

                long result = stmt.executeInsert();
                stmt.clearBindings();
                stmt.close();
                // executeInsert reports a failed insert as -1. The step then stops with an
                // unchecked exception, and rows inserted before it stay in the table.
                if (result == -1) {
                    throw new LdeUncheckedException("Unable to update the database");
                }
            }
        } else {
            cursor.close();
            mDatabase.execSQL("CREATE TABLE wallet_data_container (card_id TEXT PRIMARY KEY NOT NULL, wallet_data_version TEXT NOT NULL, wallet_data BLOB NOT NULL, checksum BLOB); ");
            return;
        }
        mLogUtils.endLog("createAndUpdateWalletData");
    }

    /**
     * Moves card profiles from card_profiles_list into card_profiles_lists, the same name with a
     * trailing s. Each card_data blob is unwrapped with unEncryptDataForStorageWithMac and
     * re-encrypted with encryptDataForStorage. All rows are read and converted before the old
     * table is dropped, because the drop removes the only source. With no rows, the old table is
     * still dropped and the new one is created empty.
     */
    private void modifyCardProfileTable() throws GeneralSecurityException {
        mLogUtils.beginLog("modifyCardProfileTable");
        ArrayList<CardProfileTableData> arrayList = new ArrayList<>();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM card_profiles_list", null);
        if (cursor.moveToFirst()) {
            do {
                CardProfileTableData profileData = new CardProfileTableData();
                profileData.setCardId(cursor.getString(cursor.getColumnIndex("card_id")));
                // card_state is read as a number and kept as text. State 2 becomes "2" here, goes
                // into the checksum text as "2", and Long.parseLong turns it back into 2 when it
                // is bound.
                profileData.setCardState(cursor.getLong(cursor.getColumnIndex("card_state")) + "");
                profileData.setCardProfileVersion(cursor.getString(cursor.getColumnIndex("profile_version")));

                byte[] encryptedCardProfileData = cursor.getBlob(cursor.getColumnIndex("card_data"));
                // The raw blob is wrapped in DstDekEncryptedData so the key helper can check and
                // strip its MAC before decrypting.
                byte[] cardProfileData = mDatabaseKeyHelper.unEncryptDataForStorageWithMac(new DstDekEncryptedData(encryptedCardProfileData));

                EncryptedData newEncryptedCardProfileData = mDatabaseKeyHelper.encryptDataForStorage(cardProfileData);

                profileData.setCardProfileData(newEncryptedCardProfileData.getEncryptedData());
                arrayList.add(profileData);
            } while (cursor.moveToNext());
            cursor.close();
            mLogUtils.infoLog("Update card profile table");
            // Dropping is safe at this point because createAndUpdateWalletData has already copied
            // wallet_data out of this table.
            mDatabase.execSQL("DROP TABLE IF EXISTS card_profiles_list");
            mDatabase.execSQL("CREATE TABLE card_profiles_lists (card_id TEXT PRIMARY KEY NOT NULL, card_state INTEGER NOT NULL, profile_data BLOB NOT NULL, profile_data_version TEXT NOT NULL, checksum BLOB); ");
        } else {
            cursor.close();
            mLogUtils.infoLog("Update card profile table while empty");
            mDatabase.execSQL("DROP TABLE IF EXISTS card_profiles_list");
            mDatabase.execSQL("CREATE TABLE card_profiles_lists (card_id TEXT PRIMARY KEY NOT NULL, card_state INTEGER NOT NULL, profile_data BLOB NOT NULL, profile_data_version TEXT NOT NULL, checksum BLOB); ");
            return;
        }
        for (CardProfileTableData tskItem : arrayList) {
            SQLiteStatement stmt = mDatabase.compileStatement("INSERT INTO card_profiles_lists ( card_id , profile_data , card_state , profile_data_version , checksum )  VALUES (?,?,?,?,?);");
            // The checksum text joins the card id, the profile version, the card state and the hex
            // of the re-encrypted profile. For card C1 in state 2 this gives C1, the version, 2
            // and the hex digits run together with no separators.
            String preData = tskItem.getCardId() + tskItem.getCardProfileVersion() + tskItem.getCardState() + ByteArray.of(tskItem.getCardProfileData()).toHexString();
            byte[] checksum = calculateChecksum(preData);

            mLogUtils.debugLog("Upgrade CardProfile | unprotected data : " + preData);
            mLogUtils.debugLog("Upgrade CardProfile | Checksum : " + ByteArray.of(checksum).toHexString());

            stmt.bindString(1, tskItem.getCardId());
            stmt.bindBlob(2, tskItem.getCardProfileData());
            // Reverses the text conversion made while reading, so the stored card_state is an
            // integer again.
            stmt.bindLong(3, Long.parseLong(tskItem.getCardState()));
            stmt.bindString(4, tskItem.getCardProfileVersion());
            stmt.bindBlob(5, checksum);
            long result = stmt.executeInsert();
            stmt.clearBindings();
            stmt.close();
            if (result == -1) {
                throw new LdeUncheckedException("Unable to update the database");
            }
        }
        mLogUtils.endLog("modifyCardProfileTable");
    }

    /**
     * Re-encrypts remote_url from environment_container into the new environment_data_container
     * with a checksum. encryptedData is overwritten on each pass of the loop, so only the last
     * row's URL reaches the single INSERT. The URL bytes use the platform default charset.
     */
    private void modifyEnvironmentContainerTable() throws GeneralSecurityException {
        mLogUtils.beginLog("modifyEnvironmentContainerTable");
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM environment_container", null);
        EncryptedData encryptedData = null;
        if (cursor.moveToFirst()) {
            do {
                String remoteUrl = cursor.getString(cursor.getColumnIndex("remote_url"));
                mLogUtils.debugLog("URL : " + remoteUrl);
                encryptedData = mDatabaseKeyHelper.encryptDataForStorage(remoteUrl.getBytes());
            } while (cursor.moveToNext());
            cursor.close();
            mLogUtils.infoLog("Update environment container table");
            mDatabase.execSQL("DROP TABLE IF EXISTS environment_container");
            mDatabase.execSQL("CREATE TABLE environment_data_container (remote_url BLOB, checksum BLOB); ");
        } else {
            cursor.close();
            mLogUtils.infoLog("Update environment table while empty");
            mDatabase.execSQL("DROP TABLE IF EXISTS environment_container");
            mDatabase.execSQL("CREATE TABLE environment_data_container (remote_url BLOB, checksum BLOB); ");
            return;
        }
        SQLiteStatement stmt = mDatabase.compileStatement("INSERT INTO environment_data_container ( remote_url , checksum )  VALUES (?,?);");
        // The checksum text here is only the hex form of the encrypted URL, because the table has
        // no other field to include.
        byte[] checksum = calculateChecksum(ByteArray.of(encryptedData.getEncryptedData()).toHexString());
        stmt.bindBlob(1, encryptedData.getEncryptedData());

        stmt.bindBlob(2, checksum);

        long result = stmt.executeInsert();
        stmt.clearBindings();
        stmt.close();
        if (result == -1) {
            throw new LdeUncheckedException("Unable to update the database");
        }
        mLogUtils.endLog("modifyEnvironmentContainerTable");
    }

    /**
     * Changes mobile_keys in place rather than rebuilding it. The step adds a checksum column,
     * deletes the keySetId and confidentiality_key rows, and re-encrypts every remaining
     * mobile_key_value. When nothing remains after the deletes, the column and deletions still
     * apply and the method just closes the cursor.
     */
    private void modifyMobileKeysTable() throws GeneralSecurityException {
        mLogUtils.beginLog("modifyMobileKeysTable");
        // The ALTER has to come before the UPDATE below, which writes the checksum column.
        // Deleting before the SELECT keeps the removed key types out of the re-encryption loop.
        mDatabase.execSQL("ALTER TABLE mobile_keys ADD COLUMN checksum BLOB;");
        mDatabase.execSQL("DELETE FROM mobile_keys WHERE mobile_key_type = 'keySetId'");
        mDatabase.execSQL("DELETE FROM mobile_keys WHERE mobile_key_type = 'confidentiality_key'");
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM mobile_keys", null);
        if (cursor.moveToFirst()) {
            ArrayList<MobileKeysTableData> arrayList = new ArrayList<>();
            do {
                MobileKeysTableData mk = new MobileKeysTableData();
                // The keyset id and key type are kept as read because the UPDATE uses them in its
                // WHERE clause to find the row again.
                String mobileKeysetId = cursor.getString(cursor.getColumnIndex("mobile_keyset_id"));
                String mobileKeyType = cursor.getString(cursor.getColumnIndex("mobile_key_type"));
                byte[] encryptedDataBlob = cursor.getBlob(cursor.getColumnIndex("mobile_key_value"));
                mLogUtils.debugLog("mobileKeysetId old: " + mobileKeysetId);
                mLogUtils.debugLog("mobileKeyType old: " + mobileKeyType);
                mLogUtils.debugLog("mobileKeyValue encrypted old: " + ByteArray.of(encryptedDataBlob).toHexString());
                // Unwraps the old MAC-protected value before encrypting it again in the new
                // storage format.
                byte[] mobileKeyValue = mDatabaseKeyHelper.unEncryptDataForStorageWithMac(new DstDekEncryptedData(encryptedDataBlob));
                EncryptedData newEncryptedKey = mDatabaseKeyHelper.encryptDataForStorage(mobileKeyValue);
                mk.setMobileKeysetId(mobileKeysetId);
                mk.setMobileKeyValue(newEncryptedKey.getEncryptedData());
                mk.setMobileKeyType(mobileKeyType);
                arrayList.add(mk);
            } while (cursor.moveToNext());
            cursor.close();
            for (MobileKeysTableData tskItem : arrayList) {
                // Rows are matched by mobile_key_type and mobile_keyset_id, so each keyset keeps
                // its own value and checksum.
                SQLiteStatement stmt = mDatabase.compileStatement("UPDATE mobile_keys SET mobile_key_value = ?, checksum = ? WHERE mobile_key_type = ? AND mobile_keyset_id = ?  ;");
                // Only the checksum text upper-cases the key type, and it uses Locale.ENGLISH so
                // locale casing rules such as the Turkish dotted i cannot change it. The stored
                // type keeps its case. Keyset K1 with type abc gives "K1ABC" followed by the hex
                // of the new value.
                String preData = tskItem.getMobileKeysetId() + tskItem.getMobileKeyType().toUpperCase(Locale.ENGLISH) + ByteArray.of(tskItem.getMobileKeyValue()).toHexString();
                byte[] checksum = calculateChecksum(preData);

                mLogUtils.debugLog("Upgrade MobileKeys | unprotected data : " + preData);
                mLogUtils.debugLog("Upgrade MobileKeys | Checksum : " + ByteArray.of(checksum).toHexString());

                stmt.bindBlob(1, tskItem.getMobileKeyValue());
                stmt.bindBlob(2, checksum);
                stmt.bindString(3, tskItem.getMobileKeyType());
                stmt.bindString(4, tskItem.getMobileKeysetId());

                // executeUpdateDelete returns the number of rows changed rather than a row id.
                long result = stmt.executeUpdateDelete();
                stmt.clearBindings();
                stmt.close();
                if (result == -1L) {
                    throw new LdeUncheckedException("Unable to update the database");
                }
            }
            mLogUtils.endLog("modifyMobileKeysTable");
            return;
        }
        cursor.close();
    }

    /**
     * Moves suk_list into transaction_credentials_list. Each suk blob is unwrapped and
     * re-encrypted, and the fields are renamed: suk_id to credential_id, suk_status to
     * credential_status and suk to credential. Each row also gets credential_data_version from its
     * card's profile. With no rows, the old table is dropped and the new one is created empty.
     */
    private void modifyTransactionCredentialsTable() throws GeneralSecurityException {
        mLogUtils.beginLog("modifyTransactionCredentialsTable");
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM suk_list", null);
        if (cursor.moveToFirst()) {
            ArrayList<TransactionCredentialTableData> arrayList = new ArrayList<>();

            do {
                TransactionCredentialTableData tsk = new TransactionCredentialTableData();

                tsk.setCardId(cursor.getString(cursor.getColumnIndex("card_id")));
                // atc and suk_status are read as long and cast to int. The same int values are
                // bound and used in the checksum text.
                tsk.setAtc((int) cursor.getLong(cursor.getColumnIndex("atc")));

                byte[] encryptedSukBlob = cursor.getBlob(cursor.getColumnIndex("suk"));
                // The same unwrap-then-re-encrypt sequence as the other steps, applied to the
                // serialized credential.
                byte[] transactionCredentialData = mDatabaseKeyHelper.unEncryptDataForStorageWithMac(new DstDekEncryptedData(encryptedSukBlob));

                EncryptedData encryptedTransactionCredentialData = mDatabaseKeyHelper.encryptDataForStorage(transactionCredentialData);
                tsk.setSerializedTransactionCredential(encryptedTransactionCredentialData.getEncryptedData());

                tsk.setTimeStamp(cursor.getString(cursor.getColumnIndex("time_stamp")));
                tsk.setTransactionCredentialId(cursor.getString(cursor.getColumnIndex("suk_id")));
                tsk.setTransactionCredentialStatus((int) cursor.getLong(cursor.getColumnIndex("suk_status")));
                arrayList.add(tsk);
            } while (cursor.moveToNext());
            cursor.close();
            mLogUtils.infoLog("Update transaction credentials table");
            mDatabase.execSQL("DROP TABLE IF EXISTS suk_list");
            // The primary key is (card_id, atc), so two old rows with the same card and atc cannot
            // both be inserted.
            mDatabase.execSQL("CREATE TABLE transaction_credentials_list (card_id TEXT NOT NULL, credential_id TEXT NOT NULL, credential_status INTEGER NOT NULL, atc INTEGER, time_stamp TEXT NOT NULL, credential BLOB NOT NULL, credential_data_version TEXT, checksum BLOB, PRIMARY KEY (card_id,atc)); ");
            for (TransactionCredentialTableData tskItem : arrayList) {
                // Relies on modifyCardProfileTable having already filled card_profiles_lists. A
                // card with no profile row gets the V1 default.
                String version = getCardProfileVersionByCardId(tskItem.getCardId());
                // The checksum text joins the card id, credential id, status, atc, time stamp,
                // version and credential hex. Card C1, credential S1, status 0 and atc 5 start the
                // text as "C1S105", followed by the time stamp.
                String preData = tskItem.getCardId() + tskItem.getTransactionCredentialId() +
                        tskItem.getTransactionCredentialStatus() + tskItem.getAtc() + tskItem.getTimeStamp() +
                        version + ByteArray.of(tskItem.getSerializedTransactionCredential()).toHexString();
                byte[] checksum = calculateChecksum(preData);

                mLogUtils.debugLog("Upgrade TransactionCredential | unprotected data : " + preData);
                mLogUtils.debugLog("Upgrade TransactionCredential | Checksum : " + ByteArray.of(checksum).toHexString());

                SQLiteStatement stmt = mDatabase.compileStatement("INSERT INTO transaction_credentials_list ( card_id , credential_id , credential_status , atc , time_stamp , credential , credential_data_version , checksum )  VALUES (?,?,?,?,?,?,?,?);");
                stmt.bindString(1, tskItem.getCardId());
                stmt.bindString(2, tskItem.getTransactionCredentialId());
                stmt.bindLong(3, tskItem.getTransactionCredentialStatus());
                stmt.bindLong(4, tskItem.getAtc());
                stmt.bindString(5, tskItem.getTimeStamp());
                stmt.bindBlob(6, tskItem.getSerializedTransactionCredential());
                // The version stored here is the same value that went into the checksum text, so
                // the stored row matches its own checksum.
                stmt.bindString(7, version);
                stmt.bindBlob(8, checksum);
                long result = stmt.executeInsert();
                stmt.clearBindings();
                stmt.close();
                if (result == -1) {
                    throw new LdeUncheckedException("Unable to update the database");
                }
            }
            mLogUtils.endLog("modifyTransactionCredentialsTable");
            return;
        }
        cursor.close();
        mLogUtils.infoLog("Update transaction credentials table while empty");
        mDatabase.execSQL("DROP TABLE IF EXISTS suk_list");
        mDatabase.execSQL("CREATE TABLE transaction_credentials_list (card_id TEXT NOT NULL, credential_id TEXT NOT NULL, credential_status INTEGER NOT NULL, atc INTEGER, time_stamp TEXT NOT NULL, credential BLOB NOT NULL, credential_data_version TEXT, checksum BLOB, PRIMARY KEY (card_id,atc)); ");
    }

    /**
     * Moves card_transaction_list into transaction_logs, re-encrypting each transaction_data blob
     * and tagging it with log_version "1.0". The old trans_log_id goes into the data object but is
     * left out of the INSERT, so AUTOINCREMENT gives each row a new transaction_log_id in list
     * order.
     */
    private void modifyTransactionLogsTable() throws GeneralSecurityException {
        mLogUtils.beginLog("modifyTransactionLogsTable");
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM card_transaction_list", null);
        if (cursor.moveToFirst()) {
            ArrayList<TransactionLogsTableData> arrayList = new ArrayList<>();
            do {
                TransactionLogsTableData txl = new TransactionLogsTableData();
                String cardId = cursor.getString(cursor.getColumnIndex("card_id"));
                String transLogId = cursor.getString(cursor.getColumnIndex("trans_log_id"));
                String txId = cursor.getString(cursor.getColumnIndex("transaction_id"));
                String timestamp = cursor.getString(cursor.getColumnIndex("time_stamp"));

                byte[] encryptedExchangeLog = cursor.getBlob(cursor.getColumnIndex("transaction_data"));

                // The plaintext log only passes through memory. Only its length is logged.
                byte[] exchangeLog = mDatabaseKeyHelper.unEncryptDataForStorageWithMac(new DstDekEncryptedData(encryptedExchangeLog));
                mLogUtils.debugLog("Transaction Logs without MAC old length : " + exchangeLog.length);
                EncryptedData newEncryptedExchangeLog = mDatabaseKeyHelper.encryptDataForStorage(exchangeLog);

                txl.setCardId(cardId);
                txl.setTransactionLogId(transLogId);
                txl.setTransactionId(txId);
                txl.setTimestamp(timestamp);
                txl.setTransactionData(newEncryptedExchangeLog.getEncryptedData());

                arrayList.add(txl);
            } while (cursor.moveToNext());
            cursor.close();

            // The old table is dropped only after every row has been decrypted and re-encrypted
            // into the list.
            mLogUtils.debugLog("Update transaction credentials table");
            mDatabase.execSQL("DROP TABLE IF EXISTS card_transaction_list");
            mDatabase.execSQL("CREATE TABLE transaction_logs (transaction_log_id INTEGER PRIMARY KEY AUTOINCREMENT, time_stamp INTEGER NOT NULL, transaction_id TEXT, card_id TEXT NOT NULL, log_version TEXT NOT NULL, checksum BLOB, transaction_data BLOB NOT NULL );");
            for (TransactionLogsTableData tskItem : arrayList) {

                SQLiteStatement stmt = mDatabase.compileStatement("INSERT INTO transaction_logs ( card_id , transaction_id , transaction_data , time_stamp , log_version , checksum )  VALUES (?,?,?,?,?,?);");

                // A null transaction id appears as "null" in this text and is stored as NULL.
                String preData = tskItem.getCardId() + tskItem.getTransactionId() + "1.0" + tskItem.getTimestamp() + ByteArray.of(tskItem.getTransactionData()).toHexString();

                // The checksum text joins the card id, transaction id, the version "1.0", the time
                // stamp and the hex of the new blob.
                byte[] checksum = calculateChecksum(preData);

                mLogUtils.debugLog("Upgrade TransactionLogs | unprotected data : " + preData);
                mLogUtils.debugLog("Upgrade TransactionLogs | Checksum : " + ByteArray.of(checksum).toHexString());

                stmt.bindString(1, tskItem.getCardId());
                // bindString does not accept null, so a missing transaction id is bound with
                // bindNull instead.
                if (tskItem.getTransactionId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, tskItem.getTransactionId());
                }
                stmt.bindBlob(3, tskItem.getTransactionData());
                // The time stamp read as text is bound as text into an INTEGER column. SQLite's
                // column affinity stores numeric text as an integer, while the checksum covers the
                // text form.
                stmt.bindString(4, tskItem.getTimestamp());
                stmt.bindString(5, "1.0");
                stmt.bindBlob(6, checksum);

                long result = stmt.executeInsert();
                stmt.clearBindings();
                stmt.close();
                if (result == -1) {
                    throw new LdeUncheckedException("Unable to update the database");
                }

            }
            mLogUtils.endLog("modifyTransactionLogsTable");

        } else {
            cursor.close();
            mLogUtils.debugLog("Update transaction logs table while empty");
            mDatabase.execSQL("DROP TABLE IF EXISTS card_transaction_list");
            mDatabase.execSQL("CREATE TABLE transaction_logs (transaction_log_id INTEGER PRIMARY KEY AUTOINCREMENT, time_stamp INTEGER NOT NULL, transaction_id TEXT, card_id TEXT NOT NULL, log_version TEXT NOT NULL, checksum BLOB, transaction_data BLOB NOT NULL );");

        }

    }

    /**
     * Produces the checksum stored with each row, using mDatabaseCrypto.generateMac over preData's
     * bytes in the platform default charset. It needs upgrade to have set mDatabaseCrypto. A
     * failure is rethrown as a new GeneralSecurityException that carries the original as its
     * cause.
     */
    public byte[] calculateChecksum(String preData) throws GeneralSecurityException {
        byte[] checksum;
        try {
            checksum = mDatabaseCrypto.generateMac(preData.getBytes());
        } catch (GeneralSecurityException gse) {
            throw new GeneralSecurityException(gse);
        }
        return checksum;
    }

    /**
     * Returns profile_data_version for one card from card_profiles_lists, with the card id passed
     * as a bound argument. Only the first row is read; card_id is that table's primary key, so at
     * most one row matches. When no row matches or the stored value is null, the result is
     * ProfileVersion.V1.toString().
     */
    public String getCardProfileVersionByCardId(String cardId) {
        String[] selectionArgs = new String[]{cardId};
        Cursor cursor = mDatabase.rawQuery("SELECT profile_data_version FROM card_profiles_lists WHERE card_id = ?", selectionArgs);
        String profileVersion = null;
        if (cursor.moveToFirst()) {
            profileVersion = cursor.getString(cursor.getColumnIndex("profile_data_version"));
        }
        cursor.close();
        return profileVersion == null ? ProfileVersion.V1.toString() : profileVersion;
    }

}
