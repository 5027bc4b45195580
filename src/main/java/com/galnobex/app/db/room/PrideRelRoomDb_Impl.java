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

import loyalty2.LoyaltyCardDaoImpl;
import loyalty2.PrideRelDataSource;
import migration.SchemaMigration;
import room.DatabaseConfig;
import room.SchemaOpenCallback;
import room.TableTracker;
import schema.TableSchema;
import sqlite.DbOpenHelper;
import sqlitedb.SqlDatabase;
import util.DbUtil;

/**
 * Opens the loyalty card database at schema version 1 with the single table loyalty_cards. It
 * checks the on-disk schema and creates its DAO lazily.
 */
@SuppressWarnings("unchecked")
public final class PrideRelRoomDb_Impl extends PrideRelRoomDb {
  /**
   * volatile so that the unsynchronized read in prideRelDao() sees a fully constructed
   * instance.
   */
  public volatile LoyaltyCardDaoImpl _prideRelDao;

  @Override
  public final DbOpenHelper createOpenHelper(DatabaseConfig config) {
    // If the table changes, the version passed here, the CREATE statement, validateSchema and both
    // hashes below must all change together.
    final SchemaOpenCallback _openCallback = new SchemaOpenCallback(config, new SchemaOpenCallback.Delegate(1) {
      @Override
      public void createTables(SqlDatabase _db) {
        // Types, NOT NULL flags and the primary key must match validateSchema exactly.
        _db.execSql("CREATE TABLE IF NOT EXISTS `loyalty_cards` (`id` TEXT NOT NULL, `code` TEXT, `codeType` TEXT, `cardName` TEXT, `custom` INTEGER NOT NULL, `frontImageUrl` TEXT, `backImageUrl` TEXT, `notes` TEXT, `issued` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here equals the first hash passed to SchemaOpenCallback below, and the
        // two must stay identical.
        _db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '68e1a114555d39ca72d25e410c447418')");
      }

      @Override
      public void dropTables(SqlDatabase _db) {
        // room_master_table is left in place.
        _db.execSql("DROP TABLE IF EXISTS `loyalty_cards`");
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

      @Override
      public SchemaOpenCallback.ValidationResult validateSchema(SqlDatabase _db) {
        // Sized for all 9 columns. Eight are put here; issued appears only in the w_2.c call
        // below.
        final HashMap<String, TableSchema.Column> _columnsPrideRel = new HashMap<String, TableSchema.Column>(9);
        // Only id has 1 as the first argument, marking the primary key. The last argument is true
        // exactly for the NOT NULL columns id, custom and issued.
        _columnsPrideRel.put("id", new TableSchema.Column(1, 1, "id", "TEXT", null, true));
        _columnsPrideRel.put("code", new TableSchema.Column(0, 1, "code", "TEXT", null, false));
        _columnsPrideRel.put("codeType", new TableSchema.Column(0, 1, "codeType", "TEXT", null, false));
        _columnsPrideRel.put("cardName", new TableSchema.Column(0, 1, "cardName", "TEXT", null, false));
        _columnsPrideRel.put("custom", new TableSchema.Column(0, 1, "custom", "INTEGER", null, true));
        _columnsPrideRel.put("frontImageUrl", new TableSchema.Column(0, 1, "frontImageUrl", "TEXT", null, false));
        _columnsPrideRel.put("backImageUrl", new TableSchema.Column(0, 1, "backImageUrl", "TEXT", null, false));
        _columnsPrideRel.put("notes", new TableSchema.Column(0, 1, "notes", "TEXT", null, false));
        final HashSet _foreignKeysPrideRel = w_2.c(_columnsPrideRel, "issued", new TableSchema.Column(0, 1, "issued", "INTEGER", null, true), 0);
        final HashSet _indicesPrideRel = new HashSet<>(0);
        final TableSchema _infoPrideRel = new TableSchema("loyalty_cards", _columnsPrideRel, _foreignKeysPrideRel, _indicesPrideRel);
        final TableSchema _existingPrideRel = TableSchema.read(_db, "loyalty_cards");
        // A mismatch returns false with an Expected/Found message naming the entity class.
        if (!_infoPrideRel.equals(_existingPrideRel)) {
          return new SchemaOpenCallback.ValidationResult(false,
                  SdkHelpers.concat("loyalty_cards(com.galnobex.loyalty_cards.data.db.PrideRelEntity).\n Expected:\n",
                  _infoPrideRel, "\n Found:\n", _existingPrideRel));
        }
        return new SchemaOpenCallback.ValidationResult(true, null);
      }
    }, "68e1a114555d39ca72d25e410c447418", "047acd4e7c509f9ae2aac2484cf707ce");
    final DbOpenHelper.Configuration.Builder _sqliteConfig = DbOpenHelper.Configuration.builder(config.context);
    _sqliteConfig.name = config.name;
    _sqliteConfig.callback = _openCallback;
    return config.helperFactory.create(_sqliteConfig.build());
  }

  @Override
  public final TableTracker createTableTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // loyalty_cards is the only observed table. There are no shadow tables or views.
    return new TableTracker(this, _shadowTablesMap, _viewTables, "loyalty_cards");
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
    _typeConvertersMap.put(PrideRelDataSource.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final PrideRelDataSource prideRelDao() {
    if (_prideRelDao != null) {
      return _prideRelDao;
    } else {
      synchronized(this) {
        if(_prideRelDao == null) {
          _prideRelDao = new LoyaltyCardDaoImpl(this);
        }
        return _prideRelDao;
      }
    }
  }
}
