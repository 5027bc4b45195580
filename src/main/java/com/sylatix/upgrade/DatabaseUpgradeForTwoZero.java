/*
 * Upgrades a version 1.1 SQLite database in place to the 2.0 layout, driven by upgrade. It first
 * reads the old card-id to token-unique-reference pairs into mCardIdMap and drops their table. The
 * credential, transaction log and card profile steps then rewrite rows under the new ids,
 * re-encrypting their contents with the upgrade crypto and the database key helper. The
 * environment container and mobile keys tables are rebuilt through temporary backup tables to
 * change their columns and keys. mCardIdMap, mDatabaseKeyHelper and mVersion are shared instance
 * state, so the steps only work in the order upgrade calls them.
 */
package com.sylatix.upgrade;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylatix.mpsdk.card.profile.sdk.DigitizedCardJson;
import com.sylatix.mpsdk.componentinterface.DigitizedCard;
import com.sylatix.mpsdk.componentinterface.McbpLogger;
import com.sylatix.mpsdk.componentinterface.ProfileVersion;
import com.sylatix.mpsdk.componentinterface.SingleUseKey;
import com.sylatix.mpsdk.componentinterface.SingleUseKeyStatus;
import com.sylatix.mpsdk.componentinterface.crypto.DatabaseCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.keys.EncryptedData;
import com.sylatix.mpsdk.componentinterface.database.DatabaseUpgradeHelper;
import com.sylatix.mpsdk.componentinterface.database.exception.InvalidInput;
import com.sylatix.mpsdk.componentinterface.database.exception.LdeUncheckedException;
import com.sylatix.mpsdk.utils.TimeUtils;
import com.sylatix.mpsdk.utils.log.McbpLoggerInstance;
import com.sylatix.upgrade.builder.DomainProfileBuilderEncrypted;
import com.sylatix.upgrade.builder.TransactionCredentailsBuilderEncrypted;
import com.sylatix.upgrade.card.profile.SdkCoreDigitizedCardProfileImpl;
import com.sylatix.upgrade.models.CardMetadata;
import com.sylatix.upgrade.models.V110TransactionCredential;
import com.sylatix.upgrade.models.V110TransactionLog;
import com.sylatix.upgrade.models.V110TransactionLogData;
import com.sylatix.upgrade.utils.DatabaseUtils;
import com.sylatix.mpsdk.utils.bytes.ByteArray;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class DatabaseUpgradeForTwoZero implements DatabaseUpgrade {

    /**
     * Debug logger; the key and card profile steps log type names and ciphertext hex through it.
     */
    private final McbpLogger mLogger = McbpLoggerInstance.getInstance();

    /**
     * Maps each old card_id to its token unique reference. It is filled only by
     * dropTokenUniqueReferenceTable and read by the credential, log and card profile steps, each
     * of which skips reading old rows when the map is empty.
     */
    private HashMap<String, String> mCardIdMap;

    /**
     * Set from the crypto passed to upgrade.
     */
    private DatabaseCrypto mCryptoEngine;

    /**
     * Created at the start of upgrade. Database-key decryption and storage encryption with MAC go
     * through it, so no private step may run before upgrade sets it.
     */
    private DatabaseKeyHelper mDatabaseKeyHelper;

    /**
     * Supplies the upgrade crypto and the serializers for the new credential and transaction log
     * formats.
     */
    private final DatabaseUpgradeHelper mDatabaseUpgradeHelper;

    /**
     * Version of the last profile converted by encryptOneOneSeparateProfileToTwoZeroStructure.
     * updateCardProfileData reads it right after each conversion to fill profile_version.
     */
    private ProfileVersion mVersion;

    /**
     * Only the helper is supplied here; the key helper and crypto are set later, in upgrade.
     */
    public DatabaseUpgradeForTwoZero(DatabaseUpgradeHelper databaseUpgradeHelper) {
        mDatabaseUpgradeHelper = databaseUpgradeHelper;
        mCardIdMap = new HashMap<>();
    }

    /**
     * One row of the old credential status table, kept in memory between dropping that table and
     * writing the new suk_list. As a non-static inner class, each instance holds a reference to
     * the enclosing upgrade object.
     */
    public class OldTransactionCredentialStatusTableData {

        private int                     atc;
        private String                  timeStamp;
        private String                  tokenUniqueReference;
        private String                  transactionCredentialStatus;

        public OldTransactionCredentialStatusTableData(
                String tkRef, int atc, String status, String timeStamp) {
            tokenUniqueReference = tkRef;
            this.atc = atc;
            transactionCredentialStatus = status;
            this.timeStamp = timeStamp;
        }

        public int getAtc() {
            return atc;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getTokenUniqueReference() {
            return tokenUniqueReference;
        }

        /**
         * Maps the stored status name to its 2.0 integer value by an exact, case-sensitive match,
         * so a name such as "used_for_dsrp" falls to the default and becomes UNKNOWN. A null
         * status makes the String switch throw NullPointerException.
         */
        public int getTransactionCredentialStatus() {
            switch (transactionCredentialStatus) {
                case "USED_FOR_CONTACTLESS":
                    return SingleUseKeyStatus.Status.USED_FOR_CONTACTLESS.getValue();
                case "UNUSED_ACTIVE":
                    return SingleUseKeyStatus.Status.UNUSED_ACTIVE.getValue();
                case "USED_FOR_DSRP":
                    return SingleUseKeyStatus.Status.USED_FOR_DSRP.getValue();
                case "UNKNOWN":
                    return SingleUseKeyStatus.Status.UNKNOWN.getValue();
                case "UNUSED_DISCARDED":
                    return SingleUseKeyStatus.Status.UNUSED_DISCARDED.getValue();
                default:
                    return SingleUseKeyStatus.Status.UNKNOWN.getValue();
            }
        }
    }

    /** Drop token unique reference ID table.
     *
     * @param db DB to work with
     */
    private void dropTokenUniqueReferenceTable(SQLiteDatabase db) {

        String SQL_QUERY =
                "SELECT token_unique_reference, card_id FROM token_unique_reference_list;";

        Cursor cursor = db.rawQuery(SQL_QUERY, null);

        // An empty table leaves the map empty, and the old table is dropped.
        // The later steps then rebuild their tables without copying data, except the old
        // credential statuses.
        if (!cursor.moveToFirst()) {
            cursor.close();
            db.execSQL("DROP TABLE IF EXISTS token_unique_reference_list;");
            return;
        }

        do {
            String cardId = cursor.getString(
                    cursor.getColumnIndex("card_id"));

            String refId = cursor.getString(
                    cursor.getColumnIndex("token_unique_reference"));

            // A reference equal to its card id is replaced by a fresh random UUID, so the new id
            // always differs from the old one: card "A" with reference "A" gets a UUID, while card
            // "A" with reference "R" keeps "R".
            if (cardId.equals(refId)) {
                refId = UUID.randomUUID().toString();
            }

            // A card_id that appears in two rows keeps the reference from the later row, because
            // put overwrites.
            mCardIdMap.put(cardId, refId);

        } while (cursor.moveToNext());

        cursor.close();

        // The table is dropped only after the cursor is closed and every pair is held in
        // mCardIdMap.
        SQL_QUERY = "DROP TABLE IF EXISTS token_unique_reference_list;";

        db.execSQL(SQL_QUERY);
    }

    /** Encrypt Version 1.1 SDK Profile to Version 2.0 SDK Profile Structure.
     *
     * @param profile V1.1 Profile
     * @return Version 2.0 Encrypted Data
     */
    private byte[] encryptOneOneSeparateProfileToTwoZeroStructure(byte[] profile) {

        // The decrypted V1.1 bytes are parsed into a profile, rebuilt as an encrypted 2.0 domain
        // card with the upgrade crypto, and serialized by DigitizedCardJson.
        DigitizedCard card =
                DomainProfileBuilderEncrypted.build(
                        SdkCoreDigitizedCardProfileImpl.build(profile),
                        mDatabaseUpgradeHelper.getDatabaseUpgradeCrypto());
        // Side effect that updateCardProfileData reads to fill profile_version for this same card.
        mVersion = card.getVersion();
        DigitizedCardJson contentHandler = new DigitizedCardJson();
        return contentHandler.getContent(card);
    }

    /** Exchange Digitize Card Id with Token Unique Reference ID.
     *
     * @param db DB for update
     * @param cursor For retrieving saved Card Profile rows
     * @return TUR ID
     */
    private String exchangeDigitizeCardIdWithTokenUniqueReference(
            SQLiteDatabase db, Cursor cursor) {

        // The current row's card_id is looked up in mCardIdMap, every card_profiles_list row
        // holding that id is switched to the reference, and the reference is returned so the
        // caller's later UPDATE can find the row.
        String digitizeCardId =
                cursor.getString(cursor.getColumnIndex("card_id"));

        String refId = mCardIdMap.get(digitizeCardId);

        String SQL_QUERY = "UPDATE card_profiles_list SET card_id = ? WHERE card_id = ?;";

        db.execSQL(SQL_QUERY, new Object[] {refId, digitizeCardId});

        return refId;
    }

    /** Get Transaction Credential Status Table data & Drop it.
     *
     * @param db DB to work with
     * @return List of TUR ID from old table and their data
     */
    private List getDataAndDropTransactionCredentialStatusTable(SQLiteDatabase db) {

        String SQL_QUERY = "SELECT * from table_transaction_credential_status";

        Cursor cursor = db.rawQuery(SQL_QUERY, null);

        List<OldTransactionCredentialStatusTableData> list = new LinkedList<>();

        // An empty table yields an empty list; the table is dropped either way.
        if (cursor.moveToFirst()) {
            do {
                // Read the id from cursor
                String uRef =
                        cursor.getString(
                                cursor.getColumnIndex("token_unique_reference"));

                // Read the status from cursor
                String status =
                cursor.getString(
                        cursor.getColumnIndex("transaction_credential_status"));

                // Read the timeStamp
                String timeStamp =
                        cursor.getString(
                                cursor.getColumnIndex("time_stamp"));

                // Read the atc
                int atc =
                        cursor.getInt(
                                cursor.getColumnIndex("atc"));

                // The status stays as text here and is mapped to its 2.0 integer only when
                // getTransactionCredentialStatus is called.
                list.add(new OldTransactionCredentialStatusTableData(uRef, atc, status, timeStamp));

            } while (cursor.moveToNext());
        }

        cursor.close();

        // Dropped before modifyTransactionCredentialsTable runs, so its rows survive only in the
        // returned list.
        SQL_QUERY = "DROP TABLE IF EXISTS table_transaction_credential_status;";

        db.execSQL(SQL_QUERY);

        return list;
    }

    /** Get Version 1.1 Transaction Credential Object.
     *
     * @param cursor Pointing to data
     * @return V1.1 Transaction Credential Object
     */
    private V110TransactionCredential getOldTransactionCredential(Cursor cursor)
            throws InvalidInput, GeneralSecurityException {
        // Only the four key fields are decrypted with the database key, fetched again for each
        // field; suk_info, idn, atc, hash and the ids pass through as stored. A decryption failure
        // propagates, and modifyTransactionCredentialsTable then skips that row.
        return
                new V110TransactionCredential(
                        cursor.getString(
                                cursor.getColumnIndex("suk_id")),
                        cursor.getBlob(
                                cursor.getColumnIndex("suk_info")),
                        mDatabaseKeyHelper.decryptAes(
                                cursor.getBlob(
                                        cursor.getColumnIndex("suk_cl_umd")),
                                mDatabaseKeyHelper.getDatabaseKey()),
                        mDatabaseKeyHelper.decryptAes(
                                cursor.getBlob(
                                        cursor.getColumnIndex("suk_cl_md")),
                                mDatabaseKeyHelper.getDatabaseKey()),
                        mDatabaseKeyHelper.decryptAes(
                                cursor.getBlob(
                                        cursor.getColumnIndex("suk_rp_umd")),
                                mDatabaseKeyHelper.getDatabaseKey()),
                        mDatabaseKeyHelper.decryptAes(
                                cursor.getBlob(
                                        cursor.getColumnIndex("suk_rp_md")),
                                mDatabaseKeyHelper.getDatabaseKey()),
                        cursor.getBlob(
                                cursor.getColumnIndex("idn")),
                        cursor.getBlob(
                                cursor.getColumnIndex("atc")),
                        cursor.getBlob(
                                cursor.getColumnIndex("hash")),
                        cursor.getString(
                                cursor.getColumnIndex("card_id")));
    }

    /** Get Version 1.1 Transaction Log Object.
     *
     * @param cursor Pointing to data
     * @return V1.1 Transaction Log Object
     */
    private V110TransactionLog getOldTransactionLog(Cursor cursor) {
        // Copies six columns as stored, with no decryption: tx_atc and tx_date are read as text,
        // transaction_id and trans_log as blobs.
        return
                new V110TransactionLog(
                        cursor.getString(cursor.getColumnIndex("card_id")),
                        cursor.getString(cursor.getColumnIndex("time_stamp")),
                        cursor.getString(cursor.getColumnIndex("tx_atc")),
                        cursor.getString(cursor.getColumnIndex("tx_date")),
                        cursor.getBlob(cursor.getColumnIndex("transaction_id")),
                        cursor.getBlob(cursor.getColumnIndex("trans_log")));
    }

    /** Insert Updated Transaction Credential Data to DB.
     *
     * @param db DB for update
     * @param atc Transaction Credential ATC
     * @param sukId Transaction Credential ID
     * @param suk Serialized Transaction Credential
     * @param tkRef Card ID
     * @param status 2.0 Transaction Credential Status
     * @param timestamp Timestamp
     * @return Row index
     */
    private long insertTransactionCredentialData(
            SQLiteDatabase db,
            int atc,
            String sukId,
            byte[] suk,
            String tkRef,
            int status,
            String timestamp) {

        String SQL_QUERY =
                "INSERT INTO suk_list ( card_id , suk_id , suk_status , atc , time_stamp , suk )  VALUES (?,?,?,?,?,?);";

        // Each call compiles and closes its own statement.
        SQLiteStatement stmt = db.compileStatement(SQL_QUERY);
        stmt.bindString(1, tkRef);
        stmt.bindString(2, sukId);
        stmt.bindLong(3, status);
        stmt.bindLong(4, atc);
        stmt.bindString(5, timestamp);
        // Only the serialized credential is encrypted for storage with a MAC; card_id, suk_id,
        // status, atc and time stamp stay readable as plain columns.
        stmt.bindBlob(6, mDatabaseKeyHelper.encryptDataForStorageWithMac(suk).getEncryptedData());

        // executeInsert returns -1 when the insert fails, and both callers turn that into
        // LdeUncheckedException. The new table's primary key is (card_id, atc), so one card cannot
        // hold two rows with the same ATC.
        long index = stmt.executeInsert();
        stmt.clearBindings();
        stmt.close();

        return index;
    }

    /** Modify Card Profile Table.
     *
     * @param db DB to process
     */
    private void modifyCardProfileTable(SQLiteDatabase db) {

        // Add Wallet Data Column
        String SQL_QUERY = "ALTER TABLE card_profiles_list ADD COLUMN wallet_data BLOB NULL;";

        // The two new columns are added unconditionally, before the empty-map check, so the 2.0
        // schema is present even when no card is converted.
        db.execSQL(SQL_QUERY);

        // Add Card Profile Version Column
        SQL_QUERY = "ALTER TABLE card_profiles_list ADD COLUMN profile_version TEXT NULL;";

        db.execSQL(SQL_QUERY);

        // With no card ids mapped, existing rows keep NULL in wallet_data and profile_version and
        // their old card_id and card_data.
        if (mCardIdMap.isEmpty()) return;

        SQL_QUERY = "SELECT card_id , card_data FROM card_profiles_list";

        Cursor cursor = db.rawQuery(SQL_QUERY, null);

        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }

        // updateCardProfileData closes the cursor on both success and failure.
        updateCardProfileData(db, cursor);
    }

    /** Modify Environment Container Table.
     *
     * @param db DB to process
     */
    private void modifyEnvironmentContainerTable(SQLiteDatabase db) {

        // The steps up to COMMIT run inside one SQLite transaction opened with raw SQL. The copy,
        // drop and recreate sequence is needed because the new cms_provider_id column sits second,
        // and ALTER TABLE ADD COLUMN can only append at the end.
        String SQL_QUERY = "BEGIN TRANSACTION;";

        db.execSQL(SQL_QUERY);

        SQL_QUERY =
                "CREATE TEMPORARY TABLE environment_container_backup(cms_mpa_id, remote_url, mpa_fgp, alcd, mno, latitude, longitude, wsp_name, wallet_pin_state);";

        // The temporary columns have no declared types, so values keep their stored types on the
        // round trip.
        db.execSQL(SQL_QUERY);

        SQL_QUERY =
                "INSERT INTO environment_container_backup SELECT cms_mpa_id, remote_url, mpa_fgp, alcd, mno, latitude, longitude, wsp_name, wallet_pin_state FROM environment_container;";

        db.execSQL(SQL_QUERY);

        SQL_QUERY = "DROP TABLE environment_container;";

        db.execSQL(SQL_QUERY);

        SQL_QUERY =
                "CREATE TABLE environment_container (cms_mpa_id TEXT, cms_provider_id TEXT, remote_url TEXT, mpa_fgp BLOB, alcd TEXT, mno TEXT , latitude DOUBLE , longitude DOUBLE , wsp_name TEXT , wallet_pin_state INTEGER); ";

        db.execSQL(SQL_QUERY);

        // null fills cms_provider_id for every copied row, while the other nine columns are copied
        // in their old order.
        SQL_QUERY =
                "INSERT INTO environment_container SELECT cms_mpa_id, null, remote_url, mpa_fgp, alcd, mno, latitude, longitude, wsp_name, wallet_pin_state FROM environment_container_backup;";

        db.execSQL(SQL_QUERY);

        SQL_QUERY = "DROP TABLE environment_container_backup;";

        db.execSQL(SQL_QUERY);

        SQL_QUERY = "COMMIT;";

        db.execSQL(SQL_QUERY);
    }

    /** Re-encrypt the mobile keys with the remote KEK and rebuild the Mobile Keys Table.
     *
     * @param db DB to process
     */
    private void modifyMobileKeysTable(SQLiteDatabase db) {

        String SQL_QUERY = "SELECT mobile_key_type, mobile_key_value FROM mobile_keys";

        Cursor cursor = db.rawQuery(SQL_QUERY, null);

        // An empty mobile_keys table returns here, before the rebuild below, so its old schema is
        // kept.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }

        // Each key is decrypted with the database key, encrypted with the remote KEK, then
        // encrypted again with the storage MAC. A key whose decryption fails stops the upgrade.
        do {
            String type =
                    cursor.getString(cursor.getColumnIndex("mobile_key_type"));

            byte[] value = cursor.getBlob(cursor.getColumnIndex("mobile_key_value"));

            mLogger.d("Encrypted Key value from older DB : " + ByteArray.of(value));

            try {
                byte[] plainKeyValue = mDatabaseKeyHelper.decryptAes(value,
                                                                     mDatabaseKeyHelper
                                                                             .getDatabaseKey());

                EncryptedData firstStage =
                        mDatabaseUpgradeHelper.getDatabaseUpgradeCrypto()
                                              .encryptDataUsingRemoteKekKey(plainKeyValue);

                mLogger.d("Key Type: " + type);

                mLogger.d("Mobile Key with RM Kek Encrypted: " + ByteArray.of(firstStage.getEncryptedData()));

                EncryptedData dataEnc =
                        mDatabaseKeyHelper.encryptDataForStorageWithMac(firstStage.getEncryptedData());

                mLogger.d("Mobile Key with database mac encrypt: " + ByteArray.of(dataEnc.getEncryptedData()));

                // Each value is written back before the cursor moves on; updateKeysValues also
                // renames the three known key types.
                updateKeysValues(db, dataEnc.getEncryptedData(), type);

            } catch (GeneralSecurityException | InvalidInput e) {
                cursor.close();
                // The cursor is closed before throwing; rows already updated earlier in this loop
                // keep their new values.
                throw new LdeUncheckedException("Unable to update the database");
            }
        } while (cursor.moveToNext());

        cursor.close();

        // The rebuild adds NOT NULL on type and value and the composite primary key
        // (mobile_keyset_id, mobile_key_type). Copying into it fails if two rows share a non-null
        // keyset id and the same type after the renaming above.
        SQL_QUERY = "BEGIN TRANSACTION;";

        db.execSQL(SQL_QUERY);

        SQL_QUERY =
                "CREATE TEMPORARY TABLE mobile_keys_backup(mobile_keyset_id, mobile_key_type, mobile_key_value);";

        db.execSQL(SQL_QUERY);

        SQL_QUERY =
                "INSERT INTO mobile_keys_backup SELECT mobile_keyset_id, mobile_key_type, mobile_key_value FROM mobile_keys;";

        db.execSQL(SQL_QUERY);

        SQL_QUERY = "DROP TABLE mobile_keys;";

        db.execSQL(SQL_QUERY);

        SQL_QUERY =
                "CREATE TABLE mobile_keys (mobile_keyset_id TEXT, mobile_key_type TEXT NOT NULL, mobile_key_value BLOB NOT NULL, PRIMARY KEY (mobile_keyset_id,mobile_key_type)); ";

        db.execSQL(SQL_QUERY);

        SQL_QUERY =
                "INSERT INTO mobile_keys SELECT mobile_keyset_id, mobile_key_type, mobile_key_value FROM mobile_keys_backup;";

        db.execSQL(SQL_QUERY);

        SQL_QUERY = "DROP TABLE mobile_keys_backup;";

        db.execSQL(SQL_QUERY);

        SQL_QUERY = "COMMIT;";

        db.execSQL(SQL_QUERY);
    }

    /** Modify Transaction Credential Table.
     *
     * @param db DB to process
     * @param list Transaction Credential Status Table Data
     */
    private void modifyTransactionCredentialsTable(
            SQLiteDatabase db,
            List<OldTransactionCredentialStatusTableData> list) {

        String SQL_QUERY;

        LinkedList<V110TransactionCredential> olderTransactionCredentialList = new LinkedList<>();

        // With an empty map no old credentials are read.
        if (!mCardIdMap.isEmpty()) {
            SQL_QUERY =
                    "SELECT suk_id, suk_info, suk_cl_umd, suk_cl_md, suk_rp_umd, suk_rp_md, idn, atc, hash, card_id FROM suk_list;";

            Cursor cursor = db.rawQuery(SQL_QUERY, null);

            // An empty suk_list gives no credentials to carry over; the status rows passed in are
            // still written below.
            while (cursor.moveToNext()) {

                // A row whose key fields fail to decrypt is dropped without logging, so its
                // credential is not carried into the new table.
                try {
                    V110TransactionCredential currData =
                            getOldTransactionCredential(cursor);
                    olderTransactionCredentialList.add(currData);
                } catch (GeneralSecurityException | InvalidInput ex) {
                    // Ignore exception
                }

            }

            cursor.close();
        }

        // The old table is dropped only after its rows are in memory. The new layout keeps each
        // serialized, encrypted credential in one suk blob, with status, atc and time stamp as
        // separate columns.
        SQL_QUERY = "DROP TABLE IF EXISTS suk_list;";

        db.execSQL(SQL_QUERY);

        SQL_QUERY =
                "CREATE TABLE suk_list (card_id TEXT NOT NULL, suk_id TEXT NOT NULL, suk_status INTEGER NOT NULL, atc INTEGER, time_stamp TEXT NOT NULL, suk BLOB NOT NULL, PRIMARY KEY (card_id,atc)); ";

        db.execSQL(SQL_QUERY);

        try {

            // Re-encrypted credentials are written when at least one old credential was read and
            // decrypted. Rows from the old status table are written in every case.
            if (!olderTransactionCredentialList.isEmpty()) {

                // Update the new Transaction Credentials
                for (SingleUseKey singleUseKey :
                        TransactionCredentailsBuilderEncrypted.exchangeTransactionCredentialEncryption(
                                olderTransactionCredentialList,
                                mDatabaseUpgradeHelper.getDatabaseUpgradeCrypto())) {

                    int     atc         = singleUseKey.getAtc();
                    String  hexAtc      = Integer.toHexString(atc);
                    String  padding     = "0000";
                    // Left-pads the hex ATC to four digits: ATC 26 gives "1a", the padding keeps
                    // "00", and atcHex is "001a". An ATC above 0xFFFF or below zero gives more
                    // than four hex digits, and substring then throws
                    // StringIndexOutOfBoundsException.
                    String  atcHex      = padding.substring(hexAtc.length()) + hexAtc;
                    // The new suk id is the token reference, then the four-digit ATC, then six
                    // zeros, so reference "R" with ATC 26 gives "R001a000000". The key's id is
                    // looked up in mCardIdMap, so it must be one of the old card ids.
                    String  sukIdModify = mCardIdMap.get(singleUseKey.getId()) + atcHex + "000000";
                    byte[]  suk         = mDatabaseUpgradeHelper.serializeTransactionCredential(
                                                sukIdModify,
                                                singleUseKey.getInfo(),
                                                singleUseKey.getSukContactlessUmd(),
                                                singleUseKey.getSukRemotePaymentUmd(),
                                                singleUseKey.getSessionKeyContactlessMd(),
                                                singleUseKey.getSessionKeyRemotePaymentMd(),
                                                singleUseKey.getSessionKeyContactlessUmd(),
                                                singleUseKey.getSessionKeyRemotePaymentUmd(),
                                                singleUseKey.getIdn(),
                                                atc,
                                                singleUseKey.getHash());

                    // Every carried-over credential is stored as UNUSED_ACTIVE with the current
                    // time; its old status row is not consulted here.
                    int status = SingleUseKeyStatus.Status.UNUSED_ACTIVE.getValue();

                    Date now = new Date(System.currentTimeMillis());

                    String timestamp = TimeUtils.getFormattedDate(now);

                    long index =
                            insertTransactionCredentialData(
                                    db,
                                    atc,
                                    sukIdModify,
                                    suk,
                                    mCardIdMap.get(singleUseKey.getId()),
                                    status,
                                    timestamp);

                    if (index == -1) {
                        throw new LdeUncheckedException("Unable to update the database");
                    }
                }
            }

                // Update the old Transaction Credentials
                for (OldTransactionCredentialStatusTableData oldTransactionCredentialStatusTableData : list) {

                    // Rows whose old status maps to UNUSED_ACTIVE are skipped; every other status,
                    // including UNKNOWN for an unrecognized name, gets a placeholder row.
                    if (oldTransactionCredentialStatusTableData.getTransactionCredentialStatus()
                            == SingleUseKeyStatus.Status.UNUSED_ACTIVE.getValue()) {
                        continue;
                    }

                    int atc         = oldTransactionCredentialStatusTableData.getAtc();
                    String hexAtc   = Integer.toHexString(atc);
                    String padding  = "0000";
                    String atcHex   = padding.substring(hexAtc.length()) + hexAtc;
                    // This reference comes straight from the old status row and is not passed
                    // through mCardIdMap.
                    String refId    = oldTransactionCredentialStatusTableData.getTokenUniqueReference();
                    String sukIdModify = refId + atcHex + "000000";

                    // Used credentials keep only placeholder key material
                    byte[] suk = mDatabaseUpgradeHelper
                            .serializeTransactionCredential(sukIdModify, new byte[] {0x00},
                                                            new byte[] {0x00},
                                                            new byte[] {0x00},
                                                            new byte[] {0x00},
                                                            new byte[] {0x00},
                                                            new byte[] {0x00},
                                                            new byte[] {0x00},
                                                            new byte[] {0x00},
                                                            atc,
                                                            new byte[] {0x00});

                    // The old status value and the old time stamp are kept for these rows, unlike
                    // the re-encrypted credentials above.
                    long index =
                            insertTransactionCredentialData(
                                    db,
                                    atc,
                                    sukIdModify,
                                    suk,
                                    oldTransactionCredentialStatusTableData.getTokenUniqueReference(),
                                    oldTransactionCredentialStatusTableData.getTransactionCredentialStatus(),
                                    oldTransactionCredentialStatusTableData.getTimeStamp());

                    if (index == -1) {
                        throw new LdeUncheckedException("Unable to update the database");
                    }
                }
        } catch (GeneralSecurityException ex) {
            throw new LdeUncheckedException("Unable to update the database");
        }
    }

    /** Modify Transaction Log Table.
     *
     * @param db DB to process
     */
    private void modifyTransactionLogTable(SQLiteDatabase db) {

        ArrayList<V110TransactionLog> transactionLogs = new ArrayList<>();

        // With an empty map the old rows are not read, and the table is recreated empty below.
        if (!mCardIdMap.isEmpty()) {
            String sqlQuery =
                "SELECT card_id, time_stamp, tx_atc, tx_date, transaction_id, trans_log FROM card_transaction_list;";

            Cursor cursor = db.rawQuery(sqlQuery, null);

            // An empty old table is rebuilt empty, and the method returns before the shared
            // rebuild below.
            if (!cursor.moveToFirst()) {
                cursor.close();

                mLogger.d("Update transaction log table while empty");

                sqlQuery = "DROP TABLE IF EXISTS card_transaction_list;";

                db.execSQL(sqlQuery);

                sqlQuery =
                    "CREATE TABLE card_transaction_list (trans_log_id INTEGER PRIMARY KEY AUTOINCREMENT, time_stamp INTEGER NOT NULL, transaction_id TEXT NOT NULL, card_id TEXT NOT NULL, transaction_data BLOB NOT NULL );";

                db.execSQL(sqlQuery);

                return;
            }

            do {
                V110TransactionLog currData = getOldTransactionLog(cursor);
                transactionLogs.add(currData);
            } while (cursor.moveToNext());

            cursor.close();
        }

        // Every old row is already in memory before the table is dropped.
        String deleteTransactionTable = "DROP TABLE IF EXISTS card_transaction_list;";
        db.execSQL(deleteTransactionTable);

        String createTransactionTable =
                "CREATE TABLE card_transaction_list (trans_log_id INTEGER PRIMARY KEY AUTOINCREMENT, time_stamp INTEGER NOT NULL, transaction_id TEXT NOT NULL, card_id TEXT NOT NULL, transaction_data BLOB NOT NULL );";
        db.execSQL(createTransactionTable);


        // format transaction log & encrypt it
        if (!transactionLogs.isEmpty()) {

            String saveTransactionDataSql =
                    "INSERT INTO card_transaction_list ( card_id , transaction_id , transaction_data , time_stamp )  VALUES (?,?,?,?);";

            // One compiled statement is reused for every log and cleared after each insert.
            SQLiteStatement stmt2 = db.compileStatement(saveTransactionDataSql);

            for (V110TransactionLog currLog : transactionLogs) {

                V110TransactionLogData data =
                                parseTransactionData(currLog.getTransactionLog());

                // time_stamp must hold decimal digits, or Long.parseLong throws
                // NumberFormatException. The original string is bound to the INTEGER column, where
                // SQLite's integer affinity stores numeric text as an integer.
                long timestamp = Long.parseLong(currLog.getTransactionTimestamp());

                ByteArray currencyArray = ByteArray.of(data.getCurrencyCode());

                // Keeps hex characters 1 to 3 of the currency bytes: text beginning "0978" gives
                // "978", which parseInt turns into 978.
                String currencyCode = currencyArray.toHexString().substring(1, 4);

                // The text from byteArrayToHexString of the four amount bytes is parsed as base
                // 10, so text "00001250" gives 1250, while any letter in it makes parseLong throw
                // NumberFormatException.
                byte[] newLog =
                        mDatabaseUpgradeHelper
                                .serializeTransactionLog(
                                        mCardIdMap.get(currLog.getCardId()),
                                        data.getUnpredictableNumber(),
                                        timestamp,
                                        Long.parseLong(DatabaseUtils.byteArrayToHexString(
                                                data.getAmount())),
                                        Integer.parseInt(currencyCode),
                                        data.getCryptogramFormat(),
                                        currLog.getTransactionId());

                EncryptedData encData =
                        mDatabaseKeyHelper.encryptDataForStorageWithMac(newLog);

                // The new card_id comes from mCardIdMap, so each log's old card id must be in the
                // map. A missing one yields null, which bindString rejects with
                // IllegalArgumentException.
                stmt2.bindString(1, mCardIdMap.get(currLog.getCardId()));
                // transaction_id is stored as hex text, while the serialized log receives the raw
                // bytes.
                stmt2.bindString(
                        2, DatabaseUtils.byteArrayToHexString(currLog.getTransactionId()));
                stmt2.bindBlob(3, encData.getEncryptedData());
                stmt2.bindString(4, currLog.getTransactionTimestamp());
                long index = stmt2.executeInsert();
                stmt2.clearBindings();

                if (index == -1) {
                    throw new LdeUncheckedException("Unable to update the database");
                }
            }
            stmt2.close();
        }
    }

    /** Parse transaction data.
     *
     * @param transactionData Stored transaction data
     * @return V110TransactionLogData POJO
     */
    private V110TransactionLogData parseTransactionData(byte[] transactionData) {

        // Fixed layout: bytes 0-16 token id, 17-20 amount, 21 status, 22 smart tap flag, 23
        // cryptogram format, 24-29 currency, 30-32 merchant data. The single-byte reads need at
        // least 24 bytes; copyOfRange pads ranges past the end with zeros, so a 24-byte input
        // yields zero-filled currency and merchant data.
        byte[] tokenId = Arrays.copyOfRange(transactionData, 0, 17);
        byte[] uAmount = Arrays.copyOfRange(transactionData, 17, 21);
        byte transaction_status = transactionData[21];
        byte smartTap = transactionData[22];
        byte cryptogramFormat = transactionData[23];
        byte[] currencyCode = Arrays.copyOfRange(transactionData, 24, 30);
        byte[] merchantData = Arrays.copyOfRange(transactionData, 30, 33);

        // The two flags are true only when their byte is exactly 1; any other value, such as 2,
        // reads as false.
        return new V110TransactionLogData(
                DatabaseUtils.byteArrayToHexString(tokenId),
                uAmount,
                currencyCode,
                merchantData,
                transaction_status,
                smartTap == 1,
                cryptogramFormat == 1);
    }

    /** Update Card Profile Data for Version 2.0.
     *
     * @param db DB for update
     * @param cursor For retrieving saved Card Profile rows
     */
    private void updateCardProfileData(SQLiteDatabase db, Cursor cursor)  {

        // The card id is exchanged before decryption. A row that fails decryption stops the
        // upgrade. The UPDATE below matches on the new id, so it must come after the exchange.
        do {
            try {
                String tkRef = exchangeDigitizeCardIdWithTokenUniqueReference(db, cursor);

                byte[] encData =
                    mDatabaseKeyHelper.decryptAes(
                            cursor.getBlob(
                                    cursor.getColumnIndex("card_data")),
                            mDatabaseKeyHelper.getDatabaseKey());

                byte[] encryptedCardProfile = encryptOneOneSeparateProfileToTwoZeroStructure(encData);

                EncryptedData encryptedCardProfileWithMac =
                        mDatabaseKeyHelper.encryptDataForStorageWithMac(encryptedCardProfile);

                ByteArray encHex = ByteArray.of(encryptedCardProfileWithMac.getEncryptedData());

                mLogger.d("encryptedCardProfile with Mac Hex: " + encHex.toHexString());

                // The row's zero-based cursor position is passed to CardMetadata, so the first
                // card in query order gets 0, the second 1.
                String walletData = new CardMetadata(cursor.getPosition()).getJsonString();

                mLogger.d("walletData: " + walletData);

                // mVersion was set by the conversion call above; moving that call after this point
                // would store the previous card's version.
                mLogger.d("Storing Card Profile Version: " + mVersion.toString());

                String sqlQuery =
                        "UPDATE card_profiles_list SET card_data = ? , wallet_data = ?  , profile_version = ? WHERE  card_id = ? ;";

                SQLiteStatement stmt = db.compileStatement(sqlQuery);

                stmt.bindBlob(1, encryptedCardProfileWithMac.getEncryptedData());
                // wallet_data holds the metadata string's bytes in the platform default charset.
                stmt.bindBlob(2, walletData.getBytes());
                stmt.bindString(3, mVersion.toString());
                stmt.bindString(4, tkRef);

                stmt.executeUpdateDelete();
                stmt.clearBindings();
                stmt.close();

            } catch (GeneralSecurityException | InvalidInput ex) {
                cursor.close();
                // Rows converted before the failing one stay updated; the cursor is closed before
                // the exception leaves.
                throw new LdeUncheckedException("Unable to update the database");
            }
        } while (cursor.moveToNext());
        cursor.close();
    }

    /** Update mobile keys table.
     *
     * @param db DB for update
     * @param value Encrypted data for storage
     * @param type Key type
     */
    private void updateKeysValues(SQLiteDatabase db, byte[] value,
            String type) {

        // The WHERE clause matches the stored type exactly, while the branch choice trims and
        // ignores case: a stored " mac_key " picks the MAC_KEY branch and updates that same row. A
        // type that matches no branch runs no update, so its row keeps its old type and old value.
        String sqlQuery =
                "UPDATE mobile_keys SET mobile_key_type = ? , mobile_key_value = ?  WHERE  mobile_key_type = ? ;";

        SQLiteStatement stmt = db.compileStatement(sqlQuery);

        mLogger.d("keyType updateKeysValues: " + type);

        mLogger.d("keyValue updateKeysValues: " + ByteArray.of(value).toHexString());

        mLogger.d("keyValue length: " + value.length);

        if (type.trim().equalsIgnoreCase("transport_key")) {

            stmt.bindString(1, "TRANSPORT_KEY");
            stmt.bindBlob(2, value);
            stmt.bindString(3, type);
            stmt.executeUpdateDelete();
            stmt.clearBindings();

        } else if (type.trim().equalsIgnoreCase("mac_key")) {

            stmt.bindString(1, "MAC_KEY");
            stmt.bindBlob(2, value);
            stmt.bindString(3, type);
            stmt.executeUpdateDelete();
            stmt.clearBindings();

        } else if (type.trim().equalsIgnoreCase("dataencryption_key")) {

            stmt.bindString(1, "DEK_KEY");
            stmt.bindBlob(2, value);
            stmt.bindString(3, type);
            stmt.executeUpdateDelete();
            stmt.clearBindings();
        }
        stmt.close();
    }

    /**
     * Runs the steps in dependency order: the token reference table must be read first to fill
     * mCardIdMap, and the status rows must be read before modifyTransactionCredentialsTable
     * rebuilds suk_list. No transaction spans the whole upgrade; only the environment and mobile
     * keys rebuilds use BEGIN and COMMIT.
     */
    @Override
    public void upgrade(SQLiteDatabase db, Context context,
            DatabaseCrypto databaseCrypto) {

        // Must be created before any step, since the credential, log, profile and key steps all
        // decrypt or encrypt through it.
        mDatabaseKeyHelper = new DatabaseKeyHelper(context, mDatabaseUpgradeHelper, databaseCrypto);

        mCryptoEngine = databaseCrypto;

        // Drop the old token unique reference list table & fetch data to modify in other tables
        dropTokenUniqueReferenceTable(db);

        // Fetch the transaction credential statuses and drop their table before rebuilding
        // the transaction credential table
        modifyTransactionCredentialsTable(db, getDataAndDropTransactionCredentialStatusTable(db));

        modifyTransactionLogTable(db);

        modifyCardProfileTable(db);

        modifyEnvironmentContainerTable(db);

        modifyMobileKeysTable(db);
    }
}
