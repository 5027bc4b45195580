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

import app.velrenix.SubscriptionStore;
import app.velrenix.UtilityBillDao;

/**
 * Database class for the utility bill subscriptions, their invoices and provider fields, and
 * their data source created on first request.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VelreNixRoomDb_Impl extends VelreNixRoomDb {
  // Volatile so the unlocked read in velreNixDao() sees a fully built instance.
  public volatile UtilityBillDao _velreNixDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every column, type and NOT NULL here must match the expected map built in
        // onValidateSchema(), or the check there fails on the next open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `utility_bill_subscriptions` (`id` TEXT NOT NULL, `alias` TEXT, `currencyCode` TEXT NOT NULL, `providerId` TEXT NOT NULL, `name` TEXT NOT NULL, `logo` TEXT NOT NULL, `description` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `utility_bill_invoices` (`id` TEXT NOT NULL, `subscriptionId` TEXT NOT NULL, `amount` TEXT NOT NULL, `fee` TEXT NOT NULL, `number` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The provider field ids are generated: an insert binding 0 gets the next free id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `utility_bill_provider_fields` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscriptionId` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9dc25982f5591f446ddb9258414d1cec')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `utility_bill_subscriptions`");
        db.execSQL("DROP TABLE IF EXISTS `utility_bill_invoices`");
        db.execSQL("DROP TABLE IF EXISTS `utility_bill_provider_fields`");
        final List _callbacks = VelreNixRoomDb_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            VelreNixRoomDb_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List _callbacks = VelreNixRoomDb_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            VelreNixRoomDb_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The handle is stored before the tracker is set up and the callbacks run.
        VelreNixRoomDb_Impl.this.mDatabase = db;
        VelreNixRoomDb_Impl.this.internalInitInvalidationTracker(db);
        final List _callbacks = VelreNixRoomDb_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            VelreNixRoomDb_Impl.this.mCallbacks.get(_i).onOpen(db);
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

      // Compares the expected shape of each table with what TableInfo.read finds; the first
      // mismatch returns false with an Expected/Found message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsSubscriptions = new HashMap<String, TableInfo.Column>(7);
        _columnsSubscriptions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSubscriptions.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, 1));
        _columnsSubscriptions.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", true, 0, null, 1));
        _columnsSubscriptions.put("providerId", new TableInfo.Column("providerId", "TEXT", true, 0, null, 1));
        _columnsSubscriptions.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSubscriptions.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, 1));
        _columnsSubscriptions.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        final TableInfo _infoSubscriptions = new TableInfo("utility_bill_subscriptions", _columnsSubscriptions, new HashSet(0), new HashSet(0));
        final TableInfo _existingSubscriptions = TableInfo.read(db, "utility_bill_subscriptions");
        if (!_infoSubscriptions.equals(_existingSubscriptions)) {
          return new RoomOpenHelper.ValidationResult(false, "utility_bill_subscriptions(app.velrenix.UtilityBillSubscriptionEntity).\n"
                  + " Expected:\n" + _infoSubscriptions + "\n"
                  + " Found:\n" + _existingSubscriptions);
        }
        final HashMap<String, TableInfo.Column> _columnsInvoices = new HashMap<String, TableInfo.Column>(5);
        _columnsInvoices.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsInvoices.put("subscriptionId", new TableInfo.Column("subscriptionId", "TEXT", true, 0, null, 1));
        _columnsInvoices.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, 1));
        _columnsInvoices.put("fee", new TableInfo.Column("fee", "TEXT", true, 0, null, 1));
        _columnsInvoices.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
        final TableInfo _infoInvoices = new TableInfo("utility_bill_invoices", _columnsInvoices, new HashSet(0), new HashSet(0));
        final TableInfo _existingInvoices = TableInfo.read(db, "utility_bill_invoices");
        if (!_infoInvoices.equals(_existingInvoices)) {
          return new RoomOpenHelper.ValidationResult(false, "utility_bill_invoices(app.velrenix.UtilityBillInvoiceEntity).\n"
                  + " Expected:\n" + _infoInvoices + "\n"
                  + " Found:\n" + _existingInvoices);
        }
        final HashMap<String, TableInfo.Column> _columnsProviderFields = new HashMap<String, TableInfo.Column>(4);
        _columnsProviderFields.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsProviderFields.put("subscriptionId", new TableInfo.Column("subscriptionId", "TEXT", true, 0, null, 1));
        _columnsProviderFields.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsProviderFields.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        final TableInfo _infoProviderFields = new TableInfo("utility_bill_provider_fields", _columnsProviderFields, new HashSet(0), new HashSet(0));
        final TableInfo _existingProviderFields = TableInfo.read(db, "utility_bill_provider_fields");
        if (!_infoProviderFields.equals(_existingProviderFields)) {
          return new RoomOpenHelper.ValidationResult(false, "utility_bill_provider_fields(app.velrenix.UtilityBillProviderFieldsEntity).\n"
                  + " Expected:\n" + _infoProviderFields + "\n"
                  + " Found:\n" + _existingProviderFields);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9dc25982f5591f446ddb9258414d1cec", "76e79c87dafc84dce1c7e19d3652a04c");
    final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    builder.name(configuration.name);
    builder.callback(_openCallback);
    return configuration.sqliteOpenHelperFactory.create(builder.build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "utility_bill_subscriptions","utility_bill_invoices","utility_bill_provider_fields");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typesMap = new HashMap<Class<?>, List<Class<?>>>();
    _typesMap.put(SubscriptionStore.class, Collections.emptyList());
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
  public SubscriptionStore velreNixDao() {
    if (_velreNixDao != null) {
      return _velreNixDao;
    } else {
      synchronized(this) {
        if(_velreNixDao == null) {
          _velreNixDao = new UtilityBillDao(this);
        }
        return _velreNixDao;
      }
    }
  }
}
