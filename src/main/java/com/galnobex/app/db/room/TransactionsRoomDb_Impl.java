package com.galnobex.app.db.room;

import b2.g_2;

import app.credits.bit.SolveZoDataSource;
import app.credits.bit.CreditsBitInfoDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import s5.i_2;
import s5.p_2;

import app.transaction.TransactionDaoImpl;
import app.transaction.TransactionDatabase;

/**
 * Database class tying the three tables (transactions, ub_trnsaction_invoices, credits_bit_info)
 * to their two data sources, each created on first request and reused afterwards.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TransactionsRoomDb_Impl extends TransactionsRoomDb {
  // Holds the TransactionDaoImpl despite the name; volatile so the unlocked read in
  // transactionDatabase() sees a fully built instance.
  public volatile TransactionDaoImpl ubInvoiceDao;

  // Volatile for the same reason as ubInvoiceDao; read unlocked in solveZoDataSource().
  public volatile CreditsBitInfoDaoImpl creditsBitDao;

  @Override
  public x5.c_2 e(s5.b_2 configuration) {
    final p_2 _openCallback = new p_2(configuration, new p_2.a_2(1) {
      @Override
      public void a(y5.c_2 db) {
        // IF NOT EXISTS lets this run against a file that already holds the table without
        // throwing. Every column, type and NOT NULL here must match the expected map built in g(),
        // or the check there fails on the next open.
        db.r("CREATE TABLE IF NOT EXISTS `transactions` (`id` TEXT NOT NULL, `key` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `operationType` TEXT NOT NULL, `mccCode` TEXT, `type` TEXT NOT NULL, `fixedFee` TEXT, `rateFee` TEXT, `status` TEXT NOT NULL, `statusReason` TEXT, `reachedLimit` TEXT, `description` TEXT NOT NULL, `descriptionDetails` TEXT, `rawType` TEXT, `hidden` INTEGER NOT NULL, `previousTransactionKey` TEXT, `index` TEXT NOT NULL, `merchantName` TEXT, `senderName` TEXT, `localisedDescriptionKey` TEXT, `localisedDescriptionDetailsKey` TEXT, `reachedLimitParty` TEXT, `amount` TEXT NOT NULL, `currency` TEXT NOT NULL, `reward_rewardId` TEXT, `reward_type` TEXT, `reward_subscriptionStatus` TEXT, `reward_creationDate` INTEGER, `reward_purchaseExternalId` TEXT, `reward_rewardTransactionDate` INTEGER, `reward_merchantId` TEXT, `reward_name` TEXT, `reward_logo` TEXT, `reward_termsAndConditionsUrl` TEXT, `reward_amount_amount` TEXT, `reward_amount_currency` TEXT, `reward_configuration_rate` TEXT, `reward_configuration_expirationDate` INTEGER, `reward_configuration_limitamount` TEXT, `reward_configuration_limitcurrency` TEXT, `reward_redeemed_amount` TEXT, `reward_redeemed_currency` TEXT, `reward_earned_amount` TEXT, `reward_earned_currency` TEXT, `sender_phoneNumber` TEXT, `sender_name` TEXT, `sender_iban` TEXT, `sender_bank` TEXT, `sender_brandId` TEXT, `receiver_accountAlias` TEXT, `receiver_iban` TEXT, `receiver_displayName` TEXT, `receiver_phoneNumber` TEXT, `receiver_brandId` TEXT, `bank_transfer_date` INTEGER, `bank_transfer_detailsLine1` TEXT, `bank_transfer_detailsLine2` TEXT, `ub_providerName` TEXT, `ub_subscriptionAlias` TEXT, `ub_accountNumber` TEXT, `ub_recipient` TEXT, `ub_providerLogo` TEXT, `vignette_duration` TEXT, `vignette_durationCode` TEXT, `vignette_vehicleLicensePlate` TEXT, `vignette_vehicleType` TEXT, `vignette_vehicleTypeCode` TEXT, `vignette_validFrom` INTEGER, `vignette_validTo` INTEGER, `credit_receiverName` TEXT, `credit_contractSignatureDate` INTEGER, `fee_feeType` TEXT, `fee_classifier` TEXT, `fee_fee_period_from` INTEGER, `fee_fee_period_to` INTEGER, `crypto_symbol` TEXT, `crypto_name` TEXT, `crypto_cryptoIconUrl` TEXT, `crypto_quantity` TEXT, `crypto_crypto_amount` TEXT, `crypto_crypto_currency` TEXT, PRIMARY KEY(`id`))");
        // The table name is spelled the same way in a(), b(), g() and d(); a change to one of them
        // must be made in all four.
        db.r("CREATE TABLE IF NOT EXISTS `ub_trnsaction_invoices` (`invoiceId` TEXT NOT NULL, `transactionId` TEXT NOT NULL, PRIMARY KEY(`invoiceId`))");
        db.r("CREATE TABLE IF NOT EXISTS `credits_bit_info` (`transactionKey` TEXT NOT NULL, `acceptedPrivacyPolicy` INTEGER NOT NULL, `state` TEXT NOT NULL, PRIMARY KEY(`transactionKey`))");
        // room_master_table keeps a single row with id 42; INSERT OR REPLACE overwrites it instead
        // of adding a second row.
        db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e0ddf75f9a7a7daab60b10bdeec63a99')");
      }

      @Override
      public void b(y5.c_2 db) {
        // IF EXISTS keeps the drop from failing when a table was never created; the callbacks are
        // only visited after all three drops.
        db.r("DROP TABLE IF EXISTS `transactions`");
        db.r("DROP TABLE IF EXISTS `ub_trnsaction_invoices`");
        db.r("DROP TABLE IF EXISTS `credits_bit_info`");
        // The callback list may be null, so it is checked before the loop.
        final List _callbacks = TransactionsRoomDb_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // the callback hook is empty; only the callback itself is null-checked
            TransactionsRoomDb_Impl.this.g.get(_i).getClass();
          }
        }
      }

      // No schema work here; only the callbacks are visited.
      @Override
      public void c(y5.c_2 db) {
        final List _callbacks = TransactionsRoomDb_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // the callback hook is empty; only the callback itself is null-checked
            TransactionsRoomDb_Impl.this.g.get(_i).getClass();
          }
        }
      }

      @Override
      public void d(y5.c_2 db) {
        // The handle is stored in field a before l(db) and the callbacks run, so it is already in
        // place when they execute.
        TransactionsRoomDb_Impl.this.a = db;
        TransactionsRoomDb_Impl.this.l(db);
        final List _callbacks = TransactionsRoomDb_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Callbacks are called in list order with the same handle.
            TransactionsRoomDb_Impl.this.g.get(_i).a(db);
          }
        }
      }

      @Override
      public void e() {
      }

      @Override
      public void f(y5.c_2 db) {
        g_2.H(db);
      }

      // Compares the expected shape of each table with what u5.a_2.a reads from the open database.
      // Tables are checked in order and the first mismatch returns false with an Expected/Found
      // message, so later tables are not checked. An empty result with true means all three
      // matched.
      @Override
      public p_2.b_2 g(y5.c_2 db) {
        // 81 is the number of columns in transactions; one entry per column in the CREATE TABLE in
        // a().
        final HashMap<String, u5.a_2.a_3> _columnsTransactions = new HashMap<String, u5.a_2.a_3>(81);
        // In each entry the first argument is 1 only for the primary key column, and the last is
        // true exactly for the columns declared NOT NULL in a().
        _columnsTransactions.put("id", new u5.a_2.a_3(1, 1, "id", "TEXT", null, true));
        _columnsTransactions.put("key", new u5.a_2.a_3(0, 1, "key", "TEXT", null, true));
        _columnsTransactions.put("timestamp", new u5.a_2.a_3(0, 1, "timestamp", "INTEGER", null, true));
        _columnsTransactions.put("operationType", new u5.a_2.a_3(0, 1, "operationType", "TEXT", null, true));
        _columnsTransactions.put("mccCode", new u5.a_2.a_3(0, 1, "mccCode", "TEXT", null, false));
        _columnsTransactions.put("type", new u5.a_2.a_3(0, 1, "type", "TEXT", null, true));
        _columnsTransactions.put("fixedFee", new u5.a_2.a_3(0, 1, "fixedFee", "TEXT", null, false));
        _columnsTransactions.put("rateFee", new u5.a_2.a_3(0, 1, "rateFee", "TEXT", null, false));
        _columnsTransactions.put("status", new u5.a_2.a_3(0, 1, "status", "TEXT", null, true));
        _columnsTransactions.put("statusReason", new u5.a_2.a_3(0, 1, "statusReason", "TEXT", null, false));
        _columnsTransactions.put("reachedLimit", new u5.a_2.a_3(0, 1, "reachedLimit", "TEXT", null, false));
        _columnsTransactions.put("description", new u5.a_2.a_3(0, 1, "description", "TEXT", null, true));
        _columnsTransactions.put("descriptionDetails", new u5.a_2.a_3(0, 1, "descriptionDetails", "TEXT", null, false));
        _columnsTransactions.put("rawType", new u5.a_2.a_3(0, 1, "rawType", "TEXT", null, false));
        _columnsTransactions.put("hidden", new u5.a_2.a_3(0, 1, "hidden", "INTEGER", null, true));
        _columnsTransactions.put("previousTransactionKey", new u5.a_2.a_3(0, 1, "previousTransactionKey", "TEXT", null, false));
        _columnsTransactions.put("index", new u5.a_2.a_3(0, 1, "index", "TEXT", null, true));
        _columnsTransactions.put("merchantName", new u5.a_2.a_3(0, 1, "merchantName", "TEXT", null, false));
        _columnsTransactions.put("senderName", new u5.a_2.a_3(0, 1, "senderName", "TEXT", null, false));
        _columnsTransactions.put("localisedDescriptionKey", new u5.a_2.a_3(0, 1, "localisedDescriptionKey", "TEXT", null, false));
        _columnsTransactions.put("localisedDescriptionDetailsKey", new u5.a_2.a_3(0, 1, "localisedDescriptionDetailsKey", "TEXT", null, false));
        _columnsTransactions.put("reachedLimitParty", new u5.a_2.a_3(0, 1, "reachedLimitParty", "TEXT", null, false));
        _columnsTransactions.put("amount", new u5.a_2.a_3(0, 1, "amount", "TEXT", null, true));
        _columnsTransactions.put("currency", new u5.a_2.a_3(0, 1, "currency", "TEXT", null, true));
        _columnsTransactions.put("reward_rewardId", new u5.a_2.a_3(0, 1, "reward_rewardId", "TEXT", null, false));
        _columnsTransactions.put("reward_type", new u5.a_2.a_3(0, 1, "reward_type", "TEXT", null, false));
        _columnsTransactions.put("reward_subscriptionStatus", new u5.a_2.a_3(0, 1, "reward_subscriptionStatus", "TEXT", null, false));
        _columnsTransactions.put("reward_creationDate", new u5.a_2.a_3(0, 1, "reward_creationDate", "INTEGER", null, false));
        _columnsTransactions.put("reward_purchaseExternalId", new u5.a_2.a_3(0, 1, "reward_purchaseExternalId", "TEXT", null, false));
        _columnsTransactions.put("reward_rewardTransactionDate", new u5.a_2.a_3(0, 1, "reward_rewardTransactionDate", "INTEGER", null, false));
        _columnsTransactions.put("reward_merchantId", new u5.a_2.a_3(0, 1, "reward_merchantId", "TEXT", null, false));
        _columnsTransactions.put("reward_name", new u5.a_2.a_3(0, 1, "reward_name", "TEXT", null, false));
        _columnsTransactions.put("reward_logo", new u5.a_2.a_3(0, 1, "reward_logo", "TEXT", null, false));
        _columnsTransactions.put("reward_termsAndConditionsUrl", new u5.a_2.a_3(0, 1, "reward_termsAndConditionsUrl", "TEXT", null, false));
        _columnsTransactions.put("reward_amount_amount", new u5.a_2.a_3(0, 1, "reward_amount_amount", "TEXT", null, false));
        _columnsTransactions.put("reward_amount_currency", new u5.a_2.a_3(0, 1, "reward_amount_currency", "TEXT", null, false));
        _columnsTransactions.put("reward_configuration_rate", new u5.a_2.a_3(0, 1, "reward_configuration_rate", "TEXT", null, false));
        _columnsTransactions.put("reward_configuration_expirationDate", new u5.a_2.a_3(0, 1, "reward_configuration_expirationDate", "INTEGER", null, false));
        _columnsTransactions.put("reward_configuration_limitamount", new u5.a_2.a_3(0, 1, "reward_configuration_limitamount", "TEXT", null, false));
        _columnsTransactions.put("reward_configuration_limitcurrency", new u5.a_2.a_3(0, 1, "reward_configuration_limitcurrency", "TEXT", null, false));
        _columnsTransactions.put("reward_redeemed_amount", new u5.a_2.a_3(0, 1, "reward_redeemed_amount", "TEXT", null, false));
        _columnsTransactions.put("reward_redeemed_currency", new u5.a_2.a_3(0, 1, "reward_redeemed_currency", "TEXT", null, false));
        _columnsTransactions.put("reward_earned_amount", new u5.a_2.a_3(0, 1, "reward_earned_amount", "TEXT", null, false));
        _columnsTransactions.put("reward_earned_currency", new u5.a_2.a_3(0, 1, "reward_earned_currency", "TEXT", null, false));
        _columnsTransactions.put("sender_phoneNumber", new u5.a_2.a_3(0, 1, "sender_phoneNumber", "TEXT", null, false));
        _columnsTransactions.put("sender_name", new u5.a_2.a_3(0, 1, "sender_name", "TEXT", null, false));
        _columnsTransactions.put("sender_iban", new u5.a_2.a_3(0, 1, "sender_iban", "TEXT", null, false));
        _columnsTransactions.put("sender_bank", new u5.a_2.a_3(0, 1, "sender_bank", "TEXT", null, false));
        _columnsTransactions.put("sender_brandId", new u5.a_2.a_3(0, 1, "sender_brandId", "TEXT", null, false));
        _columnsTransactions.put("receiver_accountAlias", new u5.a_2.a_3(0, 1, "receiver_accountAlias", "TEXT", null, false));
        _columnsTransactions.put("receiver_iban", new u5.a_2.a_3(0, 1, "receiver_iban", "TEXT", null, false));
        _columnsTransactions.put("receiver_displayName", new u5.a_2.a_3(0, 1, "receiver_displayName", "TEXT", null, false));
        _columnsTransactions.put("receiver_phoneNumber", new u5.a_2.a_3(0, 1, "receiver_phoneNumber", "TEXT", null, false));
        _columnsTransactions.put("receiver_brandId", new u5.a_2.a_3(0, 1, "receiver_brandId", "TEXT", null, false));
        _columnsTransactions.put("bank_transfer_date", new u5.a_2.a_3(0, 1, "bank_transfer_date", "INTEGER", null, false));
        _columnsTransactions.put("bank_transfer_detailsLine1", new u5.a_2.a_3(0, 1, "bank_transfer_detailsLine1", "TEXT", null, false));
        _columnsTransactions.put("bank_transfer_detailsLine2", new u5.a_2.a_3(0, 1, "bank_transfer_detailsLine2", "TEXT", null, false));
        _columnsTransactions.put("ub_providerName", new u5.a_2.a_3(0, 1, "ub_providerName", "TEXT", null, false));
        _columnsTransactions.put("ub_subscriptionAlias", new u5.a_2.a_3(0, 1, "ub_subscriptionAlias", "TEXT", null, false));
        _columnsTransactions.put("ub_accountNumber", new u5.a_2.a_3(0, 1, "ub_accountNumber", "TEXT", null, false));
        _columnsTransactions.put("ub_recipient", new u5.a_2.a_3(0, 1, "ub_recipient", "TEXT", null, false));
        _columnsTransactions.put("ub_providerLogo", new u5.a_2.a_3(0, 1, "ub_providerLogo", "TEXT", null, false));
        _columnsTransactions.put("vignette_duration", new u5.a_2.a_3(0, 1, "vignette_duration", "TEXT", null, false));
        _columnsTransactions.put("vignette_durationCode", new u5.a_2.a_3(0, 1, "vignette_durationCode", "TEXT", null, false));
        _columnsTransactions.put("vignette_vehicleLicensePlate", new u5.a_2.a_3(0, 1, "vignette_vehicleLicensePlate", "TEXT", null, false));
        _columnsTransactions.put("vignette_vehicleType", new u5.a_2.a_3(0, 1, "vignette_vehicleType", "TEXT", null, false));
        _columnsTransactions.put("vignette_vehicleTypeCode", new u5.a_2.a_3(0, 1, "vignette_vehicleTypeCode", "TEXT", null, false));
        _columnsTransactions.put("vignette_validFrom", new u5.a_2.a_3(0, 1, "vignette_validFrom", "INTEGER", null, false));
        _columnsTransactions.put("vignette_validTo", new u5.a_2.a_3(0, 1, "vignette_validTo", "INTEGER", null, false));
        _columnsTransactions.put("credit_receiverName", new u5.a_2.a_3(0, 1, "credit_receiverName", "TEXT", null, false));
        _columnsTransactions.put("credit_contractSignatureDate", new u5.a_2.a_3(0, 1, "credit_contractSignatureDate", "INTEGER", null, false));
        _columnsTransactions.put("fee_feeType", new u5.a_2.a_3(0, 1, "fee_feeType", "TEXT", null, false));
        _columnsTransactions.put("fee_classifier", new u5.a_2.a_3(0, 1, "fee_classifier", "TEXT", null, false));
        _columnsTransactions.put("fee_fee_period_from", new u5.a_2.a_3(0, 1, "fee_fee_period_from", "INTEGER", null, false));
        _columnsTransactions.put("fee_fee_period_to", new u5.a_2.a_3(0, 1, "fee_fee_period_to", "INTEGER", null, false));
        _columnsTransactions.put("crypto_symbol", new u5.a_2.a_3(0, 1, "crypto_symbol", "TEXT", null, false));
        _columnsTransactions.put("crypto_name", new u5.a_2.a_3(0, 1, "crypto_name", "TEXT", null, false));
        _columnsTransactions.put("crypto_cryptoIconUrl", new u5.a_2.a_3(0, 1, "crypto_cryptoIconUrl", "TEXT", null, false));
        _columnsTransactions.put("crypto_quantity", new u5.a_2.a_3(0, 1, "crypto_quantity", "TEXT", null, false));
        _columnsTransactions.put("crypto_crypto_amount", new u5.a_2.a_3(0, 1, "crypto_crypto_amount", "TEXT", null, false));
        _columnsTransactions.put("crypto_crypto_currency", new u5.a_2.a_3(0, 1, "crypto_crypto_currency", "TEXT", null, false));
        // Both sets are empty; the CREATE TABLE in a() declares no foreign keys and no indices.
        final HashSet _foreignKeysTransactions = new HashSet(0);
        final HashSet _indicesTransactions = new HashSet(0);
        final u5.a_2 _infoTransactions = new u5.a_2("transactions", _columnsTransactions, _foreignKeysTransactions, _indicesTransactions);
        final u5.a_2 _existingTransactions = u5.a_2.a(db, "transactions");
        if (!_infoTransactions.equals(_existingTransactions)) {
          // The message names the entity class, then prints the expected and found table
          // descriptions for comparison.
          return new p_2.b_2(false, "transactions(com.galnobex.transactions.data.db.TransactionEntity).\n"
                  + " Expected:\n" + _infoTransactions + "\n"
                  + " Found:\n" + _existingTransactions);
        }
        // Capacity 2 matches the two columns of ub_trnsaction_invoices.
        final HashMap<String, u5.a_2.a_3> _columnsUbTrnsactionInvoices = new HashMap<String, u5.a_2.a_3>(2);
        _columnsUbTrnsactionInvoices.put("invoiceId", new u5.a_2.a_3(1, 1, "invoiceId", "TEXT", null, true));
        _columnsUbTrnsactionInvoices.put("transactionId", new u5.a_2.a_3(0, 1, "transactionId", "TEXT", null, true));
        final HashSet _foreignKeysUbTrnsactionInvoices = new HashSet(0);
        final HashSet _indicesUbTrnsactionInvoices = new HashSet(0);
        final u5.a_2 _infoUbTrnsactionInvoices = new u5.a_2("ub_trnsaction_invoices", _columnsUbTrnsactionInvoices, _foreignKeysUbTrnsactionInvoices, _indicesUbTrnsactionInvoices);
        final u5.a_2 _existingUbTrnsactionInvoices = u5.a_2.a(db, "ub_trnsaction_invoices");
        if (!_infoUbTrnsactionInvoices.equals(_existingUbTrnsactionInvoices)) {
          return new p_2.b_2(false, "ub_trnsaction_invoices(com.galnobex.transactions.data.db.UBTransactionInvoiceEntity).\n"
                  + " Expected:\n" + _infoUbTrnsactionInvoices + "\n"
                  + " Found:\n" + _existingUbTrnsactionInvoices);
        }
        // Capacity 3 matches the three columns of credits_bit_info.
        final HashMap<String, u5.a_2.a_3> _columnsCreditsBitInfo = new HashMap<String, u5.a_2.a_3>(3);
        _columnsCreditsBitInfo.put("transactionKey", new u5.a_2.a_3(1, 1, "transactionKey", "TEXT", null, true));
        _columnsCreditsBitInfo.put("acceptedPrivacyPolicy", new u5.a_2.a_3(0, 1, "acceptedPrivacyPolicy", "INTEGER", null, true));
        _columnsCreditsBitInfo.put("state", new u5.a_2.a_3(0, 1, "state", "TEXT", null, true));
        final HashSet _foreignKeysCreditsBitInfo = new HashSet(0);
        final HashSet _indicesCreditsBitInfo = new HashSet(0);
        final u5.a_2 _infoCreditsBitInfo = new u5.a_2("credits_bit_info", _columnsCreditsBitInfo, _foreignKeysCreditsBitInfo, _indicesCreditsBitInfo);
        final u5.a_2 _existingCreditsBitInfo = u5.a_2.a(db, "credits_bit_info");
        if (!_infoCreditsBitInfo.equals(_existingCreditsBitInfo)) {
          return new p_2.b_2(false, "credits_bit_info(com.galnobex.credits.back_in_time.data.db.SolveZoEntity).\n"
                  + " Expected:\n" + _infoCreditsBitInfo + "\n"
                  + " Found:\n" + _existingCreditsBitInfo);
        }
        return new p_2.b_2(true, null);
      }
    }, "e0ddf75f9a7a7daab60b10bdeec63a99", "d5cde42b9fa1b8c983322a0fd2189f3a");
    // Builds the helper config from configuration.a and configuration.b, with the callback above
    // attached; the result comes from configuration.c.
    final x5.c_2.b_2.a_2 builder = x5.c_2.b_2.a(configuration.a);
    builder.b = configuration.b;
    builder.c = _openCallback;
    final x5.c_2.b_2 config = builder.a();
    final x5.c_2 _helper = configuration.c.a(config);
    return _helper;
  }

  // No shadow tables or views exist, so both maps are empty. The trailing names must list every
  // table created in a().
  @Override
  public i_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new i_2(this, _shadowTablesMap, _viewTables, "transactions","ub_trnsaction_invoices","credits_bit_info");
  }

  // Each data source type maps to an empty list; both must stay registered here.
  @Override
  public Map<Class<?>, List<Class<?>>> j() {
    final HashMap<Class<?>, List<Class<?>>> _typesMap = new HashMap<Class<?>, List<Class<?>>>();
    _typesMap.put(TransactionDatabase.class, Collections.emptyList());
    _typesMap.put(SolveZoDataSource.class, Collections.emptyList());
    return _typesMap;
  }

  @Override
  public Set<Class<Object>> i() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<t5.a_2> g(final LinkedHashMap autoMigrationSpecs) {
    return Arrays.asList(new t5.a_2[0]);
  }

  // Double-checked locking: the fast path skips the lock once the field is set. The second null
  // check inside the lock stops two threads from each creating an instance.
  @Override
  public TransactionDatabase transactionDatabase() {
    if (ubInvoiceDao != null) {
      return ubInvoiceDao;
    } else {
      // Locks on this, the same monitor solveZoDataSource() uses, so the two lazy creations
      // never run at the same time.
      synchronized(this) {
        if(ubInvoiceDao == null) {
          ubInvoiceDao = new TransactionDaoImpl(this);
        }
        return ubInvoiceDao;
      }
    }
  }

  // Same double-checked pattern as transactionDatabase(), on creditsBitDao.
  @Override
  public SolveZoDataSource solveZoDataSource() {
    if (creditsBitDao != null) {
      return creditsBitDao;
    } else {
      synchronized(this) {
        if(creditsBitDao == null) {
          creditsBitDao = new CreditsBitInfoDaoImpl(this);
        }
        return creditsBitDao;
      }
    }
  }
}
