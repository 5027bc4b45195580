/*
 * Implements the Room database holding subscriptions, subscription plans and plan packages.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops, opens, migrates and
 * validates the three tables at schema version 1, then passes that callback to the configured
 * SQLite helper factory. Opening the database stores it in mDatabase and starts the invalidation
 * tracker, which createInvalidationTracker sets to watch the same three tables. The DAO is built
 * on first request and shared after that, and no type converters or auto-migrations are
 * registered.
 */
package com.galnobex.app.db.room;

import androidx.annotation.NonNull;

import util.DbUtil;

import app.subscription.db.SubscriptionDao;
import app.subscription.db.SubscriptionSyncer;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.util.TableInfo;

@SuppressWarnings("unchecked")
public final class SubscriptionsRoomDb_Impl extends SubscriptionsRoomDb {
    /**
     * Volatile so that the unlocked check in subscriptionsDao sees a fully built instance
     * published by another thread.
     */
    public volatile SubscriptionDao subscriptionDaoImpl;

    @Override
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The 1 given to the delegate is the schema version. The two hash strings passed after the
        // delegate let RoomOpenHelper check the identity recorded in room_master_table when the
        // database opens.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
                // In subscription only endDate and nextPlanId may be null. These definitions must
                // match the columns expected in onValidateSchema exactly, or validation fails when
                // the database opens.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `subscription` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `planId` TEXT NOT NULL, `endDate` INTEGER, `nextPlanId` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `subscription_plans` (`planId` TEXT NOT NULL, `planCode` TEXT NOT NULL, `fee` TEXT NOT NULL, `originalFee` TEXT NOT NULL, `switchFee` TEXT NOT NULL, `feeCurrency` TEXT NOT NULL, `benefit` TEXT, PRIMARY KEY(`planId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `plan_packages` (`packageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `planId` TEXT NOT NULL, `code` TEXT NOT NULL)");
                // room_master_table keeps a single row with id 42. INSERT OR REPLACE overwrites
                // that row rather than adding a second one. The hash written here is the same
                // string passed as the first hash to RoomOpenHelper.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd31d96737430ba5c10d0dc629d2a20e2')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `subscription`");
                _db.execSQL("DROP TABLE IF EXISTS `subscription_plans`");
                _db.execSQL("DROP TABLE IF EXISTS `plan_packages`");
                // mCallbacks is null when no callbacks were registered. Each registered callback
                // hears of the destructive migration only after all three tables are gone.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
                // Runs after createAllTables on a fresh database, so the callbacks see the tables
                // already in place.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
                // mDatabase is set before internalInitInvalidationTracker and the callbacks so they
                // can already use it.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                // The callbacks run last, so the invalidation tracker is already set up when they
                // get the open database.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Nothing has to happen before migrations run.
            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
                // Runs after migrations and calls DbUtil.dropFtsSyncTriggers on the migrated
                // database.
                DbUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull final SupportSQLiteDatabase _db) {
                // Column arguments are name, type, not-null flag, primary key position (1 for the
                // first key column, 0 for a non-key column) and default value. The expected table
                // is compared with what TableInfo.read finds. On the first mismatch the method
                // returns false with both descriptions, and the later tables are not checked.
                final HashMap<String, TableInfo.Column> _columnsSubscription = new HashMap<String, TableInfo.Column>(4);
                _columnsSubscription.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubscription.put("planId", new TableInfo.Column("planId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubscription.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubscription.put("nextPlanId", new TableInfo.Column("nextPlanId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The empty sets mean that any foreign key or index found in the real table makes
                // equals fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysSubscription = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSubscription = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSubscription = new TableInfo("subscription", _columnsSubscription, _foreignKeysSubscription, _indicesSubscription);
                final TableInfo _existingSubscription = TableInfo.read(_db, "subscription");
                if (!_infoSubscription.equals(_existingSubscription)) {
                    return new RoomOpenHelper.ValidationResult(false, "subscription(com.galnobex.freemium.db.plans.SubscriptionEntity).\n"
                            + " Expected:\n" + _infoSubscription + "\n"
                            + " Found:\n" + _existingSubscription);
                }
                // In subscription_plans, planId is the only key column and benefit is the only
                // nullable column. Fees and currency are stored as TEXT.
                final HashMap<String, TableInfo.Column> _columnsSubscriptionPlans = new HashMap<String, TableInfo.Column>(7);
                _columnsSubscriptionPlans.put("planId", new TableInfo.Column("planId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubscriptionPlans.put("planCode", new TableInfo.Column("planCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubscriptionPlans.put("fee", new TableInfo.Column("fee", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubscriptionPlans.put("originalFee", new TableInfo.Column("originalFee", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubscriptionPlans.put("switchFee", new TableInfo.Column("switchFee", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubscriptionPlans.put("feeCurrency", new TableInfo.Column("feeCurrency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubscriptionPlans.put("benefit", new TableInfo.Column("benefit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptionPlans = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSubscriptionPlans = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSubscriptionPlans = new TableInfo("subscription_plans", _columnsSubscriptionPlans, _foreignKeysSubscriptionPlans, _indicesSubscriptionPlans);
                final TableInfo _existingSubscriptionPlans = TableInfo.read(_db, "subscription_plans");
                if (!_infoSubscriptionPlans.equals(_existingSubscriptionPlans)) {
                    return new RoomOpenHelper.ValidationResult(false, "subscription_plans(com.galnobex.freemium.db.plans.SubscriptionPlanEntity).\n"
                            + " Expected:\n" + _infoSubscriptionPlans + "\n"
                            + " Found:\n" + _existingSubscriptionPlans);
                }
                // plan_packages uses an autoincrement packageId key. planId and code are both
                // required.
                final HashMap<String, TableInfo.Column> _columnsPlanPackages = new HashMap<String, TableInfo.Column>(3);
                _columnsPlanPackages.put("packageId", new TableInfo.Column("packageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanPackages.put("planId", new TableInfo.Column("planId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanPackages.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPlanPackages = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPlanPackages = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPlanPackages = new TableInfo("plan_packages", _columnsPlanPackages, _foreignKeysPlanPackages, _indicesPlanPackages);
                final TableInfo _existingPlanPackages = TableInfo.read(_db, "plan_packages");
                if (!_infoPlanPackages.equals(_existingPlanPackages)) {
                    return new RoomOpenHelper.ValidationResult(false, "plan_packages(com.galnobex.freemium.db.plans.PackageEntity).\n"
                            + " Expected:\n" + _infoPlanPackages + "\n"
                            + " Found:\n" + _existingPlanPackages);
                }
                // Reached only when all three tables match their expected definitions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d31d96737430ba5c10d0dc629d2a20e2", "9d21c3d4a95faa794c06e103743e40dd");
        // The database file takes config.name. Attaching _openCallback is what makes the factory's
        // helper run the delegate above on create, open and upgrade.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        // The empty maps mean there are no FTS shadow tables and no views. The tracker observes
        // only the three tables named here, so a new table has to be listed here as well.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "subscription","subscription_plans","plan_packages");
    }

    @Override
    @NonNull
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // SubscriptionSyncer maps to an empty list, so it requires no type converters.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(SubscriptionSyncer.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returns an empty set, since no auto-migration specs are needed.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public final List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns an empty list, so upgrades rely on migrations supplied elsewhere in the
        // configuration or on destructive recreation.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public final SubscriptionSyncer subscriptionsDao() {
        // Fast path: after the first creation the instance is returned without taking the lock.
        if (subscriptionDaoImpl != null) {
            return subscriptionDaoImpl;
        } else {
            synchronized(this) {
                // The check is repeated inside the lock so that two threads racing past the first
                // check still share one SubscriptionDao built with this database.
                if(subscriptionDaoImpl == null) {
                    subscriptionDaoImpl = new SubscriptionDao(this);
                }
                return subscriptionDaoImpl;
            }
        }
    }
}
