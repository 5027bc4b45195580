/*
 * Rewrites the encrypted columns of three SQLite tables so that data decrypted with the key from
 * getDatabaseKeyUsingImei is stored again through DatabaseKeyHelper.encrypt. upgrade builds the
 * key helper first, then handles mobile_keys, card_profiles_list and suk_list in that order. Each
 * table follows the same steps: read every row into an in-memory array and decrypt as it goes,
 * close the cursor, delete all rows, then insert the array back with fresh encryption. Columns
 * that are not encrypted are copied unchanged. Any decrypt, encrypt or insert failure comes out as
 * LdeUncheckedException.
 */
package com.sylatix.upgrade;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylatix.mpsdk.componentinterface.crypto.DatabaseCrypto;
import com.sylatix.mpsdk.componentinterface.database.DatabaseUpgradeHelper;
import com.sylatix.mpsdk.componentinterface.database.exception.InvalidInput;
import com.sylatix.mpsdk.componentinterface.database.exception.LdeUncheckedException;
import com.sylatix.upgrade.models.V105CardProfileData;
import com.sylatix.upgrade.models.V105MobileKeyData;
import com.sylatix.upgrade.models.V105SukData;

import java.security.GeneralSecurityException;

public class DatabaseUpgradeForImeiToAndroidId implements DatabaseUpgrade {

    /**
     * Handed to each DatabaseKeyHelper that upgrade builds; the re-encryption methods never use it
     * directly.
     */
    private final DatabaseUpgradeHelper mDatabaseUpgradeHelper;

    /**
     * Null until upgrade assigns it, and every re-encryption method dereferences it, so those
     * methods only work when called from upgrade after that assignment.
     */
    private DatabaseKeyHelper mDatabaseKeyHelper;

    public DatabaseUpgradeForImeiToAndroidId(DatabaseUpgradeHelper databaseUpgradeHelper) {
        mDatabaseUpgradeHelper = databaseUpgradeHelper;
    }

    private void reEncryptCardProfiles(SQLiteDatabase db) {
        Cursor c = db.rawQuery("SELECT card_id , card_data , card_state , card_pin_state FROM card_profiles_list", null);
        // Sized from the row count. Each row that reads cleanly fills the next slot and a failing
        // row throws, so once the loop finishes every slot holds a profile.
        final V105CardProfileData[] cardProfiles = new V105CardProfileData[c.getCount()];
        // An empty table returns here with nothing deleted or written.
        if (!c.moveToFirst()) {
            c.close();
            return;
        }
        int index = 0;
        do {
            try {
                final String cardId = c.getString(c.getColumnIndex("card_id"));
                byte[] cardValue;
                // The blob is decrypted under the key from getDatabaseKeyUsingImei, and the
                // plaintext stays in memory until it is re-inserted.
                cardValue = mDatabaseKeyHelper.decryptAes(c.getBlob(c.getColumnIndex("card_data")), mDatabaseKeyHelper.getDatabaseKeyUsingImei());
                final long profileState = c.getLong(c.getColumnIndex("card_state"));
                final long pinState = c.getLong(c.getColumnIndex("card_pin_state"));
                cardProfiles[index] = new V105CardProfileData(cardId, cardValue, profileState, pinState);
                index++;
            } catch (GeneralSecurityException | InvalidInput e) {
                // A row that fails to decrypt ends the upgrade before the table is cleared.
                c.close();
                throw new LdeUncheckedException("Unable to read the card profile");
            }
        } while (c.moveToNext());
        c.close();
        // From here until the loop below finishes, the table's content exists only in the
        // cardProfiles array.
        db.delete("card_profiles_list", null, null);
        for (V105CardProfileData updateCardProfile : cardProfiles) {
            // A new statement is compiled for each row, and try-with-resources closes it even when
            // an exception escapes.
            try (SQLiteStatement statement = db.compileStatement("INSERT INTO card_profiles_list ( card_id , card_data , card_state , card_pin_state )  VALUES (?,?,?,?);")) {
                statement.bindString(1, updateCardProfile.getCardId());
                // Only card_data is re-encrypted; the id and both state columns are written back
                // exactly as read.
                statement.bindBlob(2, mDatabaseKeyHelper.encrypt(updateCardProfile.getCardValue()));
                statement.bindLong(3, updateCardProfile.getProfileState());
                statement.bindLong(4, updateCardProfile.getPinState());
                long inserted = statement.executeInsert();
                statement.clearBindings();
                // executeInsert returns -1 when the row could not be inserted. Throwing here stops
                // the loop, so the profiles after this one are not written by this call.
                if (inserted == -1) {
                    throw new LdeUncheckedException("Unable to update the database");
                }
            } catch (GeneralSecurityException | InvalidInput e) {
                throw new LdeUncheckedException("Unable to update the database");
            }
        }
    }

    private void reEncryptMobileKeys(SQLiteDatabase db) {
        Cursor c = db.rawQuery("SELECT card_id , mobile_keyset_id , mobile_key_type , mobile_key_value FROM mobile_keys", null);
        // Unlike the card profile method, this row check comes before the array is allocated, so
        // an empty table allocates nothing.
        if (!c.moveToFirst()) {
            c.close();
            return;
        }
        V105MobileKeyData[] mobileKeysValues = new V105MobileKeyData[c.getCount()];
        int index = 0;
        do {
            try {
                final String digitizedCardId = c.getString(c.getColumnIndex("card_id"));
                final String mobileKeyId = c.getString(c.getColumnIndex("mobile_keyset_id"));
                final String keyType = c.getString(c.getColumnIndex("mobile_key_type"));
                final byte[] keyValue;
                // mobile_key_value is the only encrypted column; card_id, keyset id and key type
                // are plain strings.
                keyValue = mDatabaseKeyHelper.decryptAes(c.getBlob(c.getColumnIndex("mobile_key_value"))
                        , mDatabaseKeyHelper.getDatabaseKeyUsingImei());
                mobileKeysValues[index] = new V105MobileKeyData(digitizedCardId, mobileKeyId, keyType, keyValue);
                index++;
            } catch (GeneralSecurityException | InvalidInput e) {
                c.close();
                throw new LdeUncheckedException("Unable to read the mobile key");
            }
        } while (c.moveToNext());
        c.close();
        // Runs only after every key has decrypted, so a read failure leaves mobile_keys as it was.
        db.delete("mobile_keys", null, null);
        for (V105MobileKeyData updateMobileKey : mobileKeysValues) {
            // The INSERT lists its columns in a different order from the SELECT, so the bind
            // indexes follow this list: key value is 1, keyset id is 2, card_id is 3 and key type
            // is 4.
            try (SQLiteStatement statement = db.compileStatement("INSERT INTO mobile_keys ( mobile_key_value , mobile_keyset_id , card_id , mobile_key_type )  VALUES (?,?,?,?);")) {
                statement.bindBlob(1, mDatabaseKeyHelper.encrypt(updateMobileKey.getKeyValue()));
                statement.bindString(2, updateMobileKey.getMobileKeySetId());
                statement.bindString(3, updateMobileKey.getDigitizedCardId());
                statement.bindString(4, updateMobileKey.getKeyType());
                long inserted = statement.executeInsert();
                if (inserted == -1) {
                    throw new LdeUncheckedException("Unable to store the mobile key");
                }
            } catch (GeneralSecurityException | InvalidInput e) {
                throw new LdeUncheckedException("Unable to store the mobile key");
            }
        }
    }

    private void reEncryptSuks(SQLiteDatabase db) {
        // Of the ten columns, only the four suk_cl_* and suk_rp_* blobs are encrypted; suk_info,
        // suk_id, idn, atc, hash and card_id pass through untouched.
        Cursor c = db.rawQuery("SELECT suk_info, suk_id, suk_cl_umd, suk_cl_md, suk_rp_umd, suk_rp_md, idn, atc, hash, card_id FROM suk_list", null);
        if (!c.moveToFirst()) {
            c.close();
            return;
        }
        final V105SukData[] exportSukContents = new V105SukData[c.getCount()];
        int index = 0;
        do {
            try {
                final byte[] suksInfo = c.getBlob(c.getColumnIndex("suk_info"));
                final String sukId = c.getString(c.getColumnIndex("suk_id"));
                byte[] contactlessUmd;
                contactlessUmd = c.getBlob(c.getColumnIndex("suk_cl_umd"));
                // Each of the four encrypted columns may be NULL. A NULL stays null and is never
                // passed to decryptAes; the same check repeats for the three columns below.
                if (contactlessUmd != null) {
                    contactlessUmd = mDatabaseKeyHelper.decryptAes(contactlessUmd, mDatabaseKeyHelper.getDatabaseKeyUsingImei());
                }
                byte[] contactlessMd;
                contactlessMd = c.getBlob(c.getColumnIndex("suk_cl_md"));
                if (contactlessMd != null) {
                    contactlessMd = mDatabaseKeyHelper.decryptAes(contactlessMd, mDatabaseKeyHelper.getDatabaseKeyUsingImei());
                }
                byte[] remoteUmd;
                remoteUmd = c.getBlob(c.getColumnIndex("suk_rp_umd"));
                if (remoteUmd != null) {
                    remoteUmd = mDatabaseKeyHelper.decryptAes(remoteUmd, mDatabaseKeyHelper.getDatabaseKeyUsingImei());
                }
                byte[] remoteMd;
                remoteMd = c.getBlob(c.getColumnIndex("suk_rp_md"));
                if (remoteMd != null) {
                    remoteMd = mDatabaseKeyHelper.decryptAes(remoteMd, mDatabaseKeyHelper.getDatabaseKeyUsingImei());
                }
                final byte[] idn = c.getBlob(c.getColumnIndex("idn"));
                final byte[] atc = c.getBlob(c.getColumnIndex("atc"));
                final String hash = c.getString(c.getColumnIndex("hash"));
                final String digitizedCardId = c.getString(c.getColumnIndex("card_id"));
                exportSukContents[index] = new V105SukData(suksInfo, sukId, contactlessUmd, contactlessMd, remoteUmd, remoteMd, idn, atc, hash, digitizedCardId);
                index++;
            } catch (GeneralSecurityException | InvalidInput e) {
                c.close();
                throw new LdeUncheckedException("Unable to read the SUK");
            }
        } while (c.moveToNext());
        c.close();
        // Happens only after every SUK row has decrypted; from here the rows exist only in
        // exportSukContents.
        db.delete("suk_list", null, null);
        for (V105SukData updateSuk : exportSukContents) {
            // A fresh statement per row means a parameter left unbound, because its value is null,
            // is inserted as SQL NULL, so a column that was NULL before is NULL again.
            try (SQLiteStatement statement = db.compileStatement("INSERT INTO suk_list ( suk_info , suk_id , suk_cl_umd , suk_cl_md , suk_rp_umd , suk_rp_md , idn , atc , hash , card_id )  VALUES (?,?,?,?,?,?,?,?,?,?);")) {
                statement.bindBlob(1, updateSuk.getSuksInfo());
                statement.bindString(2, updateSuk.getSukId());
                // Only non-null values are encrypted and bound, which mirrors the null check on
                // read.
                if (updateSuk.getContactlessUmd() != null) {
                    statement.bindBlob(3, mDatabaseKeyHelper.encrypt(updateSuk.getContactlessUmd()));
                }
                if (updateSuk.getContactlessMd() != null) {
                    statement.bindBlob(4, mDatabaseKeyHelper.encrypt(updateSuk.getContactlessMd()));
                }
                if (updateSuk.getRemoteUmd() != null) {
                    statement.bindBlob(5, mDatabaseKeyHelper.encrypt(updateSuk.getRemoteUmd()));
                }
                if (updateSuk.getRemoteMd() != null) {
                    statement.bindBlob(6, mDatabaseKeyHelper.encrypt(updateSuk.getRemoteMd()));
                }
                statement.bindBlob(7, updateSuk.getIdn());
                statement.bindBlob(8, updateSuk.getAtc());
                statement.bindString(9, updateSuk.getHash());
                statement.bindString(10, updateSuk.getCardId());
                long insert = statement.executeInsert();
                // Clears the bound values before the statement closes; the next row compiles a new
                // statement anyway.
                statement.clearBindings();
                if (insert == -1) {
                    throw new LdeUncheckedException("Unable to update database");
                }
            } catch (GeneralSecurityException | InvalidInput e) {
                throw new LdeUncheckedException("Unable to update database");
            }
        }
    }

    @Override
    public void upgrade(SQLiteDatabase db, Context context, DatabaseCrypto databaseCrypto) {
        // A new helper is built on every call from this call's context and crypto before any table
        // is touched.
        mDatabaseKeyHelper = new DatabaseKeyHelper(context, mDatabaseUpgradeHelper, databaseCrypto);
        // A failure thrown while processing one table stops the later tables from being processed.
        reEncryptMobileKeys(db);
        reEncryptCardProfiles(db);
        reEncryptSuks(db);
    }
}
