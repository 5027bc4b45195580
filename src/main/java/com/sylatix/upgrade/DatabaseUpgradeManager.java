package com.sylatix.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sylatix.mpsdk.componentinterface.crypto.DatabaseCrypto;
import com.sylatix.mpsdk.componentinterface.database.DatabaseUpgradeHelper;
import com.sylatix.mpsdk.utils.log.LogUtils;
import com.sylatix.upgrade.utils.database.UpgradeCase;

/**
 * Class is used to route the upgrade of the database scripts depending upon the version of the current database.
 */
public class DatabaseUpgradeManager {
    private final LogUtils mLogUtils = LogUtils.getInstance("DATABASE UPGRADE");
    private SQLiteDatabase db;
    private Context mContext;
    private DatabaseCrypto mDatabaseCrypto;
    private DatabaseUpgradeHelper mDatabaseUpgradeHelper;

    /**
     * The method is used to initialize the class members.
     *
     * @param db            : database object.
     * @param context       : current context of the application.
     * @param databaseCrypto: database crypto instance.
     */
    public void initialize(SQLiteDatabase db, Context context, DatabaseCrypto databaseCrypto, DatabaseUpgradeHelper databaseUpgradeHelper) {
        this.db = db;
        this.mContext = context;
        this.mDatabaseCrypto = databaseCrypto;
        this.mDatabaseUpgradeHelper = databaseUpgradeHelper;
    }

    /**
     * The method is used to start the upgrade process of the database.
     *
     * @param oldVersion : version of current database.
     * @param newVersion : version of database to be upgraded.
     */
    public void startUpgradeProcess(int oldVersion, int newVersion) {
        // initialize must be called first. Otherwise the helper, database, context and crypto
        // passed on here are null.
        DatabaseUpgradeFactory databaseUpgradeFactory = new DatabaseUpgradeFactory(mDatabaseUpgradeHelper);
        // The version sets tested here do not overlap, so at most one path runs. Every path ends
        // with the 2.2 step, except the 2.2/2.3.0 path, which runs only the 2.3.1 rename.
        if (isAllUpgradeChangesVersion(oldVersion)) {
            mLogUtils.infoLog("Upgrade from all versions");

            // The IMEI-to-Android-ID step runs only for versions 2 and 65541, before the
            // transaction log chain.
            DatabaseUpgrade databaseUpgradeForImeiToAndroid = databaseUpgradeFactory.getDatabaseUpgrade(UpgradeCase.UPGRADE_IMEI_TO_ANDROID_ID);
            databaseUpgradeForImeiToAndroid.upgrade(db, mContext, mDatabaseCrypto);

            this.executeUpgradeScriptsFromTransactionLog(databaseUpgradeFactory, this.db);

        } else if (isValidTransactionLogAndSeparateModuleVersion(oldVersion)) {
            mLogUtils.infoLog("Upgrade from TransactionLogAndSeparateModuleVersion");
            this.executeUpgradeScriptsFromTransactionLog(databaseUpgradeFactory, this.db);
        } else if (isValidOneZeroSeries(oldVersion)) {
            mLogUtils.infoLog("Upgrade from OneZeroSeries");

            DatabaseUpgrade databaseUpgradeForOneZeroSeries = databaseUpgradeFactory.getDatabaseUpgrade(UpgradeCase.UPGRADE_SEPARATE_MODULE_FOR_ONE_ZERO_SERIES);
            databaseUpgradeForOneZeroSeries.upgrade(db, mContext, mDatabaseCrypto);

            this.executeUpgradeScriptsForTwoZero(databaseUpgradeFactory, this.db);
            this.executeUpgradeScriptsForTwoTwoZero(databaseUpgradeFactory, this.db);

        } else if (isValidOneOneSeries(oldVersion) || isValidOneTwoSeries(oldVersion)) {
            mLogUtils.infoLog("Upgrade from OneOneSeries or OneTwoSeries");

            DatabaseUpgrade databaseUpgradeForOneOneSeries = databaseUpgradeFactory.getDatabaseUpgrade(UpgradeCase.UPGRADE_SEPARATE_MODULE_FOR_ONE_ONE_SERIES);
            databaseUpgradeForOneOneSeries.upgrade(db, mContext, mDatabaseCrypto);


            this.executeUpgradeScriptsForTwoZero(databaseUpgradeFactory, this.db);
            this.executeUpgradeScriptsForTwoTwoZero(databaseUpgradeFactory, this.db);

        } else if (isAfterOneThreeSeries(oldVersion)) {
            mLogUtils.infoLog("Upgrade from OneThreeSeries");
            this.executeUpgradeScriptsForTwoZero(databaseUpgradeFactory, this.db);
            this.executeUpgradeScriptsForTwoTwoZero(databaseUpgradeFactory, this.db);
        } else if (isAfterTwoZeroSeries(oldVersion)) {
            mLogUtils.infoLog("Upgrade from OneTwoSeries");
            this.executeUpgradeScriptsForTwoTwoZero(databaseUpgradeFactory, this.db);
        } else if (isAfterTwoTwoZeroOrTwoThreeZero(oldVersion)) {
            mLogUtils.infoLog("Upgrade from TwoTwoZeroOrTwoThreeOne");
            this.executeUpgradeScriptsForTwoThreeOne(databaseUpgradeFactory, this.db);
        } else {
            mLogUtils.debugLog(String.format("No upgrade needed from %s version to %s", oldVersion, newVersion));
        }
    }

    /***
     * Condition to check if version is 2 OR version is 65541 (all upgrade changes needed)
     */
    private boolean isAllUpgradeChangesVersion(int oldVersion) {
        return oldVersion == 2 || oldVersion == 65541;
    }

    /***
     * Condition to check if version of 1.0 series
     */
    private boolean isValidOneZeroSeries(int oldVersion) {
        // Every value below 65792 counts as 1.0, including 0 and negatives, except the four
        // versions handled by the earlier branches.
        return oldVersion != 2 && oldVersion != 65541 && oldVersion != 3 && oldVersion != 65542 && oldVersion < 65792;
    }

    /***
     * Condition to check if version is of 1.1 series
     */
    private boolean isValidOneOneSeries(int oldVersion) {
        // Version numbers read as major<<16 | minor<<8 | patch, matching the series names here.
        // For example, 65792 is 0x010100 (1.1.0) and 66048 is 0x010200 (1.2.0).
        return oldVersion >= 65792 && oldVersion < 66048;
    }

    private boolean isValidOneTwoSeries(int oldVersion) {
        return oldVersion >= 66048 && oldVersion < 66304;
    }

    /***
     * Condition to check if version is 1.3 or later, before 2.0
     */
    private boolean isAfterOneThreeSeries(int oldVersion) {
        // The range runs from 66304 (0x010300, 1.3.0) up to, but not including, 131072 (0x020000,
        // 2.0.0).
        return oldVersion >= 66304 && oldVersion < 131072;
    }

    /***
     * Condition to check if version is of 2.0 series
     */
    private boolean isAfterTwoZeroSeries(int oldVersion) {
        return oldVersion >= 131072 && oldVersion < 131328;
    }

    /***
     * Condition to check if version is 2.2 with tamper detection OR version is 2.3.0
     */
    private boolean isAfterTwoTwoZeroOrTwoThreeZero(int oldVersion) {
        // 131584 is 0x020200 (2.2.0). 131840 is 0x020300, so only 2.3.0 itself matches, not later
        // 2.3 patches.
        return (oldVersion >= 131584 && oldVersion < 131840) || (oldVersion == 131840);
    }

    /***
     * Condition to check if version is 3 OR version is 65542 (Transaction log and separate module)
     */
    private boolean isValidTransactionLogAndSeparateModuleVersion(int oldVersion) {
        return oldVersion == 3 || oldVersion == 65542;
    }

    //region : Database upgrade scripts for various versions
    private void executeUpgradeScriptsFromTransactionLog(DatabaseUpgradeFactory databaseUpgradeFactory, SQLiteDatabase db) {
        // The transaction log rebuild runs first, then the 1.0 separate-module step, then the same
        // 2.0 and 2.2 steps used by the other paths.
        DatabaseUpgrade databaseUpgradeForTransactionLog = databaseUpgradeFactory.getDatabaseUpgrade(UpgradeCase.UPGRADE_TRANSACTION_LOG);
        databaseUpgradeForTransactionLog.upgrade(db, mContext, mDatabaseCrypto);

        DatabaseUpgrade databaseUpgradeForOneZeroSeries = databaseUpgradeFactory.getDatabaseUpgrade(UpgradeCase.UPGRADE_SEPARATE_MODULE_FOR_ONE_ZERO_SERIES);
        databaseUpgradeForOneZeroSeries.upgrade(db, mContext, mDatabaseCrypto);

        // Upgrade to the 2.0 structure
        this.executeUpgradeScriptsForTwoZero(databaseUpgradeFactory, db);

        // Upgrade to 2.2 with tamper detection
        this.executeUpgradeScriptsForTwoTwoZero(databaseUpgradeFactory, db);
    }

    private void executeUpgradeScriptsForTwoZero(DatabaseUpgradeFactory databaseUpgradeFactory, SQLiteDatabase db) {
        DatabaseUpgrade databaseUpgradeForTwoZero = databaseUpgradeFactory.getDatabaseUpgrade(UpgradeCase.UPGRADE_TWO_ZERO_STRUCTURE);
        databaseUpgradeForTwoZero.upgrade(db, mContext, mDatabaseCrypto);
    }

    private void executeUpgradeScriptsForTwoTwoZero(DatabaseUpgradeFactory databaseUpgradeFactory, SQLiteDatabase db) {
        DatabaseUpgrade databaseUpgradeForTwoTwoZero = databaseUpgradeFactory.getDatabaseUpgrade(UpgradeCase.UPGRADE_TWO_TWO_WITH_TAMPER_DETECTION);
        databaseUpgradeForTwoTwoZero.upgrade(db, mContext, mDatabaseCrypto);
    }

    private void executeUpgradeScriptsForTwoThreeOne(DatabaseUpgradeFactory databaseUpgradeFactory, SQLiteDatabase db) {
        DatabaseUpgrade databaseUpgradeForTwoThreeOne = databaseUpgradeFactory.getDatabaseUpgrade(UpgradeCase.UPGRADE_TWO_THREE_ONE);
        databaseUpgradeForTwoThreeOne.upgrade(db, mContext, mDatabaseCrypto);
    }
    //endregion
}
