package com.galnobex.app.db.room;

import androidx.appcompat.app.w_2;

import com.sylatix.mpsdk.implementation.SdkHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.kyc2.KycDao;
import app.kyc2.KycLocalDataSource;
import migration.SchemaMigration;
import room.DatabaseConfig;
import room.SchemaOpenCallback;
import room.TableTracker;
import schema.TableSchema;
import sqlite.DbOpenHelper;
import sqlitedb.SqlDatabase;
import util.DbUtil;

/**
 * Opens the KYC database at schema version 1 with tables kyc_info and kyc_limits. It checks the
 * on-disk schema against the expected one and creates KycDao lazily.
 */
@SuppressWarnings("unchecked")
public final class KycRoomDb_Impl extends KycRoomDb {
  /**
   * volatile so that the unsynchronized read in kycDao() sees a fully constructed instance.
   */
  public volatile KycDao _kycDao;

  @Override
  public final DbOpenHelper createOpenHelper(DatabaseConfig config) {
    // If a table definition changes, the version passed here, the CREATE statements,
    // validateSchema and both hashes below must all change together.
    final SchemaOpenCallback _openCallback = new SchemaOpenCallback(config, new SchemaOpenCallback.Delegate(1) {
      @Override
      public void createTables(SqlDatabase _db) {
        // Types, NOT NULL flags and primary keys here must match validateSchema exactly, or
        // validation reports a mismatch.
        _db.execSql("CREATE TABLE IF NOT EXISTS `kyc_info` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `verificationLocked` INTEGER NOT NULL, `verificationAvailable` INTEGER NOT NULL, `pepEnabled` INTEGER NOT NULL, `reason` TEXT, `verificationNearExpiration` INTEGER NOT NULL, `verificationExpirationDate` INTEGER, `id_status` TEXT, `id_expirationDate` INTEGER, `id_nearExpirationDate` INTEGER, `names` TEXT, `birthday` INTEGER, PRIMARY KEY(`id`))");
        _db.execSql("CREATE TABLE IF NOT EXISTS `kyc_limits` (`currency` TEXT NOT NULL, `originOfFundsRequired` TEXT NOT NULL, `cash_out_to_iban_limitmin` TEXT NOT NULL, `cash_out_to_iban_limitmax` TEXT NOT NULL, `p2p_limitfloorLimit` TEXT NOT NULL, `p2p_limitnoCVMRequiredLimit` TEXT NOT NULL, `contactless_limitnoCVMRequiredLimit` TEXT NOT NULL, PRIMARY KEY(`currency`))");
        // The hash stored in row 42 equals the first hash passed to SchemaOpenCallback below, and
        // the two must stay identical.
        _db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row with id 42, even if this runs more than once.
        _db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a0cbc02a1c82f9a113e787038c0fdbbf')");
      }

      @Override
      public void dropTables(SqlDatabase _db) {
        // Only the entity tables are dropped. room_master_table stays in place.
        _db.execSql("DROP TABLE IF EXISTS `kyc_info`");
        _db.execSql("DROP TABLE IF EXISTS `kyc_limits`");
        // Each entry only gets getClass(), which throws on a null entry. No callback method runs
        // on drop or create.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreated(SqlDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpened(SqlDatabase _db) {
        // The handle is stored before initDatabase runs and before any callback's onOpen receives
        // it.
        mDatabase = _db;
        initDatabase(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void afterMigration() {
      }

      @Override
      public void beforeMigration(SqlDatabase _db) {
        DbUtil.prepareMigration(_db);
      }

      // Compares the expected tables with what TableSchema.read finds. The first mismatch returns
      // false with an Expected/Found message naming the entity class.
      @Override
      public SchemaOpenCallback.ValidationResult validateSchema(SqlDatabase _db) {
        // Sized for all 13 kyc_info columns. Twelve are put here; birthday appears only in the
        // w_2.c call below.
        final HashMap<String, TableSchema.Column> _columnsKycInfo = new HashMap<String, TableSchema.Column>(13);
        // In each Column, the first argument is 1 only for the primary key. The last is true
        // exactly where CREATE TABLE says NOT NULL.
        _columnsKycInfo.put("id", new TableSchema.Column(1, 1, "id", "INTEGER", null, true));
        _columnsKycInfo.put("status", new TableSchema.Column(0, 1, "status", "TEXT", null, true));
        _columnsKycInfo.put("verificationLocked", new TableSchema.Column(0, 1, "verificationLocked", "INTEGER", null, true));
        _columnsKycInfo.put("verificationAvailable", new TableSchema.Column(0, 1, "verificationAvailable", "INTEGER", null, true));
        _columnsKycInfo.put("pepEnabled", new TableSchema.Column(0, 1, "pepEnabled", "INTEGER", null, true));
        _columnsKycInfo.put("reason", new TableSchema.Column(0, 1, "reason", "TEXT", null, false));
        _columnsKycInfo.put("verificationNearExpiration", new TableSchema.Column(0, 1, "verificationNearExpiration", "INTEGER", null, true));
        _columnsKycInfo.put("verificationExpirationDate", new TableSchema.Column(0, 1, "verificationExpirationDate", "INTEGER", null, false));
        _columnsKycInfo.put("id_status", new TableSchema.Column(0, 1, "id_status", "TEXT", null, false));
        _columnsKycInfo.put("id_expirationDate", new TableSchema.Column(0, 1, "id_expirationDate", "INTEGER", null, false));
        _columnsKycInfo.put("id_nearExpirationDate", new TableSchema.Column(0, 1, "id_nearExpirationDate", "INTEGER", null, false));
        _columnsKycInfo.put("names", new TableSchema.Column(0, 1, "names", "TEXT", null, false));
        final HashSet _foreignKeysKycInfo = w_2.c(_columnsKycInfo, "birthday", new TableSchema.Column(0, 1, "birthday", "INTEGER", null, false), 0);
        // No indices are declared for kyc_info, so the expected index set is empty.
        final HashSet _indicesKycInfo = new HashSet<>(0);
        final TableSchema _infoKycInfo = new TableSchema("kyc_info", _columnsKycInfo, _foreignKeysKycInfo, _indicesKycInfo);
        final TableSchema _existingKycInfo = TableSchema.read(_db, "kyc_info");
        if (!_infoKycInfo.equals(_existingKycInfo)) {
          return new SchemaOpenCallback.ValidationResult(false,
                  SdkHelpers.concat("kyc_info(com.galnobex.kyc_db.KYCInfoEntity).\n Expected:\n", _infoKycInfo,
                  "\n Found:\n", _existingKycInfo));
        }
        // Sized for all 7 kyc_limits columns. Six are put here; the seventh appears only in the
        // w_2.c call below.
        final HashMap<String, TableSchema.Column> _columnsKycLimits = new HashMap<String, TableSchema.Column>(7);
        _columnsKycLimits.put("currency", new TableSchema.Column(1, 1, "currency", "TEXT", null, true));
        _columnsKycLimits.put("originOfFundsRequired", new TableSchema.Column(0, 1, "originOfFundsRequired", "TEXT", null, true));
        _columnsKycLimits.put("cash_out_to_iban_limitmin", new TableSchema.Column(0, 1, "cash_out_to_iban_limitmin", "TEXT", null, true));
        _columnsKycLimits.put("cash_out_to_iban_limitmax", new TableSchema.Column(0, 1, "cash_out_to_iban_limitmax", "TEXT", null, true));
        _columnsKycLimits.put("p2p_limitfloorLimit", new TableSchema.Column(0, 1, "p2p_limitfloorLimit", "TEXT", null, true));
        _columnsKycLimits.put("p2p_limitnoCVMRequiredLimit", new TableSchema.Column(0, 1, "p2p_limitnoCVMRequiredLimit", "TEXT", null, true));
        final HashSet _foreignKeysKycLimits = w_2.c(_columnsKycLimits, "contactless_limitnoCVMRequiredLimit", new TableSchema.Column(0, 1, "contactless_limitnoCVMRequiredLimit", "TEXT", null, true), 0);
        final HashSet _indicesKycLimits = new HashSet<>(0);
        final TableSchema _infoKycLimits = new TableSchema("kyc_limits", _columnsKycLimits, _foreignKeysKycLimits, _indicesKycLimits);
        final TableSchema _existingKycLimits = TableSchema.read(_db, "kyc_limits");
        if (!_infoKycLimits.equals(_existingKycLimits)) {
          return new SchemaOpenCallback.ValidationResult(false,
                  SdkHelpers.concat("kyc_limits(com.galnobex.kyc_db.KYCLimitEntity).\n Expected:\n", _infoKycLimits,
                  "\n Found:\n", _existingKycLimits));
        }
        // Reached only when both tables match.
        return new SchemaOpenCallback.ValidationResult(true, null);
      }
    }, "a0cbc02a1c82f9a113e787038c0fdbbf", "406b5fd721685c1df83cddf1f5f2c5bf");
    final DbOpenHelper.Configuration.Builder _sqliteConfig = DbOpenHelper.Configuration.builder(config.context);
    _sqliteConfig.name = config.name;
    _sqliteConfig.callback = _openCallback;
    return config.helperFactory.create(_sqliteConfig.build());
  }

  @Override
  public final TableTracker createTableTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The observed tables are kyc_info and kyc_limits only. There are no shadow tables or views.
    return new TableTracker(this, _shadowTablesMap, _viewTables, "kyc_info","kyc_limits");
  }

  @Override
  public final List getMigrations(LinkedHashMap typeConverters) {
    // No migrations are supplied.
    return Arrays.asList(new SchemaMigration[0]);
  }

  @Override
  public final Set<Class<Object>> getMigrationSpecClasses() {
    final Set<Class<Object>> _autoMigrationSpecsSet = (Set)new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getTypeConverterClasses() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // KycLocalDataSource maps to an empty converter list.
    _typeConvertersMap.put(KycLocalDataSource.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final KycLocalDataSource kycDao() {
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
