/*
 * Implements a Room database at schema version 1 with two tables: kyc_info, with one row per
 * integer id, and kyc_limits, with one row per currency string. createOpenHelper gives the SQLite
 * helper a RoomOpenHelper whose delegate creates, drops, validates and opens those tables, and
 * Room runs these callbacks when the file is created, upgraded or opened.
 * createInvalidationTracker watches the same two table names. kycDao hands out one lazily built
 * KycDao that every caller shares.
 */
package com.galnobex.app.db.room;

import androidx.appcompat.app.w_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.kyc2.KycDao;
import app.kyc2.KycLocalDataSource;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import util.DbUtil;

@SuppressWarnings("unchecked")
public final class KycRoomDb_Impl extends KycRoomDb {
  /**
   * Holds the single KycDao built by kycDao; volatile makes the read outside the lock see a fully
   * built object.
   */
  public volatile KycDao _kycDao;

  /**
   * Room calls this to get the helper that opens the database file. The RoomOpenHelper built first
   * carries the schema logic, and the SQLite helper built at the end receives it as its callback.
   */
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // If a table definition changes, the version passed here, the CREATE statements,
    // onValidateSchema and both hashes below must all change together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Types, NOT NULL flags and primary keys here must match onValidateSchema exactly, or
        // validation reports a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `kyc_info` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `verificationLocked` INTEGER NOT NULL, `verificationAvailable` INTEGER NOT NULL, `pepEnabled` INTEGER NOT NULL, `reason` TEXT, `verificationNearExpiration` INTEGER NOT NULL, `verificationExpirationDate` INTEGER, `id_status` TEXT, `id_expirationDate` INTEGER, `id_nearExpirationDate` INTEGER, `names` TEXT, `birthday` INTEGER, PRIMARY KEY(`id`))");
        // kyc_limits has one row per currency, which is its primary key, and all seven of its
        // columns are TEXT NOT NULL; that is why onValidateSchema passes true for each of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `kyc_limits` (`currency` TEXT NOT NULL, `originOfFundsRequired` TEXT NOT NULL, `cash_out_to_iban_limitmin` TEXT NOT NULL, `cash_out_to_iban_limitmax` TEXT NOT NULL, `p2p_limitfloorLimit` TEXT NOT NULL, `p2p_limitnoCVMRequiredLimit` TEXT NOT NULL, `contactless_limitnoCVMRequiredLimit` TEXT NOT NULL, PRIMARY KEY(`currency`))");
        // The hash stored in row 42 equals the first hash passed to RoomOpenHelper below, and
        // the two must stay identical.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a0cbc02a1c82f9a113e787038c0fdbbf')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped and room_master_table stays; IF EXISTS stops a
        // missing table from raising an error.
        _db.execSQL("DROP TABLE IF EXISTS `kyc_info`");
        _db.execSQL("DROP TABLE IF EXISTS `kyc_limits`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before internalInitInvalidationTracker runs and before any
        // callback's onOpen receives it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room calls this before running migrations on an upgrade. Its work is left to
        // DbUtil.prepareMigration, and the matching onPostMigrate above does nothing.
        DbUtil.prepareMigration(_db);
      }

      // Compares the expected tables with what TableInfo.read finds. The first mismatch returns
      // false with an Expected/Found message naming the entity class.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 13 matches the thirteen columns in the kyc_info CREATE statement; twelve of
        // them are put directly below.
        final HashMap<String, TableInfo.Column> _columnsKycInfo = new HashMap<String, TableInfo.Column>(13);
        // In each Column, the fourth argument is 1 only for the primary key. The third is true
        // exactly where CREATE TABLE says NOT NULL.
        _columnsKycInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsKycInfo.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsKycInfo.put("verificationLocked", new TableInfo.Column("verificationLocked", "INTEGER", true, 0, null, 1));
        _columnsKycInfo.put("verificationAvailable", new TableInfo.Column("verificationAvailable", "INTEGER", true, 0, null, 1));
        _columnsKycInfo.put("pepEnabled", new TableInfo.Column("pepEnabled", "INTEGER", true, 0, null, 1));
        _columnsKycInfo.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, 1));
        _columnsKycInfo.put("verificationNearExpiration", new TableInfo.Column("verificationNearExpiration", "INTEGER", true, 0, null, 1));
        _columnsKycInfo.put("verificationExpirationDate", new TableInfo.Column("verificationExpirationDate", "INTEGER", false, 0, null, 1));
        _columnsKycInfo.put("id_status", new TableInfo.Column("id_status", "TEXT", false, 0, null, 1));
        _columnsKycInfo.put("id_expirationDate", new TableInfo.Column("id_expirationDate", "INTEGER", false, 0, null, 1));
        _columnsKycInfo.put("id_nearExpirationDate", new TableInfo.Column("id_nearExpirationDate", "INTEGER", false, 0, null, 1));
        _columnsKycInfo.put("names", new TableInfo.Column("names", "TEXT", false, 0, null, 1));
        // The thirteenth column, birthday, is passed to w_2.c together with the map, and the
        // HashSet it returns becomes the foreign-key set of the expected kyc_info description.
        final HashSet _foreignKeysKycInfo = w_2.c(_columnsKycInfo, "birthday", new TableInfo.Column("birthday", "INTEGER", false, 0, null, 1), 0);
        // kyc_info declares no indexes, so the expected index set is empty.
        final HashSet _indicesKycInfo = new HashSet<>(0);
        final TableInfo _infoKycInfo = new TableInfo("kyc_info", _columnsKycInfo, _foreignKeysKycInfo, _indicesKycInfo);
        // TableInfo.read describes the table as it exists in the opened file, and equals compares
        // that with the expected description built above.
        final TableInfo _existingKycInfo = TableInfo.read(_db, "kyc_info");
        if (!_infoKycInfo.equals(_existingKycInfo)) {
          return new RoomOpenHelper.ValidationResult(false,
                  "kyc_info(com.galnobex.kyc_db.KYCInfoEntity).\n Expected:\n" + _infoKycInfo
                  + "\n Found:\n" + _existingKycInfo);
        }
        // Reached only when kyc_info matched. Capacity 7 matches the seven kyc_limits columns: six
        // are put directly, and contactless_limitnoCVMRequiredLimit is passed to w_2.c at the end.
        final HashMap<String, TableInfo.Column> _columnsKycLimits = new HashMap<String, TableInfo.Column>(7);
        _columnsKycLimits.put("currency", new TableInfo.Column("currency", "TEXT", true, 1, null, 1));
        _columnsKycLimits.put("originOfFundsRequired", new TableInfo.Column("originOfFundsRequired", "TEXT", true, 0, null, 1));
        _columnsKycLimits.put("cash_out_to_iban_limitmin", new TableInfo.Column("cash_out_to_iban_limitmin", "TEXT", true, 0, null, 1));
        _columnsKycLimits.put("cash_out_to_iban_limitmax", new TableInfo.Column("cash_out_to_iban_limitmax", "TEXT", true, 0, null, 1));
        _columnsKycLimits.put("p2p_limitfloorLimit", new TableInfo.Column("p2p_limitfloorLimit", "TEXT", true, 0, null, 1));
        _columnsKycLimits.put("p2p_limitnoCVMRequiredLimit", new TableInfo.Column("p2p_limitnoCVMRequiredLimit", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysKycLimits = w_2.c(_columnsKycLimits, "contactless_limitnoCVMRequiredLimit", new TableInfo.Column("contactless_limitnoCVMRequiredLimit", "TEXT", true, 0, null, 1), 0);
        final HashSet _indicesKycLimits = new HashSet<>(0);
        final TableInfo _infoKycLimits = new TableInfo("kyc_limits", _columnsKycLimits, _foreignKeysKycLimits, _indicesKycLimits);
        final TableInfo _existingKycLimits = TableInfo.read(_db, "kyc_limits");
        if (!_infoKycLimits.equals(_existingKycLimits)) {
          return new RoomOpenHelper.ValidationResult(false,
                  "kyc_limits(com.galnobex.kyc_db.KYCLimitEntity).\n Expected:\n" + _infoKycLimits
                  + "\n Found:\n" + _existingKycLimits);
        }
        // Both tables matched, so validation succeeds with no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a0cbc02a1c82f9a113e787038c0fdbbf", "406b5fd721685c1df83cddf1f5f2c5bf");
    // The helper factory from the configuration builds the actual SQLite helper from the context,
    // the file name and the callback above; under the SupportSQLiteOpenHelper contract, a null
    // name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfig.name(config.name);
    _sqliteConfig.callback(_openCallback);
    return config.sqliteOpenHelperFactory.create(_sqliteConfig.build());
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps are empty. The trailing names must
    // match the CREATE statements, because change notifications are keyed by these table names.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "kyc_info","kyc_limits");
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations exist, so this list is empty, and the required spec set below is
    // empty to match.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // KycLocalDataSource, the type that kycDao returns, is listed with an empty list because it
    // needs no type converters.
    _typeConvertersMap.put(KycLocalDataSource.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final KycLocalDataSource kycDao() {
    // The first check skips the lock once the DAO exists. The second check runs while holding the
    // lock on this database and stops two threads that both saw null from each building a KycDao.
    // For example, two simultaneous first calls yield one KycDao, returned to both.
    if (_kycDao != null) {
      return _kycDao;
    } else {
      synchronized(this) {
        if(_kycDao == null) {
          _kycDao = new KycDao(this);
        }
        return _kycDao;
      }
    }
  }
}
