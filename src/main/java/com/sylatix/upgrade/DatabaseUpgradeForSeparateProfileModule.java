/*
 * Converts every stored card profile to the separate-module profile format. upgrade builds a
 * DatabaseKeyHelper, then each card_profiles_list row has card_data decrypted with getDatabaseKey
 * and converted according to the SdkSeries given at construction. ONE_ZERO_SERIES data goes
 * through DigitizedCardProfile.valueOf and DomainProfileBuilderFromOneZeroSixA, and ONE_ONE_SERIES
 * data through the mpsdk SdkCoreDigitizedCardProfileImpl and DomainProfileBuilderFromOneOneZero.
 * Both paths serialize through the upgrade package's SdkCoreDigitizedCardProfileImpl. Once all
 * rows are converted, the table is cleared and rewritten with the new profiles re-encrypted, and
 * card_id and the state columns are copied unchanged.
 */
package com.sylatix.upgrade;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sylatix.mpsdk.card.profile.SdkCoreDigitizedCardProfileImpl;
import com.sylatix.mpsdk.componentinterface.crypto.DatabaseCrypto;
import com.sylatix.mpsdk.componentinterface.database.DatabaseUpgradeHelper;
import com.sylatix.mpsdk.componentinterface.database.exception.InvalidInput;
import com.sylatix.mpsdk.componentinterface.database.exception.LdeUncheckedException;
import com.sylatix.upgrade.builder.DomainProfileBuilderFromOneOneZero;
import com.sylatix.upgrade.builder.DomainProfileBuilderFromOneZeroSixA;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.DigitizedCardProfile;
import com.sylatix.upgrade.models.V105CardProfileData;
import com.sylatix.upgrade.utils.database.SdkSeries;

import java.security.GeneralSecurityException;

public class DatabaseUpgradeForSeparateProfileModule implements DatabaseUpgrade {

    private final DatabaseUpgradeHelper mDatabaseUpgradeHelper;

    /**
     * Fixed for the instance; it picks the conversion path applied to every profile row.
     */
    private SdkSeries mSdkSeries;

    private DatabaseKeyHelper mDatabaseKeyHelper;

    public DatabaseUpgradeForSeparateProfileModule(SdkSeries mSdkSeries, DatabaseUpgradeHelper databaseUpgradeHelper) {
        this.mSdkSeries = mSdkSeries;
        mDatabaseUpgradeHelper = databaseUpgradeHelper;
    }

    /**
     * Parses the old bytes into the mpsdk core profile, maps that into the upgrade package's
     * DigitizedCardProfile, and returns the serialized content of the wrapping core profile.
     */
    private byte[] convertOneOneProfileToSeparateModuleStructure(final byte[] oldData) {
        final DigitizedCardProfile separateProfileObject = DomainProfileBuilderFromOneOneZero.build(SdkCoreDigitizedCardProfileImpl.build(oldData));
        final com.sylatix.upgrade.card.profile.SdkCoreDigitizedCardProfileImpl sdkCoreProfile = new com.sylatix.upgrade.card.profile.SdkCoreDigitizedCardProfileImpl(separateProfileObject);
        return sdkCoreProfile.getContent();
    }

    /**
     * Parses the old bytes with the upgrade package's DigitizedCardProfile.valueOf, maps the
     * result with the ONE_ZERO_SERIES builder, and returns the serialized content.
     */
    private byte[] convertOneZeroProfileToSeparateModuleStructure(final byte[] oldData) {
        final com.sylatix.upgrade.profile.DigitizedCardProfile oldProfile = com.sylatix.upgrade.profile.DigitizedCardProfile.valueOf(oldData);
        final DigitizedCardProfile separateProfileObject = DomainProfileBuilderFromOneZeroSixA.build(oldProfile);
        final com.sylatix.upgrade.card.profile.SdkCoreDigitizedCardProfileImpl sdkCoreProfile = new com.sylatix.upgrade.card.profile.SdkCoreDigitizedCardProfileImpl(separateProfileObject);
        return sdkCoreProfile.getContent();
    }

    private void executeOneZeroSixAToLatestChangeScript(SQLiteDatabase db) {
        Cursor c = db.rawQuery("SELECT card_id , card_data , card_state , card_pin_state FROM card_profiles_list", null);
        // Each row that converts fills the next slot and a decryption failure throws, so a
        // completed loop leaves no slot empty.
        final V105CardProfileData[] cardProfiles = new V105CardProfileData[c.getCount()];
        if (!c.moveToFirst()) {
            c.close();
            return;
        }
        int index = 0;
        do {
            try {
                final String cardId = c.getString(c.getColumnIndex("card_id"));

                final byte[] dataCardProfile;
                // Decryption here uses getDatabaseKey, not the IMEI-based key that the other
                // upgrade uses.
                dataCardProfile = mDatabaseKeyHelper.decryptAes(c.getBlob(c.getColumnIndex("card_data")),
                        mDatabaseKeyHelper.getDatabaseKey());
                byte[] newDigitizedCardProfile;
                final long profileState = c.getLong(c.getColumnIndex("card_state"));
                final long pinState = c.getLong(c.getColumnIndex("card_pin_state"));
                switch (mSdkSeries) {
                    case ONE_ZERO_SERIES:
                        newDigitizedCardProfile = convertOneZeroProfileToSeparateModuleStructure(dataCardProfile);
                        break;
                    case ONE_ONE_SERIES:
                        newDigitizedCardProfile = convertOneOneProfileToSeparateModuleStructure(dataCardProfile);
                        break;
                    default:
                        newDigitizedCardProfile = null;
                        break;
                }
                cardProfiles[index] = new V105CardProfileData(cardId, newDigitizedCardProfile, profileState, pinState);
                index++;
            } catch (GeneralSecurityException | InvalidInput e) {
                c.close();
                throw new LdeUncheckedException("Unable to read the card profile");
            }
        } while (c.moveToNext());
        c.close();
        // The delete waits until every row has been read and converted, so any exception thrown
        // while reading or converting leaves the original rows in place.
        db.delete("card_profiles_list", null, null);
        updateCardProfile(db, cardProfiles);
    }

    /**
     * Inserts each converted profile with card_data re-encrypted through encrypt. Rows are
     * inserted rather than replaced, so the table must already be empty.
     */
    private void updateCardProfile(SQLiteDatabase db, V105CardProfileData[] cardProfiles) {
        for (V105CardProfileData updateCardProfile : cardProfiles) {
            try {
                SQLiteStatement statement = db.compileStatement("INSERT INTO card_profiles_list ( card_id , card_data , card_state , card_pin_state )  VALUES (?,?,?,?);");
                statement.bindString(1, updateCardProfile.getCardId());
                statement.bindBlob(2, mDatabaseKeyHelper.encrypt(updateCardProfile.getCardValue()));
                statement.bindLong(3, updateCardProfile.getProfileState());
                statement.bindLong(4, updateCardProfile.getPinState());
                // executeInsert returns the new row id, or -1 when the insert failed.
                long inserted = statement.executeInsert();
                statement.clearBindings();
                statement.close();
                // Only the returned row id is needed, so the statement can be closed before the
                // check runs.
                if (inserted == -1) {
                    throw new LdeUncheckedException("Unable to update the database");
                }
            } catch (GeneralSecurityException | InvalidInput e) {
                throw new LdeUncheckedException("Unable to update the database");
            }
        }
    }

    @Override
    public void upgrade(SQLiteDatabase db, Context context, DatabaseCrypto databaseCrypto) {
        // Assigned before the conversion runs because decryption and re-encryption both go through
        // this helper.
        mDatabaseKeyHelper = new DatabaseKeyHelper(context, mDatabaseUpgradeHelper, databaseCrypto);
        executeOneZeroSixAToLatestChangeScript(db);
    }
}
