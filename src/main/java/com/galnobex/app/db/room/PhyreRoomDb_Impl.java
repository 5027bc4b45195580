/*
 * Builds and checks the SQLite schema behind PhyreRoomDb, a Room database at schema version 53
 * with four tables: user_profile, configuration, supported_virtual_cards and
 * supported_physical_cards. createOpenHelper gives a RoomOpenHelper.Delegate to RoomOpenHelper.
 * Room uses it to create the tables on a new file, drop them on a destructive migration, and
 * compare each table in turn with an expected TableInfo, stopping at the first mismatch. onOpen
 * stores the connection in mDatabase and starts change tracking over the same four tables. Two
 * DAOs, a CardConfigurationDao behind phyreDao and a UserProfileDaoImpl behind secondaryDao, are
 * each built once on first use and shared through volatile fields guarded by a lock on this
 * instance.
 */
package com.galnobex.app.db.room;

import androidx.appcompat.app.w_2;

import app.configuration2.CardConfigurationDao;
import app.configuration2.ConfigurationStore;
import app.db.migrations.Migration37To42;

import b2.g_2;

import user.profile.UserProfileDaoImpl;
import user.profile.UserProfileDao;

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
public final class PhyreRoomDb_Impl extends PhyreRoomDb {
  // Backs secondaryDao; null until that method first runs, and volatile so the unlocked read there
  // sees a fully built object.
  public volatile UserProfileDaoImpl _secondaryDao;

  // Backs phyreDao. It is kept apart from _secondaryDao so each DAO is created independently,
  // though both creations lock on this same instance.
  public volatile CardConfigurationDao _phyreDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 53 is the schema version. The hash after the delegate must match the one inserted into
    // room_master_table below, because RoomOpenHelper compares the stored value with it when an
    // existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(53) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // userId is the primary key, and phoneNumber is the only other NOT NULL column.
        // dateOfBirth and verifiedPhoneNumber are nullable INTEGERs, so rows may leave them empty;
        // onValidateSchema expects exactly these flags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile` (`userId` TEXT NOT NULL, `name` TEXT, `email` TEXT, `dateOfBirth` INTEGER, `country` TEXT, `phoneNumber` TEXT NOT NULL, `occupation` TEXT, `verifiedPhoneNumber` INTEGER, `pep_codes` TEXT, `pep_relative_codes` TEXT, `pep_submission_date` TEXT, PRIMARY KEY(`userId`))");
        // id is AUTOINCREMENT, so SQLite assigns ids when none is given. backInTimeCreditsEnabled
        // is the only column with a DEFAULT; onValidateSchema expects the same default "false", so
        // the two must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `configuration` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rewardsEnabled` INTEGER NOT NULL, `donationEnabled` INTEGER NOT NULL, `isWukiUser` INTEGER NOT NULL, `aidEnabled` INTEGER NOT NULL, `businessAccountStatus` TEXT NOT NULL, `brivatecEnabled` INTEGER NOT NULL, `vignettesEnabled` INTEGER NOT NULL, `creditsEnabled` INTEGER NOT NULL, `velreNixEnabled` INTEGER NOT NULL, `backInTimeCreditsEnabled` INTEGER NOT NULL DEFAULT false)");
        // supported_virtual_cards and supported_physical_cards share one column layout.
        // configurationId has no FOREIGN KEY clause in this DDL, so SQLite itself does not tie
        // these rows to configuration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `supported_virtual_cards` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `configurationId` INTEGER NOT NULL, `cardPhotoUrl` TEXT, `verificationTypeRequired` TEXT NOT NULL, `cardNetwork` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `supported_physical_cards` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `configurationId` INTEGER NOT NULL, `cardPhotoUrl` TEXT, `verificationTypeRequired` TEXT NOT NULL, `cardNetwork` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash; INSERT OR REPLACE rewrites that single row rather
        // than adding another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c084fecbe3336b251cfc158856effbd1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // All four tables are dropped before the destructive-migration callbacks run, so listeners
        // see them gone; room_master_table is not dropped.
        _db.execSQL("DROP TABLE IF EXISTS `user_profile`");
        _db.execSQL("DROP TABLE IF EXISTS `configuration`");
        _db.execSQL("DROP TABLE IF EXISTS `supported_virtual_cards`");
        _db.execSQL("DROP TABLE IF EXISTS `supported_physical_cards`");
        // mCallbacks is read once into a local so the null check and the loop use the same list.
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
        // The connection is stored and tracking started before user onOpen callbacks, so queries
        // those callbacks make through this database find mDatabase set.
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
        // the key), default and origin. The capacity of 11 is only a sizing hint. The expected
        // table is then compared with what TableInfo.read finds on disk.
        final HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<String, TableInfo.Column>(11);
        _columnsUserProfile.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("occupation", new TableInfo.Column("occupation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("verifiedPhoneNumber", new TableInfo.Column("verifiedPhoneNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("pep_codes", new TableInfo.Column("pep_codes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("pep_relative_codes", new TableInfo.Column("pep_relative_codes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // pep_submission_date is not put in the map here; it goes to w_2.c with the map, and the
        // returned set serves as the expected foreign keys.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = w_2.c(_columnsUserProfile, "pep_submission_date",
                new TableInfo.Column("pep_submission_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfile = new TableInfo("user_profile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        final TableInfo _existingUserProfile = TableInfo.read(_db, "user_profile");
        // On mismatch the message names the table and entity class and prints the expected and
        // found descriptions, and validation stops without checking the remaining three tables.
        if (!_infoUserProfile.equals(_existingUserProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profile(com.galnobex.user_db.UserProfileEntity).\n Expected:\n"
                  + _infoUserProfile + "\n Found:\n" + _existingUserProfile);
        }
        // configuration is checked only after user_profile has matched; every flag column is a NOT
        // NULL INTEGER, and businessAccountStatus is the single TEXT column.
        final HashMap<String, TableInfo.Column> _columnsConfiguration = new HashMap<String, TableInfo.Column>(11);
        _columnsConfiguration.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("rewardsEnabled", new TableInfo.Column("rewardsEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("donationEnabled", new TableInfo.Column("donationEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("isWukiUser", new TableInfo.Column("isWukiUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("aidEnabled", new TableInfo.Column("aidEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("businessAccountStatus", new TableInfo.Column("businessAccountStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("brivatecEnabled", new TableInfo.Column("brivatecEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("vignettesEnabled", new TableInfo.Column("vignettesEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("creditsEnabled", new TableInfo.Column("creditsEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("velreNixEnabled", new TableInfo.Column("velreNixEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The "false" default mirrors DEFAULT false in createAllTables; dropping it from either
        // place makes the two descriptions disagree.
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfiguration = w_2.c(_columnsConfiguration, "backInTimeCreditsEnabled",
                new TableInfo.Column("backInTimeCreditsEnabled", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesConfiguration = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfiguration = new TableInfo("configuration", _columnsConfiguration, _foreignKeysConfiguration, _indicesConfiguration);
        final TableInfo _existingConfiguration = TableInfo.read(_db, "configuration");
        // A failure here stops validation before either card table is read.
        if (!_infoConfiguration.equals(_existingConfiguration)) {
          return new RoomOpenHelper.ValidationResult(false, "configuration(com.galnobex.configuration_db.ConfigurationEntity).\n Expected:\n"
                  + _infoConfiguration + "\n Found:\n" + _existingConfiguration);
        }
        // supported_virtual_cards: id is key position 1, and cardPhotoUrl is the only nullable
        // column, as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsSupportedVirtualCards = new HashMap<String, TableInfo.Column>(5);
        _columnsSupportedVirtualCards.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportedVirtualCards.put("configurationId", new TableInfo.Column("configurationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportedVirtualCards.put("cardPhotoUrl", new TableInfo.Column("cardPhotoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportedVirtualCards.put("verificationTypeRequired", new TableInfo.Column("verificationTypeRequired", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // cardNetwork, the fifth column, goes through w_2.c in the same way as the last column of
        // each earlier table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupportedVirtualCards = w_2.c(_columnsSupportedVirtualCards, "cardNetwork",
                new TableInfo.Column("cardNetwork", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesSupportedVirtualCards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupportedVirtualCards = new TableInfo("supported_virtual_cards", _columnsSupportedVirtualCards, _foreignKeysSupportedVirtualCards, _indicesSupportedVirtualCards);
        final TableInfo _existingSupportedVirtualCards = TableInfo.read(_db, "supported_virtual_cards");
        if (!_infoSupportedVirtualCards.equals(_existingSupportedVirtualCards)) {
          return new RoomOpenHelper.ValidationResult(false, "supported_virtual_cards(com.galnobex.configuration_db.SupportedVirtualCardsEntity).\n Expected:\n"
                  + _infoSupportedVirtualCards + "\n Found:\n" + _existingSupportedVirtualCards);
        }
        // supported_physical_cards is described exactly like the virtual table; only the table
        // name and entity class in the message differ. It is checked last.
        final HashMap<String, TableInfo.Column> _columnsSupportedPhysicalCards = new HashMap<String, TableInfo.Column>(5);
        _columnsSupportedPhysicalCards.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportedPhysicalCards.put("configurationId", new TableInfo.Column("configurationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportedPhysicalCards.put("cardPhotoUrl", new TableInfo.Column("cardPhotoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportedPhysicalCards.put("verificationTypeRequired", new TableInfo.Column("verificationTypeRequired", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupportedPhysicalCards = w_2.c(_columnsSupportedPhysicalCards, "cardNetwork",
                new TableInfo.Column("cardNetwork", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesSupportedPhysicalCards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupportedPhysicalCards = new TableInfo("supported_physical_cards", _columnsSupportedPhysicalCards, _foreignKeysSupportedPhysicalCards, _indicesSupportedPhysicalCards);
        final TableInfo _existingSupportedPhysicalCards = TableInfo.read(_db, "supported_physical_cards");
        if (!_infoSupportedPhysicalCards.equals(_existingSupportedPhysicalCards)) {
          return new RoomOpenHelper.ValidationResult(false, "supported_physical_cards(com.galnobex.configuration_db.SupportedPhysicalCardsEntity).\n Expected:\n"
                  + _infoSupportedPhysicalCards + "\n Found:\n" + _existingSupportedPhysicalCards);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c084fecbe3336b251cfc158856effbd1", "c90fba8a3961fd571c409619431685fc");
    // The file named by config.name is opened with the RoomOpenHelper as its callback, so the
    // delegate methods above run through it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no shadow tables or views, only the four tables named below are tracked
    // for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_profile","configuration","supported_virtual_cards","supported_physical_cards");
  }

  @Override
  public final List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The list holds one Migration37To42 created with no arguments; the autoMigrationSpecs map
    // passed in is not used.
    return Arrays.asList(new Migration[]{new Migration37To42()});
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set: no AutoMigrationSpec class has to be supplied for the migration returned
    // above.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // UserProfileDao and ConfigurationStore are each registered with an empty list, so neither
    // asks Room for type converters.
    _typeConvertersMap.put(UserProfileDao.class, Collections.emptyList());
    _typeConvertersMap.put(ConfigurationStore.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final ConfigurationStore phyreDao() {
    // Double-checked locking: the unlocked read serves the usual case, and the second null test
    // under synchronized(this) stops two racing threads from each building a CardConfigurationDao.
    if (_phyreDao != null) {
      return _phyreDao;
    } else {
      synchronized(this) {
        if(_phyreDao == null) {
          _phyreDao = new CardConfigurationDao(this);
        }
        return _phyreDao;
      }
    }
  }

  @Override
  public final UserProfileDao secondaryDao() {
    // Same pattern as phyreDao. Because both lock on this, a thread building one DAO briefly
    // blocks a thread building the other.
    if (_secondaryDao != null) {
      return _secondaryDao;
    } else {
      synchronized(this) {
        if(_secondaryDao == null) {
          _secondaryDao = new UserProfileDaoImpl(this);
        }
        return _secondaryDao;
      }
    }
  }
}
