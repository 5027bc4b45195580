/*
 * Renames the environment_container table to environment_data_container inside a database
 * transaction as this version's upgrade step; the constructor ignores its argument.
 */
package com.sylatix.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sylatix.mpsdk.componentinterface.crypto.DatabaseCrypto;
import com.sylatix.mpsdk.componentinterface.database.DatabaseUpgradeHelper;
import com.sylatix.mpsdk.utils.log.LogUtils;

public class DatabaseUpgradeForTwoThreeOne implements DatabaseUpgrade {

    private final LogUtils mLogUtils = LogUtils.getInstance("DATABASE UPGRADE");

    public DatabaseUpgradeForTwoThreeOne(DatabaseUpgradeHelper databaseSchema) {
    }

    // Modification of Environment data table
    private void RenameEnvironmentDataTable(SQLiteDatabase db) {
        mLogUtils.beginLog("RenameEnvironmentDataTable");
        db.beginTransaction();
        try {
            db.execSQL("ALTER TABLE environment_container RENAME TO environment_data_container;");
            // Marking success before endTransaction commits the rename. If execSQL throws, the
            // finally block ends the transaction unmarked and the rename is rolled back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // The end log is written whether or not the rename succeeded.
            mLogUtils.endLog("RenameEnvironmentDataTable");
        }
    }

    @Override
    public void upgrade(SQLiteDatabase db, Context context, DatabaseCrypto databaseCrypto) {

        this.RenameEnvironmentDataTable(db);

    }
}
