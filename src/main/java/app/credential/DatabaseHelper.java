/*
 * Opens the SDK's single SQLite file through SQLiteOpenHelper. onCreate builds the six tables used
 * by the table classes, and onUpgrade hands version changes to DatabaseUpgradeManager. The config
 * field supplies the log, context, database crypto and upgrade helper, and it must be set before
 * the first getReadableDatabase or getWritableDatabase call that creates or upgrades the file.
 * Otherwise onCreate throws a NullPointerException when it locks on it.
 */
package app.credential;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.database.AndroidBasicMcbpDatabase;

import com.sylatix.mpsdk.utils.log.LogUtils;
import com.sylatix.upgrade.DatabaseUpgradeManager;

// SQLiteOpenHelper creates and upgrades a SDK database if necessary.
// onCreate - creates all tables required by SDK
// onUpgrade - upgrades an existing database from the old to the new version using DatabaseUpgradeManager
public final class DatabaseHelper extends SQLiteOpenHelper {
    public static DatabaseHelper instance = null;
    public AndroidBasicMcbpDatabase config;

    public DatabaseHelper(Context context) {
        // SQLiteOpenHelper compares this version with the one stored in the file. It calls
        // onUpgrade when the stored version is lower, and onCreate when the file is new.
        super(context, "MCBP.db", null, 196608);
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        AndroidBasicMcbpDatabase config = this.config;

        // The tables are created under the config object's lock. The shown tables' primary keys
        // mean one row per card in the wallet and profile tables, per card and atc in the
        // credentials table, and per keyset and key type in the keys table.
        synchronized (config) {
            config.log.beginLog("onCreate");
            sQLiteDatabase.execSQL("CREATE TABLE wallet_data_container (card_id TEXT PRIMARY KEY NOT NULL, wallet_data_version TEXT NOT NULL, wallet_data BLOB NOT NULL, checksum BLOB); ");
            sQLiteDatabase.execSQL("CREATE TABLE environment_data_container (remote_url BLOB, checksum BLOB); ");
            sQLiteDatabase.execSQL("CREATE TABLE card_profiles_lists (card_id TEXT PRIMARY KEY NOT NULL, card_state INTEGER NOT NULL, profile_data BLOB NOT NULL, profile_data_version TEXT NOT NULL, checksum BLOB); ");
            sQLiteDatabase.execSQL("CREATE TABLE transaction_credentials_list (card_id TEXT NOT NULL, credential_id TEXT NOT NULL, credential_status INTEGER NOT NULL, atc INTEGER, time_stamp TEXT NOT NULL, credential BLOB NOT NULL, credential_data_version TEXT, checksum BLOB, PRIMARY KEY (card_id,atc)); ");
            sQLiteDatabase.execSQL("CREATE TABLE transaction_logs (transaction_log_id INTEGER PRIMARY KEY AUTOINCREMENT, time_stamp INTEGER NOT NULL, transaction_id TEXT, card_id TEXT NOT NULL, log_version TEXT NOT NULL, checksum BLOB, transaction_data BLOB NOT NULL );");
            sQLiteDatabase.execSQL("CREATE TABLE mobile_keys (mobile_keyset_id TEXT, mobile_key_type TEXT NOT NULL, mobile_key_value BLOB NOT NULL, checksum BLOB, PRIMARY KEY (mobile_keyset_id,mobile_key_type)); ");
            config.log.endLog("onCreate");
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        AndroidBasicMcbpDatabase config = this.config;

        LogUtils logUtils = config.log;
        logUtils.beginLog("onUpdate", new Object[0]);

        // With no upgrade helper the existing tables are left as they are. SQLiteOpenHelper still
        // records the new version once this method returns, so the upgrade is not attempted again.
        if (config.upgradeHelper == null) {
            logUtils.debugLog("SDK is not configured to support database upgrade");
        } else {
            // A fresh manager is made for each upgrade. It is initialized with the open database
            // and config before startUpgradeProcess receives the old and new versions.
            DatabaseUpgradeManager databaseUpgradeManager = new DatabaseUpgradeManager();
            databaseUpgradeManager.initialize(sQLiteDatabase, config.context, config.databaseCrypto, config.upgradeHelper);
            databaseUpgradeManager.startUpgradeProcess(i, i2);
            logUtils.endLog("onUpdate");
        }
    }
}
