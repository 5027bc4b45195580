/*
 * Builds and checks the on-disk SQLite schema behind PaymentCardsRoomDb, a Room database at schema
 * version 2 with the tables payment_cards and supported_push_provision_providers. createOpenHelper
 * wraps a RoomOpenHelper.Delegate in a RoomOpenHelper and hands it to the configured open-helper
 * factory. Room then drives the delegate: it creates the tables on a new file, drops them on a
 * destructive migration, and compares them with expected TableInfo descriptions. onOpen stores the
 * live connection in mDatabase and starts change tracking over the tables named in
 * createInvalidationTracker. Callers reach data through paymentCardsDao, which builds one
 * PaymentCardDao on first use and shares it across threads.
 */
package com.galnobex.app.db.room;

import androidx.appcompat.app.w_2;

import app.payments.cards.PaymentCardDao;
import app.payments.cards.PaymentCardStore;

import b2.g_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentCardsRoomDb_Impl extends PaymentCardsRoomDb {
  // Null until the first paymentCardsDao call; volatile so a thread reading it outside the lock
  // sees a fully constructed instance.
  public volatile PaymentCardDao _paymentCardsDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 2 given to the Delegate is the schema version. The two strings after the delegate are
    // the identity hash and legacy hash that RoomOpenHelper checks against room_master_table on
    // open, so the first must stay equal to the hash written in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only for a new database file. Column types and NOT NULL flags must agree with
        // onValidateSchema column for column: for example, maskedNumber is nullable in both, and
        // token is NOT NULL with primary-key position 1 in both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `payment_cards` (`token` TEXT NOT NULL, `maskedNumber` TEXT, `cardHolderNames` TEXT NOT NULL, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `nearExpirationDate` INTEGER NOT NULL, `paymentProcessor` TEXT NOT NULL, `cardPhotoUrl` TEXT, `isDestroyable` INTEGER NOT NULL, `requiredUserState` TEXT, `termsAndConditionsUrl` TEXT, PRIMARY KEY(`token`))");
        // Composite key, so a card token may appear once per provider; inserting the same
        // (cardToken, pushProvisionProvider) pair twice breaks the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `supported_push_provision_providers` (`cardToken` TEXT NOT NULL, `pushProvisionProvider` TEXT NOT NULL, PRIMARY KEY(`cardToken`, `pushProvisionProvider`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash; INSERT OR REPLACE overwrites an existing row with
        // that id instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e28cf297b3fbb094cff8f13a45b13668')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Both tables are dropped before the callbacks run, so onDestructiveMigration listeners
        // see them already gone; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `payment_cards`");
        _db.execSQL("DROP TABLE IF EXISTS `supported_push_provision_providers`");
        // mCallbacks is read once into a local so the null check and the loop work on the same
        // list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before tracking starts and before user onOpen callbacks run, so
        // code they trigger through this database finds the connection set.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // After migrations finish, the migrated database is passed to g_2.H; onPreMigrate above
        // does nothing.
        g_2.H(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes name, SQL type, not-null flag, primary-key position (0 means not in
        // the key), default and origin. The 11 is only an initial capacity. Each table is
        // described here, read back with TableInfo.read and compared.
        final HashMap<String, TableInfo.Column> _columnsPaymentCards = new HashMap<String, TableInfo.Column>(11);
        _columnsPaymentCards.put("token", new TableInfo.Column("token", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentCards.put("maskedNumber", new TableInfo.Column("maskedNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentCards.put("cardHolderNames", new TableInfo.Column("cardHolderNames", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentCards.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentCards.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentCards.put("nearExpirationDate", new TableInfo.Column("nearExpirationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentCards.put("paymentProcessor", new TableInfo.Column("paymentProcessor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentCards.put("cardPhotoUrl", new TableInfo.Column("cardPhotoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentCards.put("isDestroyable", new TableInfo.Column("isDestroyable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentCards.put("requiredUserState", new TableInfo.Column("requiredUserState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The eleventh column is not put in the map directly; it goes to w_2.c together with the
        // map, and the set that call returns serves as the expected foreign keys.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentCards = w_2.c(_columnsPaymentCards, "termsAndConditionsUrl",
                new TableInfo.Column("termsAndConditionsUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesPaymentCards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentCards = new TableInfo("payment_cards", _columnsPaymentCards, _foreignKeysPaymentCards, _indicesPaymentCards);
        final TableInfo _existingPaymentCards = TableInfo.read(_db, "payment_cards");
        // A mismatch returns at once with both descriptions in the message, so the second table is
        // examined only after payment_cards matches.
        if (!_infoPaymentCards.equals(_existingPaymentCards)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_cards(com.galnobex.payment_cards.db.data.PaymentCardEntity).\n Expected:\n"
                  + _infoPaymentCards + "\n Found:\n" + _existingPaymentCards);
        }
        final HashMap<String, TableInfo.Column> _columnsSupportedPushProvisionProviders = new HashMap<String, TableInfo.Column>(2);
        // cardToken at key position 1 and pushProvisionProvider at position 2 mirror PRIMARY
        // KEY(`cardToken`, `pushProvisionProvider`); swapping the positions here would fail
        // against that DDL.
        _columnsSupportedPushProvisionProviders.put("cardToken", new TableInfo.Column("cardToken", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupportedPushProvisionProviders = w_2.c(_columnsSupportedPushProvisionProviders, "pushProvisionProvider",
                new TableInfo.Column("pushProvisionProvider", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesSupportedPushProvisionProviders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupportedPushProvisionProviders = new TableInfo("supported_push_provision_providers", _columnsSupportedPushProvisionProviders, _foreignKeysSupportedPushProvisionProviders, _indicesSupportedPushProvisionProviders);
        final TableInfo _existingSupportedPushProvisionProviders = TableInfo.read(_db, "supported_push_provision_providers");
        if (!_infoSupportedPushProvisionProviders.equals(_existingSupportedPushProvisionProviders)) {
          return new RoomOpenHelper.ValidationResult(false, "supported_push_provision_providers(com.galnobex.payment_cards.db.data.SupportedPushProvisionProvidersEntity).\n Expected:\n"
                  + _infoSupportedPushProvisionProviders + "\n Found:\n" + _existingSupportedPushProvisionProviders);
        }
        // Reached only when both tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e28cf297b3fbb094cff8f13a45b13668", "4784d80fc90f45c46a97ab4808aa158a");
    // The file named by config.name is opened with the RoomOpenHelper as its callback, which is
    // how the delegate methods above get invoked.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no shadow tables or views are tracked, only the two table names passed
    // below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "payment_cards","supported_push_provision_providers");
  }

  @Override
  public final List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // An empty list: this database declares no auto-migrations, and the autoMigrationSpecs
    // argument is not read.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No AutoMigrationSpec classes are required, which matches the empty migration list.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // PaymentCardStore is registered with an empty list, meaning it asks Room for no type
    // converters.
    _typeConvertersMap.put(PaymentCardStore.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final PaymentCardStore paymentCardsDao() {
    // Double-checked locking: the unlocked read serves the usual case, and the second null test
    // under synchronized(this) stops two threads that both saw null from each building a DAO.
    if (_paymentCardsDao != null) {
      return _paymentCardsDao;
    } else {
      synchronized(this) {
        if(_paymentCardsDao == null) {
          _paymentCardsDao = new PaymentCardDao(this);
        }
        return _paymentCardsDao;
      }
    }
  }
}
