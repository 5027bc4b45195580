/*
 * Maps each UpgradeCase to a new DatabaseUpgrade step, handing the shared DatabaseUpgradeHelper to
 * every step except the transaction-log one. Each call builds a fresh instance.
 */
package com.sylatix.upgrade;

import com.sylatix.mpsdk.componentinterface.database.DatabaseUpgradeHelper;
import com.sylatix.upgrade.utils.database.SdkSeries;
import com.sylatix.upgrade.utils.database.UpgradeCase;

/** Builds the upgrade step for each case, all with the same helper. */
public class DatabaseUpgradeFactory {

    private final DatabaseUpgradeHelper mDatabaseUpgradeHelper;

    public DatabaseUpgradeFactory(DatabaseUpgradeHelper databaseUpgradeHelper) {
        mDatabaseUpgradeHelper = databaseUpgradeHelper;
    }

    public DatabaseUpgrade getDatabaseUpgrade(UpgradeCase upgradeCase) {
        // A null upgradeCase makes this enum switch throw NullPointerException.
        switch (upgradeCase) {
            case UPGRADE_IMEI_TO_ANDROID_ID:
                return new DatabaseUpgradeForImeiToAndroidId(mDatabaseUpgradeHelper);
            case UPGRADE_TRANSACTION_LOG:
                return new DatabaseUpgradeForTransactionLog();
            // Both separate-module cases use one class, told apart only by the SdkSeries passed
            // in.
            case UPGRADE_SEPARATE_MODULE_FOR_ONE_ZERO_SERIES:
                return new DatabaseUpgradeForSeparateProfileModule(SdkSeries.ONE_ZERO_SERIES, mDatabaseUpgradeHelper);
            case UPGRADE_SEPARATE_MODULE_FOR_ONE_ONE_SERIES:
                return new DatabaseUpgradeForSeparateProfileModule(SdkSeries.ONE_ONE_SERIES, mDatabaseUpgradeHelper);
            case UPGRADE_TWO_ZERO_STRUCTURE:
                return new DatabaseUpgradeForTwoZero(mDatabaseUpgradeHelper);
            case UPGRADE_TWO_TWO_WITH_TAMPER_DETECTION:
                return new DatabaseUpgradeForTamperDetection(mDatabaseUpgradeHelper);
            // UPGRADE_TWO_THREE_ONE and any case not listed above both get the TwoThreeOne step.
            case UPGRADE_TWO_THREE_ONE:
            default:
                return new DatabaseUpgradeForTwoThreeOne(mDatabaseUpgradeHelper);
        }
    }
}
