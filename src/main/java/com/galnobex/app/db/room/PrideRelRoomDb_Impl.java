/*
 * Implements a Room database at schema version 1 with one table, loyalty_cards, keyed by a TEXT
 * id. createOpenHelper gives the SQLite helper a RoomOpenHelper whose delegate creates, drops,
 * validates and opens that table. createInvalidationTracker watches the same table so observers
 * are told of writes. prideRelDao builds one LoyaltyCardDaoImpl on first use and returns that same
 * instance, typed as PrideRelDataSource, on every later call. No automatic migrations or type
 * converters are declared.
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

import loyalty2.LoyaltyCardDaoImpl;
import loyalty2.PrideRelDataSource;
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
public final class PrideRelRoomDb_Impl extends PrideRelRoomDb {
  /**
   * volatile so that the unsynchronized read in prideRelDao() sees a fully constructed
   * instance.
   */
  public volatile LoyaltyCardDaoImpl _prideRelDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // If the table changes, the version passed here, the CREATE statement, onValidateSchema and both
    // hashes below must all change together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Types, NOT NULL flags and the primary key must match onValidateSchema exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `loyalty_cards` (`id` TEXT NOT NULL, `code` TEXT, `codeType` TEXT, `cardName` TEXT, `custom` INTEGER NOT NULL, `frontImageUrl` TEXT, `backImageUrl` TEXT, `notes` TEXT, `issued` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here equals the first hash passed to RoomOpenHelper below, and the
        // two must stay identical.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '68e1a114555d39ca72d25e410c447418')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only loyalty_cards is dropped and room_master_table remains; IF EXISTS avoids an error
        // when the table is absent.
        _db.execSQL("DROP TABLE IF EXISTS `loyalty_cards`");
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
        // Room calls this before migrations run on an upgrade. The work is in
        // DbUtil.prepareMigration, and onPostMigrate above is empty.
        DbUtil.prepareMigration(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 9 matches the nine columns of the loyalty_cards CREATE statement; eight of them
        // are put directly below.
        final HashMap<String, TableInfo.Column> _columnsPrideRel = new HashMap<String, TableInfo.Column>(9);
        // Only id has 1 as the fourth argument, marking the primary key. The third argument is true
        // exactly for the NOT NULL columns id, custom and issued.
        _columnsPrideRel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsPrideRel.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsPrideRel.put("codeType", new TableInfo.Column("codeType", "TEXT", false, 0, null, 1));
        _columnsPrideRel.put("cardName", new TableInfo.Column("cardName", "TEXT", false, 0, null, 1));
        _columnsPrideRel.put("custom", new TableInfo.Column("custom", "INTEGER", true, 0, null, 1));
        _columnsPrideRel.put("frontImageUrl", new TableInfo.Column("frontImageUrl", "TEXT", false, 0, null, 1));
        _columnsPrideRel.put("backImageUrl", new TableInfo.Column("backImageUrl", "TEXT", false, 0, null, 1));
        _columnsPrideRel.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
        // The ninth column, issued, goes to w_2.c together with the map, and the returned HashSet
        // becomes the foreign-key set of the expected description.
        final HashSet _foreignKeysPrideRel = w_2.c(_columnsPrideRel, "issued", new TableInfo.Column("issued", "INTEGER", true, 0, null, 1), 0);
        // loyalty_cards has no indexes, so the expected index set is empty.
        final HashSet _indicesPrideRel = new HashSet<>(0);
        final TableInfo _infoPrideRel = new TableInfo("loyalty_cards", _columnsPrideRel, _foreignKeysPrideRel, _indicesPrideRel);
        // TableInfo.read describes the table as found in the opened file. Any difference from the
        // expected description fails validation, and the message shows both descriptions.
        final TableInfo _existingPrideRel = TableInfo.read(_db, "loyalty_cards");
        if (!_infoPrideRel.equals(_existingPrideRel)) {
          return new RoomOpenHelper.ValidationResult(false,
                  "loyalty_cards(com.galnobex.loyalty_cards.data.db.PrideRelEntity).\n Expected:\n" + _infoPrideRel
                  + "\n Found:\n" + _existingPrideRel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "68e1a114555d39ca72d25e410c447418", "047acd4e7c509f9ae2aac2484cf707ce");
    // The configuration's helper factory builds the real SQLite helper from the context, the
    // database name and the callback above.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfig.name(config.name);
    _sqliteConfig.callback(_openCallback);
    return config.sqliteOpenHelperFactory.create(_sqliteConfig.build());
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables or views. The tracked name must equal
    // the one in the CREATE statement, since invalidations are reported per table name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "loyalty_cards");
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations exist, so this list and the spec set below are both empty.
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
    // PrideRelDataSource, the type that prideRelDao returns, maps to an empty list because it
    // needs no type converters.
    _typeConvertersMap.put(PrideRelDataSource.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final PrideRelDataSource prideRelDao() {
    // The first check returns without locking once the DAO exists. The second check runs while
    // holding the lock on this database and keeps two threads that both saw null from building two
    // instances, so every caller gets the same LoyaltyCardDaoImpl.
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
