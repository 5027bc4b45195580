package com.galnobex.app.db.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import walletdb.WalletBalancesDao;
import walletdb.WalletBalancesDaoImpl;

/**
 * Database class for the stored wallet balances: one table, wallet_balances, keyed by the
 * balance's list index, and its data source created on first request.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WalletRoomDb_Impl extends WalletRoomDb {
  // Volatile so the unlocked read in walletDao() sees a fully built instance.
  public volatile WalletBalancesDaoImpl _walletDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every column, type and NOT NULL here must match the expected map built in
        // onValidateSchema(), or the check there fails on the next open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wallet_balances` (`index` INTEGER NOT NULL, `value` TEXT NOT NULL, `currencyCode` TEXT NOT NULL, `isLocal` INTEGER NOT NULL, PRIMARY KEY(`index`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f14d8c29dff4b4fdf73064da0486ac3')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `wallet_balances`");
        final List _callbacks = WalletRoomDb_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            WalletRoomDb_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List _callbacks = WalletRoomDb_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            WalletRoomDb_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The handle is stored before the tracker is set up and the callbacks run.
        WalletRoomDb_Impl.this.mDatabase = db;
        WalletRoomDb_Impl.this.internalInitInvalidationTracker(db);
        final List _callbacks = WalletRoomDb_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            WalletRoomDb_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares the expected shape of wallet_balances with what TableInfo.read finds.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsWalletBalances = new HashMap<String, TableInfo.Column>(4);
        _columnsWalletBalances.put("index", new TableInfo.Column("index", "INTEGER", true, 1, null, 1));
        _columnsWalletBalances.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        _columnsWalletBalances.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", true, 0, null, 1));
        _columnsWalletBalances.put("isLocal", new TableInfo.Column("isLocal", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysWalletBalances = new HashSet(0);
        final HashSet _indicesWalletBalances = new HashSet(0);
        final TableInfo _infoWalletBalances = new TableInfo("wallet_balances", _columnsWalletBalances, _foreignKeysWalletBalances, _indicesWalletBalances);
        final TableInfo _existingWalletBalances = TableInfo.read(db, "wallet_balances");
        if (!_infoWalletBalances.equals(_existingWalletBalances)) {
          return new RoomOpenHelper.ValidationResult(false, "wallet_balances(wallet.balances.BalanceWrapper).\n"
                  + " Expected:\n" + _infoWalletBalances + "\n"
                  + " Found:\n" + _existingWalletBalances);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3f14d8c29dff4b4fdf73064da0486ac3", "1a8565eb0ea928918119df75461a307d");
    final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    builder.name(configuration.name);
    builder.callback(_openCallback);
    return configuration.sqliteOpenHelperFactory.create(builder.build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "wallet_balances");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typesMap = new HashMap<Class<?>, List<Class<?>>>();
    _typesMap.put(WalletBalancesDao.class, Collections.emptyList());
    return _typesMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public WalletBalancesDao walletDao() {
    if (_walletDao != null) {
      return _walletDao;
    } else {
      synchronized(this) {
        if(_walletDao == null) {
          _walletDao = new WalletBalancesDaoImpl(this);
        }
        return _walletDao;
      }
    }
  }
}
