/*
 * Room database implementation for three tables at schema version 1: transactions,
 * ub_trnsaction_invoices and credits_bit_info. createOpenHelper wraps a RoomOpenHelper delegate
 * whose hooks create, drop and check those tables and write the identity hash into
 * room_master_table, then passes the configuration to the SQLite helper factory set in the
 * DatabaseConfiguration. The table names must agree across the CREATE statements, the drops, the
 * expected TableInfo maps and the invalidation tracker. The two DAO accessors build their
 * implementations on first call using double-checked locking on this, and later calls return the
 * cached instance.
 */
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

import app.credits.bit.SolveZoDataSource;
import app.credits.bit.CreditsBitInfoDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.transaction.TransactionDaoImpl;
import app.transaction.TransactionDao;

/**
 * The unchecked suppression covers the raw HashSet and List values below, which are passed where
 * Room expects typed collections.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TransactionsRoomDb_Impl extends TransactionsRoomDb {
  // Volatile so that the unlocked null check in transactionDatabase() sees the instance only once
  // it has been fully built inside the synchronized block; without it, another thread could see
  // the reference before construction finishes.
  public volatile TransactionDaoImpl ubInvoiceDao;

  // Volatile for the same reason as ubInvoiceDao; read unlocked in solveZoDataSource().
  public volatile CreditsBitInfoDaoImpl creditsBitDao;

  // Builds the open helper that Room uses for this database; the schema hooks below run inside it
  // when the file is created, opened or upgraded.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for version 1. The first hash string is the one createAllTables writes
    // into room_master_table, and RoomOpenHelper compares the stored value against it when it
    // opens an existing file; the second string is the legacy hash, which it also accepts.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs on a new database file: one CREATE per entity table, then the master table and its
      // hash row.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this run against a file that already holds the table without
        // throwing. Every column, type and NOT NULL here must match the expected map built in onValidateSchema(),
        // or the check there fails on the next open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `transactions` (`id` TEXT NOT NULL, `key` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `operationType` TEXT NOT NULL, `mccCode` TEXT, `type` TEXT NOT NULL, `fixedFee` TEXT, `rateFee` TEXT, `status` TEXT NOT NULL, `statusReason` TEXT, `reachedLimit` TEXT, `description` TEXT NOT NULL, `descriptionDetails` TEXT, `rawType` TEXT, `hidden` INTEGER NOT NULL, `previousTransactionKey` TEXT, `index` TEXT NOT NULL, `merchantName` TEXT, `senderName` TEXT, `localisedDescriptionKey` TEXT, `localisedDescriptionDetailsKey` TEXT, `reachedLimitParty` TEXT, `amount` TEXT NOT NULL, `currency` TEXT NOT NULL, `reward_rewardId` TEXT, `reward_type` TEXT, `reward_subscriptionStatus` TEXT, `reward_creationDate` INTEGER, `reward_purchaseExternalId` TEXT, `reward_rewardTransactionDate` INTEGER, `reward_merchantId` TEXT, `reward_name` TEXT, `reward_logo` TEXT, `reward_termsAndConditionsUrl` TEXT, `reward_amount_amount` TEXT, `reward_amount_currency` TEXT, `reward_configuration_rate` TEXT, `reward_configuration_expirationDate` INTEGER, `reward_configuration_limitamount` TEXT, `reward_configuration_limitcurrency` TEXT, `reward_redeemed_amount` TEXT, `reward_redeemed_currency` TEXT, `reward_earned_amount` TEXT, `reward_earned_currency` TEXT, `sender_phoneNumber` TEXT, `sender_name` TEXT, `sender_iban` TEXT, `sender_bank` TEXT, `sender_brandId` TEXT, `receiver_accountAlias` TEXT, `receiver_iban` TEXT, `receiver_displayName` TEXT, `receiver_phoneNumber` TEXT, `receiver_brandId` TEXT, `bank_transfer_date` INTEGER, `bank_transfer_detailsLine1` TEXT, `bank_transfer_detailsLine2` TEXT, `ub_providerName` TEXT, `ub_subscriptionAlias` TEXT, `ub_accountNumber` TEXT, `ub_recipient` TEXT, `ub_providerLogo` TEXT, `vignette_duration` TEXT, `vignette_durationCode` TEXT, `vignette_vehicleLicensePlate` TEXT, `vignette_vehicleType` TEXT, `vignette_vehicleTypeCode` TEXT, `vignette_validFrom` INTEGER, `vignette_validTo` INTEGER, `credit_receiverName` TEXT, `credit_contractSignatureDate` INTEGER, `fee_feeType` TEXT, `fee_classifier` TEXT, `fee_fee_period_from` INTEGER, `fee_fee_period_to` INTEGER, `crypto_symbol` TEXT, `crypto_name` TEXT, `crypto_cryptoIconUrl` TEXT, `crypto_quantity` TEXT, `crypto_crypto_amount` TEXT, `crypto_crypto_currency` TEXT, PRIMARY KEY(`id`))");
        // The table name is spelled the same way in createAllTables, dropAllTables, onValidateSchema and
        // createInvalidationTracker; a change to one of them
        // must be made in all four.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ub_trnsaction_invoices` (`invoiceId` TEXT NOT NULL, `transactionId` TEXT NOT NULL, PRIMARY KEY(`invoiceId`))");
        // transactionKey is the only key column and every column is NOT NULL, which matches the
        // three true flags in the expected map for credits_bit_info.
        db.execSQL("CREATE TABLE IF NOT EXISTS `credits_bit_info` (`transactionKey` TEXT NOT NULL, `acceptedPrivacyPolicy` INTEGER NOT NULL, `state` TEXT NOT NULL, PRIMARY KEY(`transactionKey`))");
        // room_master_table stores the schema identity; id is its integer primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row per id, so running this again replaces the stored
        // hash instead of adding a second row. The string must equal the first hash given to
        // RoomOpenHelper, or the next open fails the identity check.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e0ddf75f9a7a7daab60b10bdeec63a99')");
      }

      // Drops the three entity tables but leaves room_master_table; RoomOpenHelper calls this
      // before recreating the schema when it falls back to a destructive migration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // No table declares a foreign key, so the drop order does not matter here; IF EXISTS stops
        // the statement from failing on a table that is already gone.
        db.execSQL("DROP TABLE IF EXISTS `transactions`");
        db.execSQL("DROP TABLE IF EXISTS `ub_trnsaction_invoices`");
        db.execSQL("DROP TABLE IF EXISTS `credits_bit_info`");
        // The list is read into a local for the null check; when no callbacks were registered it
        // is null and the loop is skipped.
        final List _callbacks = TransactionsRoomDb_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // the callback hook is empty; only the callback itself is null-checked
            TransactionsRoomDb_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      // Runs once, after createAllTables, on a newly created file; here it only walks the
      // registered callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List _callbacks = TransactionsRoomDb_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // the callback hook is empty; only the callback itself is null-checked
            TransactionsRoomDb_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The handle is stored in mDatabase before internalInitInvalidationTracker(db) and the
        // callbacks run, so it is already in place when they execute.
        TransactionsRoomDb_Impl.this.mDatabase = db;
        // Prepares on this connection the invalidation tracker that createInvalidationTracker()
        // built for the three tables, so that later writes to them can be reported to observers.
        TransactionsRoomDb_Impl.this.internalInitInvalidationTracker(db);
        final List _callbacks = TransactionsRoomDb_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Unlike the create and drop hooks, this loop calls each registered callback's onOpen
            // with the open database, in list order.
            TransactionsRoomDb_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Nothing runs after migrations; onValidateSchema checks the migrated shape instead.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Runs before migrations are applied. None of the tables created here is an FTS table, so
        // on a schema made by createAllTables there are no such triggers to drop.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares the expected shape of each table with what TableInfo.read reads from the open database.
      // Tables are checked in order and the first mismatch returns false with an Expected/Found
      // message, so later tables are not checked. An empty result with true means all three
      // matched.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // 81 is the number of columns in transactions; one entry per column in the CREATE TABLE in
        // createAllTables().
        final HashMap<String, TableInfo.Column> _columnsTransactions = new HashMap<String, TableInfo.Column>(81);
        // In each entry the fourth argument is 1 only for the primary key column, and the third is
        // true exactly for the columns declared NOT NULL in createAllTables().
        _columnsTransactions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // The fifth argument is null for every column because the CREATE statement gives no
        // DEFAULT clause. For example, key is TEXT NOT NULL there, so it gets true and 0 here.
        _columnsTransactions.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
        _columnsTransactions.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsTransactions.put("operationType", new TableInfo.Column("operationType", "TEXT", true, 0, null, 1));
        // mccCode has no NOT NULL in the CREATE statement, so its flag is false and a row may hold
        // null in it.
        _columnsTransactions.put("mccCode", new TableInfo.Column("mccCode", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsTransactions.put("fixedFee", new TableInfo.Column("fixedFee", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("rateFee", new TableInfo.Column("rateFee", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsTransactions.put("statusReason", new TableInfo.Column("statusReason", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("reachedLimit", new TableInfo.Column("reachedLimit", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsTransactions.put("descriptionDetails", new TableInfo.Column("descriptionDetails", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("rawType", new TableInfo.Column("rawType", "TEXT", false, 0, null, 1));
        // hidden is INTEGER NOT NULL, unlike the nullable INTEGER columns further down.
        _columnsTransactions.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, 1));
        _columnsTransactions.put("previousTransactionKey", new TableInfo.Column("previousTransactionKey", "TEXT", false, 0, null, 1));
        // index is an SQL keyword, which is why the CREATE statement wraps every name in
        // backticks; the same statement written without them would fail to parse at this column.
        _columnsTransactions.put("index", new TableInfo.Column("index", "TEXT", true, 0, null, 1));
        _columnsTransactions.put("merchantName", new TableInfo.Column("merchantName", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("senderName", new TableInfo.Column("senderName", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("localisedDescriptionKey", new TableInfo.Column("localisedDescriptionKey", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("localisedDescriptionDetailsKey", new TableInfo.Column("localisedDescriptionDetailsKey", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("reachedLimitParty", new TableInfo.Column("reachedLimitParty", "TEXT", false, 0, null, 1));
        // amount and currency are the last NOT NULL columns; from reward_rewardId on, every entry
        // has false, which makes 11 NOT NULL columns out of 81.
        _columnsTransactions.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, 1));
        _columnsTransactions.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
        // Columns that share a prefix such as reward_ are still checked one by one, so adding a
        // field to one group needs a new entry here and a new column in the CREATE statement.
        _columnsTransactions.put("reward_rewardId", new TableInfo.Column("reward_rewardId", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("reward_type", new TableInfo.Column("reward_type", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("reward_subscriptionStatus", new TableInfo.Column("reward_subscriptionStatus", "TEXT", false, 0, null, 1));
        // Nullable date-like columns such as reward_creationDate are INTEGER with false and 0,
        // matching INTEGER without NOT NULL in the CREATE statement.
        _columnsTransactions.put("reward_creationDate", new TableInfo.Column("reward_creationDate", "INTEGER", false, 0, null, 1));
        _columnsTransactions.put("reward_purchaseExternalId", new TableInfo.Column("reward_purchaseExternalId", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("reward_rewardTransactionDate", new TableInfo.Column("reward_rewardTransactionDate", "INTEGER", false, 0, null, 1));
        _columnsTransactions.put("reward_merchantId", new TableInfo.Column("reward_merchantId", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("reward_name", new TableInfo.Column("reward_name", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("reward_logo", new TableInfo.Column("reward_logo", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("reward_termsAndConditionsUrl", new TableInfo.Column("reward_termsAndConditionsUrl", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("reward_amount_amount", new TableInfo.Column("reward_amount_amount", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("reward_amount_currency", new TableInfo.Column("reward_amount_currency", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("reward_configuration_rate", new TableInfo.Column("reward_configuration_rate", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("reward_configuration_expirationDate", new TableInfo.Column("reward_configuration_expirationDate", "INTEGER", false, 0, null, 1));
        _columnsTransactions.put("reward_configuration_limitamount", new TableInfo.Column("reward_configuration_limitamount", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("reward_configuration_limitcurrency", new TableInfo.Column("reward_configuration_limitcurrency", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("reward_redeemed_amount", new TableInfo.Column("reward_redeemed_amount", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("reward_redeemed_currency", new TableInfo.Column("reward_redeemed_currency", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("reward_earned_amount", new TableInfo.Column("reward_earned_amount", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("reward_earned_currency", new TableInfo.Column("reward_earned_currency", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("sender_phoneNumber", new TableInfo.Column("sender_phoneNumber", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("sender_name", new TableInfo.Column("sender_name", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("sender_iban", new TableInfo.Column("sender_iban", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("sender_bank", new TableInfo.Column("sender_bank", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("sender_brandId", new TableInfo.Column("sender_brandId", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("receiver_accountAlias", new TableInfo.Column("receiver_accountAlias", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("receiver_iban", new TableInfo.Column("receiver_iban", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("receiver_displayName", new TableInfo.Column("receiver_displayName", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("receiver_phoneNumber", new TableInfo.Column("receiver_phoneNumber", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("receiver_brandId", new TableInfo.Column("receiver_brandId", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("bank_transfer_date", new TableInfo.Column("bank_transfer_date", "INTEGER", false, 0, null, 1));
        _columnsTransactions.put("bank_transfer_detailsLine1", new TableInfo.Column("bank_transfer_detailsLine1", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("bank_transfer_detailsLine2", new TableInfo.Column("bank_transfer_detailsLine2", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("ub_providerName", new TableInfo.Column("ub_providerName", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("ub_subscriptionAlias", new TableInfo.Column("ub_subscriptionAlias", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("ub_accountNumber", new TableInfo.Column("ub_accountNumber", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("ub_recipient", new TableInfo.Column("ub_recipient", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("ub_providerLogo", new TableInfo.Column("ub_providerLogo", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("vignette_duration", new TableInfo.Column("vignette_duration", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("vignette_durationCode", new TableInfo.Column("vignette_durationCode", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("vignette_vehicleLicensePlate", new TableInfo.Column("vignette_vehicleLicensePlate", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("vignette_vehicleType", new TableInfo.Column("vignette_vehicleType", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("vignette_vehicleTypeCode", new TableInfo.Column("vignette_vehicleTypeCode", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("vignette_validFrom", new TableInfo.Column("vignette_validFrom", "INTEGER", false, 0, null, 1));
        _columnsTransactions.put("vignette_validTo", new TableInfo.Column("vignette_validTo", "INTEGER", false, 0, null, 1));
        _columnsTransactions.put("credit_receiverName", new TableInfo.Column("credit_receiverName", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("credit_contractSignatureDate", new TableInfo.Column("credit_contractSignatureDate", "INTEGER", false, 0, null, 1));
        _columnsTransactions.put("fee_feeType", new TableInfo.Column("fee_feeType", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("fee_classifier", new TableInfo.Column("fee_classifier", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("fee_fee_period_from", new TableInfo.Column("fee_fee_period_from", "INTEGER", false, 0, null, 1));
        _columnsTransactions.put("fee_fee_period_to", new TableInfo.Column("fee_fee_period_to", "INTEGER", false, 0, null, 1));
        _columnsTransactions.put("crypto_symbol", new TableInfo.Column("crypto_symbol", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("crypto_name", new TableInfo.Column("crypto_name", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("crypto_cryptoIconUrl", new TableInfo.Column("crypto_cryptoIconUrl", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("crypto_quantity", new TableInfo.Column("crypto_quantity", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("crypto_crypto_amount", new TableInfo.Column("crypto_crypto_amount", "TEXT", false, 0, null, 1));
        _columnsTransactions.put("crypto_crypto_currency", new TableInfo.Column("crypto_crypto_currency", "TEXT", false, 0, null, 1));
        // Both sets are empty; the CREATE TABLE in createAllTables() declares no foreign keys and no indices.
        final HashSet _foreignKeysTransactions = new HashSet(0);
        final HashSet _indicesTransactions = new HashSet(0);
        // The name given here must equal the table name read on the next line, because the
        // comparison below includes the name.
        final TableInfo _infoTransactions = new TableInfo("transactions", _columnsTransactions, _foreignKeysTransactions, _indicesTransactions);
        // TableInfo.read reads the live column, foreign key and index lists of the named table. A
        // missing table gives an empty column map, so the equals check below returns false instead
        // of throwing.
        final TableInfo _existingTransactions = TableInfo.read(db, "transactions");
        // Columns are compared by name, type affinity, NOT NULL flag and primary key position, so
        // changing a column from TEXT to INTEGER or dropping a NOT NULL fails here.
        if (!_infoTransactions.equals(_existingTransactions)) {
          // The message names the table and its entity class, then prints both descriptions;
          // RoomOpenHelper puts this text into the exception it raises when validation fails.
          return new RoomOpenHelper.ValidationResult(false, "transactions(com.galnobex.transactions.data.db.TransactionEntity).\n"
                  + " Expected:\n" + _infoTransactions + "\n"
                  + " Found:\n" + _existingTransactions);
        }
        // Capacity 2, one per column; invoiceId is primary key position 1, and both columns are
        // NOT NULL as in their CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsUbTrnsactionInvoices = new HashMap<String, TableInfo.Column>(2);
        _columnsUbTrnsactionInvoices.put("invoiceId", new TableInfo.Column("invoiceId", "TEXT", true, 1, null, 1));
        _columnsUbTrnsactionInvoices.put("transactionId", new TableInfo.Column("transactionId", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysUbTrnsactionInvoices = new HashSet(0);
        final HashSet _indicesUbTrnsactionInvoices = new HashSet(0);
        final TableInfo _infoUbTrnsactionInvoices = new TableInfo("ub_trnsaction_invoices", _columnsUbTrnsactionInvoices, _foreignKeysUbTrnsactionInvoices, _indicesUbTrnsactionInvoices);
        // Reached only if the transactions check passed, because a mismatch there has already
        // returned.
        final TableInfo _existingUbTrnsactionInvoices = TableInfo.read(db, "ub_trnsaction_invoices");
        if (!_infoUbTrnsactionInvoices.equals(_existingUbTrnsactionInvoices)) {
          return new RoomOpenHelper.ValidationResult(false, "ub_trnsaction_invoices(com.galnobex.transactions.data.db.UBTransactionInvoiceEntity).\n"
                  + " Expected:\n" + _infoUbTrnsactionInvoices + "\n"
                  + " Found:\n" + _existingUbTrnsactionInvoices);
        }
        // Capacity 3, for the three columns of credits_bit_info.
        final HashMap<String, TableInfo.Column> _columnsCreditsBitInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsCreditsBitInfo.put("transactionKey", new TableInfo.Column("transactionKey", "TEXT", true, 1, null, 1));
        _columnsCreditsBitInfo.put("acceptedPrivacyPolicy", new TableInfo.Column("acceptedPrivacyPolicy", "INTEGER", true, 0, null, 1));
        _columnsCreditsBitInfo.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysCreditsBitInfo = new HashSet(0);
        final HashSet _indicesCreditsBitInfo = new HashSet(0);
        final TableInfo _infoCreditsBitInfo = new TableInfo("credits_bit_info", _columnsCreditsBitInfo, _foreignKeysCreditsBitInfo, _indicesCreditsBitInfo);
        final TableInfo _existingCreditsBitInfo = TableInfo.read(db, "credits_bit_info");
        if (!_infoCreditsBitInfo.equals(_existingCreditsBitInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "credits_bit_info(com.galnobex.credits.back_in_time.data.db.SolveZoEntity).\n"
                  + " Expected:\n" + _infoCreditsBitInfo + "\n"
                  + " Found:\n" + _existingCreditsBitInfo);
        }
        // Reached only when all three comparisons matched; the message is null because there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e0ddf75f9a7a7daab60b10bdeec63a99", "d5cde42b9fa1b8c983322a0fd2189f3a");
    // Builds the helper config from configuration.context and configuration.name, with the callback above
    // attached; the result comes from configuration.sqliteOpenHelperFactory.
    final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    builder.name(configuration.name);
    // Without the callback, the helper would open the file without RoomOpenHelper, so no table
    // would be created, validated or migrated.
    builder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration config = builder.build();
    // The factory in configuration, not this method, decides which SQLite helper is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(config);
    return _helper;
  }

  // No shadow tables or views exist, so both maps are empty. The trailing names must list every
  // table created in createAllTables().
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers registered on one of these names are notified after a write to that table; a table
    // left out of this list would never trigger a notification.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "transactions","ub_trnsaction_invoices","credits_bit_info");
  }

  // Both DAO types map to an empty list, so neither requires a type converter to be supplied when
  // the database is built.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typesMap = new HashMap<Class<?>, List<Class<?>>>();
    _typesMap.put(TransactionDao.class, Collections.emptyList());
    _typesMap.put(SolveZoDataSource.class, Collections.emptyList());
    return _typesMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because this version declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist at version 1, so a later schema version needs migrations added to
    // the builder or a destructive fallback.
    return Arrays.asList(new Migration[0]);
  }

  // Builds the transaction DAO lazily: the unlocked read serves every call once the field is set,
  // and only calls made before that point take the lock.
  @Override
  public TransactionDao transactionDatabase() {
    if (ubInvoiceDao != null) {
      return ubInvoiceDao;
    } else {
      // Locks on this, the same monitor solveZoDataSource() uses, so the two lazy creations
      // never run at the same time.
      synchronized(this) {
        // Checked again under the lock because another thread may have created the instance while
        // this one waited; without this check two DAOs could be built and one of them lost.
        if(ubInvoiceDao == null) {
          ubInvoiceDao = new TransactionDaoImpl(this);
        }
        return ubInvoiceDao;
      }
    }
  }

  @Override
  public SolveZoDataSource solveZoDataSource() {
    // Same double-checked pattern as transactionDatabase(), applied to creditsBitDao.
    if (creditsBitDao != null) {
      return creditsBitDao;
    } else {
      synchronized(this) {
        // The second check stops a caller that waited on the lock from replacing the instance that
        // another thread has just stored.
        if(creditsBitDao == null) {
          creditsBitDao = new CreditsBitInfoDaoImpl(this);
        }
        return creditsBitDao;
      }
    }
  }
}
