/*
 * Runs one Room query for transaction rows and turns each cursor row into a DBTransaction, which
 * pairs a TransactionEntity with a list taken from a map keyed by the row id. call() opens a
 * database transaction and resolves every column index once. It then walks the cursor twice. The
 * first pass gives each id an empty list in a map, and the map is handed to
 * TransactionDaoImpl.populateInvoiceLists. The second pass builds the nested entities for each row
 * and attaches the list stored under its id. The dao supplies the database handle and every value
 * converter, and the bound query is released only when this loader is finalized.
 */
package app.transaction;

import android.database.Cursor;

import app.compat2.DateTimeConverter;
import app.db.migrations.AmountConverter;
import app.db.migrations.CurrencyConverter;
import app.livedata.ConversionUtils;
import currency.Currency2;
import androidx.room.util.CursorUtil;
import app.dateperiod.DbLocalDatePeriod;
import androidx.room.util.DBUtil;
import app.money.Money2;
import androidx.room.RoomSQLiteQuery;
import app.util.MiscUtils;
import payment.provider.PaymentProvider;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds one DAO and one bound query. Each call() runs the query from scratch and builds a fresh
 * list, and the query is not released at the end of call(), so the same instance can be called
 * more than once.
 */
public final class TransactionListLoader implements Callable<List<DBTransaction>> {
    /**
     * Gives access to the database handle and to every converter, always through
     * TransactionDaoImpl's static accessors such as getDb(dao) and getStringConverter(dao), never
     * through methods on the instance.
     */
    public final TransactionDaoImpl dao;
    /**
     * Bound SELECT whose result must contain every column name looked up in call(). It stays
     * usable across calls and is released only in finalize().
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores both references as given. Nothing touches the database until call() runs.
     */
    public TransactionListLoader(TransactionDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * Returns one DBTransaction per cursor row, in cursor order. An empty result yields an empty
     * list, and the transaction is still marked successful. Any exception, such as a missing
     * column or a required value that converts to null, propagates only after the cursor is closed
     * and the transaction is ended. Callers therefore get either the complete list or no list at
     * all, never a partial one.
     */
    @Override
    public final ArrayList call() throws Exception {
        // Two reads run inside this one SQLite transaction: the row query and whatever
        // populateInvoiceLists reads. Both therefore see the same database state. beginTransaction
        // sits before the try, so endTransaction in the outer finally runs only when a transaction
        // was actually begun.
        TransactionDaoImpl.getDb(dao).beginTransaction();
        try {
            // The cursor is read twice, with a rewind in between, so it must allow moving back to
            // before the first row.
            Cursor cursor = DBUtil.query(TransactionDaoImpl.getDb(dao), query, true);
            try {
                // Each index is resolved once, before any row is read, and every row then reuses
                // these ints. getColumnIndexOrThrow throws if the query result lacks the named
                // column. Renaming a column in the query or schema therefore means changing the
                // matching string here, or every call fails before the first row.
                int id_index = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int key_index = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                // Stored as a number and turned into a LocalDateTime by the dao's date converter
                // in the second pass.
                int timestamp_index = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                int operation_type_index = CursorUtil.getColumnIndexOrThrow(cursor, "operationType");
                int mccCode_index = CursorUtil.getColumnIndexOrThrow(cursor, "mccCode");
                int type_index = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                // Fee, rate and amount columns hold text that the dao's string converter parses
                // into BigDecimal.
                int fixed_fee_index = CursorUtil.getColumnIndexOrThrow(cursor, "fixedFee");
                int rate_fee_index = CursorUtil.getColumnIndexOrThrow(cursor, "rateFee");
                int status_index = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                int status_reason_index = CursorUtil.getColumnIndexOrThrow(cursor, "statusReason");
                // reachedLimit, status and statusReason are copied to the entity as plain nullable
                // strings.
                int reached_limit_index = CursorUtil.getColumnIndexOrThrow(cursor, "reachedLimit");
                int description_index = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                int description_details_index = CursorUtil.getColumnIndexOrThrow(cursor, "descriptionDetails");
                int raw_type_index = CursorUtil.getColumnIndexOrThrow(cursor, "rawType");
                // Read with getInt and no null check in the second pass, unlike every other
                // top-level column.
                int hidden_index = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
                int previous_transaction_key_index = CursorUtil.getColumnIndexOrThrow(cursor, "previousTransactionKey");
                // The column is literally named index. It has nothing to do with the cursor's row
                // position.
                int index_index = CursorUtil.getColumnIndexOrThrow(cursor, "index");
                int merchantname_index = CursorUtil.getColumnIndexOrThrow(cursor, "merchantName");
                int sendername_index = CursorUtil.getColumnIndexOrThrow(cursor, "senderName");
                int localiseddescriptionkey_index = CursorUtil.getColumnIndexOrThrow(cursor, "localisedDescriptionKey");
                int localiseddescriptiondetailskey_index = CursorUtil.getColumnIndexOrThrow(cursor, "localisedDescriptionDetailsKey");
                // The column name is reachedLimitParty, without the id suffix the variable
                // carries.
                int reached_limit_party_id_index = CursorUtil.getColumnIndexOrThrow(cursor, "reachedLimitParty");
                // amount and currency together form the row's one mandatory Money2.
                int amount_index = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                int currency_index = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
                // From here on, each column name carries a prefix naming the nested object it
                // belongs to. A prefix group is read only when at least one of its columns is
                // non-NULL.
                int reward_rewardId_index = CursorUtil.getColumnIndexOrThrow(cursor, "reward_rewardId");
                int reward_type_index = CursorUtil.getColumnIndexOrThrow(cursor, "reward_type");
                int reward_subscriptionStatus_index = CursorUtil.getColumnIndexOrThrow(cursor, "reward_subscriptionStatus");
                int reward_creationDate_index = CursorUtil.getColumnIndexOrThrow(cursor, "reward_creationDate");
                int reward_purchaseExternalId_index = CursorUtil.getColumnIndexOrThrow(cursor, "reward_purchaseExternalId");
                // The column name is reward_rewardTransactionDate, which is longer than the
                // variable name suggests.
                int reward_transactionDate_index = CursorUtil.getColumnIndexOrThrow(cursor, "reward_rewardTransactionDate");
                int reward_merchantId_index = CursorUtil.getColumnIndexOrThrow(cursor, "reward_merchantId");
                int reward_name_index = CursorUtil.getColumnIndexOrThrow(cursor, "reward_name");
                int reward_logo_index = CursorUtil.getColumnIndexOrThrow(cursor, "reward_logo");
                int reward_termsAndConditionsUrl_index = CursorUtil.getColumnIndexOrThrow(cursor, "reward_termsAndConditionsUrl");
                // Nested groups inside the reward: reward_amount_* and reward_configuration_limit*
                // each become a Money2, and reward_redeemed_* and reward_earned_* each become an
                // optional Money2.
                int reward_amount_amount_index = CursorUtil.getColumnIndexOrThrow(cursor, "reward_amount_amount");
                int reward_amount_currency_index = CursorUtil.getColumnIndexOrThrow(cursor, "reward_amount_currency");
                int reward_configuration_rate_index = CursorUtil.getColumnIndexOrThrow(cursor, "reward_configuration_rate");
                int reward_configuration_expirationDate_index = CursorUtil.getColumnIndexOrThrow(cursor, "reward_configuration_expirationDate");
                int reward_configuration_limitamount_index = CursorUtil.getColumnIndexOrThrow(cursor, "reward_configuration_limitamount");
                int reward_configuration_limitcurrency_index = CursorUtil.getColumnIndexOrThrow(cursor, "reward_configuration_limitcurrency");
                int reward_redeemed_amount_index = CursorUtil.getColumnIndexOrThrow(cursor, "reward_redeemed_amount");
                int reward_redeemed_currency_index = CursorUtil.getColumnIndexOrThrow(cursor, "reward_redeemed_currency");
                int reward_earned_amount_index = CursorUtil.getColumnIndexOrThrow(cursor, "reward_earned_amount");
                int reward_earned_currency_index = CursorUtil.getColumnIndexOrThrow(cursor, "reward_earned_currency");
                // The five sender_* columns feed TransactionSenderEntity.
                int sender_phoneNumber_index = CursorUtil.getColumnIndexOrThrow(cursor, "sender_phoneNumber");
                int sender_name_index = CursorUtil.getColumnIndexOrThrow(cursor, "sender_name");
                int sender_iban_index = CursorUtil.getColumnIndexOrThrow(cursor, "sender_iban");
                int sender_bank_index = CursorUtil.getColumnIndexOrThrow(cursor, "sender_bank");
                int sender_brandId_index = CursorUtil.getColumnIndexOrThrow(cursor, "sender_brandId");
                // The five receiver_* columns feed TransactionReceiverEntity.
                int receiver_accountAlias_index = CursorUtil.getColumnIndexOrThrow(cursor, "receiver_accountAlias");
                int receiver_iban_index = CursorUtil.getColumnIndexOrThrow(cursor, "receiver_iban");
                int receiver_displayName_index = CursorUtil.getColumnIndexOrThrow(cursor, "receiver_displayName");
                int receiver_phoneNumber_index = CursorUtil.getColumnIndexOrThrow(cursor, "receiver_phoneNumber");
                int receiver_brandId_index = CursorUtil.getColumnIndexOrThrow(cursor, "receiver_brandId");
                // The three bank_transfer_* columns feed BankTransferTransactionInfoEntity.
                int bank_transfer_date_index = CursorUtil.getColumnIndexOrThrow(cursor, "bank_transfer_date");
                int bank_transfer_details_line_1_index = CursorUtil.getColumnIndexOrThrow(cursor, "bank_transfer_detailsLine1");
                int bank_transfer_details_line_2_index = CursorUtil.getColumnIndexOrThrow(cursor, "bank_transfer_detailsLine2");
                // The five ub_* columns feed UtilityBillTransactionEntity.
                int ub_provider_name_index = CursorUtil.getColumnIndexOrThrow(cursor, "ub_providerName");
                int ub_subscription_alias_index = CursorUtil.getColumnIndexOrThrow(cursor, "ub_subscriptionAlias");
                int ub_account_number_index = CursorUtil.getColumnIndexOrThrow(cursor, "ub_accountNumber");
                int ub_recipient_index = CursorUtil.getColumnIndexOrThrow(cursor, "ub_recipient");
                int ub_provider_logo_index = CursorUtil.getColumnIndexOrThrow(cursor, "ub_providerLogo");
                // The seven vignette_* columns feed TransactionVignetteEntity, with the two
                // validity bounds stored as numbers.
                int vignette_duration_index = CursorUtil.getColumnIndexOrThrow(cursor, "vignette_duration");
                int vignette_duration_code_index = CursorUtil.getColumnIndexOrThrow(cursor, "vignette_durationCode");
                int vignette_vehicle_license_plate_index = CursorUtil.getColumnIndexOrThrow(cursor, "vignette_vehicleLicensePlate");
                int vignette_vehicle_type_index = CursorUtil.getColumnIndexOrThrow(cursor, "vignette_vehicleType");
                int vignette_vehicle_type_code_index = CursorUtil.getColumnIndexOrThrow(cursor, "vignette_vehicleTypeCode");
                int vignette_valid_from_index = CursorUtil.getColumnIndexOrThrow(cursor, "vignette_validFrom");
                int vignette_valid_to_index = CursorUtil.getColumnIndexOrThrow(cursor, "vignette_validTo");
                // The two credit_* columns feed TransactionCreditInstallmentEntity.
                int credit_receiver_name_index = CursorUtil.getColumnIndexOrThrow(cursor, "credit_receiverName");
                int credit_contract_signature_date_index = CursorUtil.getColumnIndexOrThrow(cursor, "credit_contractSignatureDate");
                // The column is fee_feeType, and the period columns below use fee_fee_period_from
                // and fee_fee_period_to. These strings must match the result exactly, whatever the
                // variable names say.
                int fee_cfeeType_index = CursorUtil.getColumnIndexOrThrow(cursor, "fee_feeType");
                int fee_classifier_index = CursorUtil.getColumnIndexOrThrow(cursor, "fee_classifier");
                int fee_feePeriod_from_index = CursorUtil.getColumnIndexOrThrow(cursor, "fee_fee_period_from");
                int fee_feePeriod_to_index = CursorUtil.getColumnIndexOrThrow(cursor, "fee_fee_period_to");
                // The six crypto_* columns feed TransactionCryptoTradeEntity. crypto_crypto_amount
                // and crypto_crypto_currency form its Money2.
                int crypto_symbol_index = CursorUtil.getColumnIndexOrThrow(cursor, "crypto_symbol");
                int crypto_name_index = CursorUtil.getColumnIndexOrThrow(cursor, "crypto_name");
                int crypto_cryptoIconUrl_index = CursorUtil.getColumnIndexOrThrow(cursor, "crypto_cryptoIconUrl");
                int crypto_quantity_index = CursorUtil.getColumnIndexOrThrow(cursor, "crypto_quantity");
                int crypto_crypto_amount_index = CursorUtil.getColumnIndexOrThrow(cursor, "crypto_crypto_amount");
                int crypto_crypto_currency_index = CursorUtil.getColumnIndexOrThrow(cursor, "crypto_crypto_currency");
                // First pass: collect all transaction ids so their related lists can be loaded at once
                androidx.collection.ArrayMap _tmpMap = new androidx.collection.ArrayMap<>();
                // Every row gets a map entry, even a row that will end up with no related items.
                // Rows sharing an id share one entry, so two rows with the same id end up holding
                // the very same ArrayList instance in their DBTransaction objects.
                while (cursor.moveToNext()) {
                    // Read with getString and no null check. The second pass reads the key the
                    // same way, so both lookups agree, including for a NULL id.
                    String _tmpKey = cursor.getString(id_index);
                    ArrayList _tmpGrp = (ArrayList) _tmpMap.get(_tmpKey);
                    // Only the first occurrence of an id creates a list. Later rows with that id
                    // find it and leave it as is.
                    if (_tmpGrp == null) {
                        _tmpGrp = new ArrayList<>();
                        _tmpMap.put(_tmpKey, _tmpGrp);
                    }
                }
                // Rewinds to before the first row. Without this, the second loop's first
                // moveToNext would return false and the method would return an empty list.
                cursor.moveToPosition(-1);
                // Receives the map of ids to empty lists before any entity is built. Whatever
                // lists the map holds afterwards are the ones attached to each DBTransaction in
                // the loop below.
                TransactionDaoImpl.populateInvoiceLists(dao, _tmpMap);
                // Sized to the row count, since exactly one item is added per row.
                ArrayList result = new ArrayList(cursor.getCount());
                // Second pass: each iteration builds the whole object graph for the current row,
                // then appends one DBTransaction.
                while (cursor.moveToNext()) {
                    String id;
                    // These optional parts are declared up front. Each one ends up either as a
                    // built object or as null, depending on whether any column of its group is
                    // non-NULL.
                    TransactionSenderEntity sender;
                    TransactionReceiverEntity receiver;
                    BankTransferTransactionInfoEntity info;
                    UtilityBillTransactionEntity billEntity;
                    TransactionVignetteEntity vignetteEntity;
                    RewardTransactionInfoEntity reward;
                    TransactionCreditInstallmentEntity creditInstallmentEntity;
                    FeeTransactionEntity feeTransactionEntity;
                    String key;
                    // This null-checked read is the pattern for every nullable column: a NULL
                    // column becomes a Java null rather than whatever getString would return for
                    // it.
                    if (cursor.isNull(id_index)) {
                        id = null;
                    } else {
                        id = cursor.getString(id_index);
                    }
                    if (cursor.isNull(key_index)) {
                        key = null;
                    } else {
                        key = cursor.getString(key_index);
                    }
                    Long _tmp2;
                    // Read as a Long so that a NULL column reaches the converter as null rather
                    // than as 0.
                    if (cursor.isNull(timestamp_index)) {
                        _tmp2 = null;
                    } else {
                        _tmp2 = cursor.getLong(timestamp_index);
                    }
                    // Converters are fetched through TransactionDaoImpl's static accessors at each
                    // use, not cached before the loop.
                    DateTimeConverter _tmp3 = TransactionDaoImpl.getDateConverter(dao);
                    LocalDateTime timestamp = _tmp3.toLocalDateTime(_tmp2);
                    // The timestamp is mandatory. A null result throws and abandons the entire
                    // list, not just this row.
                    if (timestamp == null) {
                        throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
                    }
                    String _tmp_5;
                    // operationType and mccCode are kept as raw nullable strings and passed to the
                    // entity unchanged.
                    if (cursor.isNull(operation_type_index)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = cursor.getString(operation_type_index);
                    }
                    String _tmp_6;
                    if (cursor.isNull(mccCode_index)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = cursor.getString(mccCode_index);
                    }
                    String type;
                    if (cursor.isNull(type_index)) {
                        type = null;
                    } else {
                        type = cursor.getString(type_index);
                    }
                    String _tmp_10;
                    if (cursor.isNull(fixed_fee_index)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = cursor.getString(fixed_fee_index);
                    }
                    // fixedFee and rateFee are passed on without a null check after conversion,
                    // unlike amount further down.
                    MiscUtils _tmp11 = TransactionDaoImpl.getStringConverter(dao);
                    BigDecimal fixedFee = _tmp11.stringToBigDecimal(_tmp_10);
                    String _tmp_12;
                    if (cursor.isNull(rate_fee_index)) {
                        _tmp_12 = null;
                    } else {
                        _tmp_12 = cursor.getString(rate_fee_index);
                    }
                    MiscUtils _tmp13 = TransactionDaoImpl.getStringConverter(dao);
                    BigDecimal rateFee = _tmp13.stringToBigDecimal(_tmp_12);
                    String status;
                    // status, statusReason, description and the other plain text columns that
                    // follow are copied into the entity with no conversion.
                    if (cursor.isNull(status_index)) {
                        status = null;
                    } else {
                        status = cursor.getString(status_index);
                    }
                    String statusReason;
                    if (cursor.isNull(status_reason_index)) {
                        statusReason = null;
                    } else {
                        statusReason = cursor.getString(status_reason_index);
                    }
                    String reachedLimit;
                    if (cursor.isNull(reached_limit_index)) {
                        reachedLimit = null;
                    } else {
                        reachedLimit = cursor.getString(reached_limit_index);
                    }
                    String description;
                    if (cursor.isNull(description_index)) {
                        description = null;
                    } else {
                        description = cursor.getString(description_index);
                    }
                    String descriptionDetails;
                    if (cursor.isNull(description_details_index)) {
                        descriptionDetails = null;
                    } else {
                        descriptionDetails = cursor.getString(description_details_index);
                    }
                    String rawType;
                    if (cursor.isNull(raw_type_index)) {
                        rawType = null;
                    } else {
                        rawType = cursor.getString(raw_type_index);
                    }
                    boolean hidden;
                    int _tmp24;
                    // No null check here: Android's cursors return 0 from getInt for a NULL value.
                    // So NULL and 0 both give false, and any other value, such as 1 or -1, gives
                    // true.
                    _tmp24 = cursor.getInt(hidden_index);
                    hidden = _tmp24 != 0;
                    String previousTransactionKey;
                    if (cursor.isNull(previous_transaction_key_index)) {
                        previousTransactionKey = null;
                    } else {
                        previousTransactionKey = cursor.getString(previous_transaction_key_index);
                    }
                    String index;
                    // The value of the index column is kept as a String, not parsed into a number.
                    if (cursor.isNull(index_index)) {
                        index = null;
                    } else {
                        index = cursor.getString(index_index);
                    }
                    String merchantName;
                    if (cursor.isNull(merchantname_index)) {
                        merchantName = null;
                    } else {
                        merchantName = cursor.getString(merchantname_index);
                    }
                    String senderName;
                    if (cursor.isNull(sendername_index)) {
                        senderName = null;
                    } else {
                        senderName = cursor.getString(sendername_index);
                    }
                    String localisedDescKey;
                    if (cursor.isNull(localiseddescriptionkey_index)) {
                        localisedDescKey = null;
                    } else {
                        localisedDescKey = cursor.getString(localiseddescriptionkey_index);
                    }
                    String localisedDescDetailsKey;
                    if (cursor.isNull(localiseddescriptiondetailskey_index)) {
                        localisedDescDetailsKey = null;
                    } else {
                        localisedDescDetailsKey = cursor.getString(localiseddescriptiondetailskey_index);
                    }
                    String reachedLimitParty;
                    // The reachedLimitParty column ends up in the entity next to the localised
                    // description keys.
                    if (cursor.isNull(reached_limit_party_id_index)) {
                        reachedLimitParty = null;
                    } else {
                        reachedLimitParty = cursor.getString(reached_limit_party_id_index);
                    }
                    String _tmp_30;
                    if (cursor.isNull(amount_index)) {
                        _tmp_30 = null;
                    } else {
                        _tmp_30 = cursor.getString(amount_index);
                    }
                    MiscUtils _tmp31 = TransactionDaoImpl.getStringConverter(dao);
                    // The amount is required: if the parsed value is null, the load fails with the
                    // IllegalStateException below before the currency is even read.
                    BigDecimal amountValue = _tmp31.stringToBigDecimal(_tmp_30);
                    if (amountValue == null) {
                        throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
                    }
                    String amountCurrencyStr;
                    if (cursor.isNull(currency_index)) {
                        amountCurrencyStr = null;
                    } else {
                        amountCurrencyStr = cursor.getString(currency_index);
                    }
                    AmountConverter _tmp32 = TransactionDaoImpl.getAmountConverter(dao);
                    // The currency code goes through the dao's amount converter, and a null
                    // Currency2 throws. A row whose amount parses but whose currency code converts
                    // to null therefore aborts the whole load.
                    Currency2 amountCurrency = _tmp32.fromCode(amountCurrencyStr);
                    if (amountCurrency == null) {
                        throw new IllegalStateException("Expected non-null com.neovisionaries.i18n.CurrencyCode, but it was null.");
                    }
                    // The Money2 is built only after both the value and the currency have passed
                    // their null checks.
                    Money2 amount = new Money2(amountValue, amountCurrency);
                    // Reset for each row. It stays null unless the fee group below has a period
                    // column set, so one row's period never carries into the next row.
                    DbLocalDatePeriod datePeriod = null;
                    // The reward is null only when all twenty reward columns are NULL. A single
                    // non-NULL column is enough to enter the else branch, where several fields are
                    // mandatory. For example, a row with only reward_name set builds a merchant,
                    // but then passes null to the creation-date converter, and a null result there
                    // throws.
                    if (cursor.isNull(reward_rewardId_index) && cursor.isNull(reward_type_index) && cursor.isNull(reward_subscriptionStatus_index) && cursor.isNull(reward_creationDate_index) && cursor.isNull(reward_purchaseExternalId_index) && cursor.isNull(reward_transactionDate_index) && cursor.isNull(reward_merchantId_index) && cursor.isNull(reward_name_index) && cursor.isNull(reward_logo_index) && cursor.isNull(reward_termsAndConditionsUrl_index) && cursor.isNull(reward_amount_amount_index) && cursor.isNull(reward_amount_currency_index) && cursor.isNull(reward_configuration_rate_index) && cursor.isNull(reward_configuration_expirationDate_index) && cursor.isNull(reward_configuration_limitamount_index) && cursor.isNull(reward_configuration_limitcurrency_index) && cursor.isNull(reward_redeemed_amount_index) && cursor.isNull(reward_redeemed_currency_index) && cursor.isNull(reward_earned_amount_index) && cursor.isNull(reward_earned_currency_index)) {
                        reward = null;
                    } else {
                        String reward_rewardId;
                        // The reward id, type and subscription status are optional strings inside
                        // a present reward.
                        if (cursor.isNull(reward_rewardId_index)) {
                            reward_rewardId = null;
                        } else {
                            reward_rewardId = cursor.getString(reward_rewardId_index);
                        }
                        String rewardType;
                        if (cursor.isNull(reward_type_index)) {
                            rewardType = null;
                        } else {
                            rewardType = cursor.getString(reward_type_index);
                        }
                        String reward_subscriptionStatus;
                        if (cursor.isNull(reward_subscriptionStatus_index)) {
                            reward_subscriptionStatus = null;
                        } else {
                            reward_subscriptionStatus = cursor.getString(reward_subscriptionStatus_index);
                        }
                        Long _tmp_45;
                        if (cursor.isNull(reward_creationDate_index)) {
                            _tmp_45 = null;
                        } else {
                            _tmp_45 = cursor.getLong(reward_creationDate_index);
                        }
                        // The creation date goes through the instant converter to a day-only
                        // LocalDate. The transaction date below goes through the date converter to
                        // a LocalDateTime instead.
                        ConversionUtils _tmp46 = TransactionDaoImpl.getInstantConverter(dao);
                        LocalDate creationDate = _tmp46.toLocalDate(_tmp_45);
                        // The creation date is required once any reward column is set.
                        if (creationDate == null) {
                            throw new IllegalStateException("Expected non-null java.time.LocalDate, but it was null.");
                        }
                        String reward_purchaseExternalId;
                        if (cursor.isNull(reward_purchaseExternalId_index)) {
                            reward_purchaseExternalId = null;
                        } else {
                            reward_purchaseExternalId = cursor.getString(reward_purchaseExternalId_index);
                        }
                        Long rewardTransactionDate;
                        // Read as a Long, so a NULL column reaches the date converter as null,
                        // just like the top-level timestamp.
                        if (cursor.isNull(reward_transactionDate_index)) {
                            rewardTransactionDate = null;
                        } else {
                            rewardTransactionDate = cursor.getLong(reward_transactionDate_index);
                        }
                        DateTimeConverter _tmp51 = TransactionDaoImpl.getDateConverter(dao);
                        LocalDateTime transactionDate = _tmp51.toLocalDateTime(rewardTransactionDate);
                        // The reward's transaction date is also mandatory inside a present reward.
                        if (transactionDate == null) {
                            throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
                        }
                        String _tmp_53;
                        if (cursor.isNull(reward_merchantId_index)) {
                            _tmp_53 = null;
                        } else {
                            _tmp_53 = cursor.getString(reward_merchantId_index);
                        }
                        String _tmp_54;
                        if (cursor.isNull(reward_name_index)) {
                            _tmp_54 = null;
                        } else {
                            _tmp_54 = cursor.getString(reward_name_index);
                        }
                        String _tmp_55;
                        if (cursor.isNull(reward_logo_index)) {
                            _tmp_55 = null;
                        } else {
                            _tmp_55 = cursor.getString(reward_logo_index);
                        }
                        String _tmp_56;
                        if (cursor.isNull(reward_termsAndConditionsUrl_index)) {
                            _tmp_56 = null;
                        } else {
                            _tmp_56 = cursor.getString(reward_termsAndConditionsUrl_index);
                        }
                        // The merchant is always constructed in this branch, even when all four of
                        // its columns are NULL. A present reward therefore never has a null
                        // merchant; it gets one with null fields instead.
                        TransactionMerchantEntity merchant = new TransactionMerchantEntity(_tmp_53, _tmp_54, _tmp_55, _tmp_56);
                        String _tmp_57;
                        if (cursor.isNull(reward_amount_amount_index)) {
                            _tmp_57 = null;
                        } else {
                            _tmp_57 = cursor.getString(reward_amount_amount_index);
                        }
                        MiscUtils _tmp58 = TransactionDaoImpl.getStringConverter(dao);
                        // The reward amount is required in full: its value and its currency must
                        // both convert to non-null.
                        BigDecimal _tmp59 = _tmp58.stringToBigDecimal(_tmp_57);
                        if (_tmp59 == null) {
                            throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
                        }
                        String _tmp_60;
                        if (cursor.isNull(reward_amount_currency_index)) {
                            _tmp_60 = null;
                        } else {
                            _tmp_60 = cursor.getString(reward_amount_currency_index);
                        }
                        AmountConverter _tmp61 = TransactionDaoImpl.getAmountConverter(dao);
                        Currency2 rewardAmountCurrency = _tmp61.fromCode(_tmp_60);
                        if (rewardAmountCurrency == null) {
                            throw new IllegalStateException("Expected non-null com.neovisionaries.i18n.CurrencyCode, but it was null.");
                        }
                        Money2 rewardAmount = new Money2(_tmp59, rewardAmountCurrency);
                        String _tmp_62;
                        if (cursor.isNull(reward_configuration_rate_index)) {
                            _tmp_62 = null;
                        } else {
                            _tmp_62 = cursor.getString(reward_configuration_rate_index);
                        }
                        MiscUtils _tmp63 = TransactionDaoImpl.getStringConverter(dao);
                        // The configuration rate is required. A present reward with a NULL rate
                        // fails the load if the converter yields null for it.
                        BigDecimal _tmp64 = _tmp63.stringToBigDecimal(_tmp_62);
                        if (_tmp64 == null) {
                            throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
                        }
                        Long _tmp_65;
                        if (cursor.isNull(reward_configuration_expirationDate_index)) {
                            _tmp_65 = null;
                        } else {
                            _tmp_65 = cursor.getLong(reward_configuration_expirationDate_index);
                        }
                        ConversionUtils _tmp66 = TransactionDaoImpl.getInstantConverter(dao);
                        // The expiration date is the one optional part of the configuration: it is
                        // passed on without a null check.
                        LocalDate expirationDate = _tmp66.toLocalDate(_tmp_65);
                        String _tmp_68;
                        if (cursor.isNull(reward_configuration_limitamount_index)) {
                            _tmp_68 = null;
                        } else {
                            _tmp_68 = cursor.getString(reward_configuration_limitamount_index);
                        }
                        MiscUtils _tmp69 = TransactionDaoImpl.getStringConverter(dao);
                        // The configuration limit needs both its amount and its currency to
                        // convert to non-null before the Money2 at the end of this block is built.
                        BigDecimal _tmp70 = _tmp69.stringToBigDecimal(_tmp_68);
                        if (_tmp70 == null) {
                            throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
                        }
                        String _tmp_71;
                        if (cursor.isNull(reward_configuration_limitcurrency_index)) {
                            _tmp_71 = null;
                        } else {
                            _tmp_71 = cursor.getString(reward_configuration_limitcurrency_index);
                        }
                        AmountConverter _tmp72 = TransactionDaoImpl.getAmountConverter(dao);
                        Currency2 _tmp73 = _tmp72.fromCode(_tmp_71);
                        if (_tmp73 == null) {
                            throw new IllegalStateException("Expected non-null com.neovisionaries.i18n.CurrencyCode, but it was null.");
                        }
                        Money2 _tmp74 = new Money2(_tmp70, _tmp73);
                        // The constructor takes rate, limit and expiration, in that order, which
                        // is not the order the columns are read in.
                        TransactionRewardConfigurationEntity _tmp75 = new TransactionRewardConfigurationEntity(_tmp64, _tmp74, expirationDate);
                        Money2 rewardEarnedAmount;
                        Money2 rewardRedeemedAmount;
                        // The redeemed amount is null only if both of its columns are NULL. If
                        // exactly one is set, the other is converted from null, and a null result
                        // throws. So the pair must be either both set or both NULL.
                        if (cursor.isNull(reward_redeemed_amount_index) && cursor.isNull(reward_redeemed_currency_index)) {
                            rewardRedeemedAmount = null;
                        } else {
                            String _tmp_81;
                            if (cursor.isNull(reward_redeemed_amount_index)) {
                                _tmp_81 = null;
                            } else {
                                _tmp_81 = cursor.getString(reward_redeemed_amount_index);
                            }
                            MiscUtils _tmp82 = TransactionDaoImpl.getStringConverter(dao);
                            BigDecimal _tmp83 = _tmp82.stringToBigDecimal(_tmp_81);
                            if (_tmp83 == null) {
                                throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
                            }
                            String _tmp_84;
                            if (cursor.isNull(reward_redeemed_currency_index)) {
                                _tmp_84 = null;
                            } else {
                                _tmp_84 = cursor.getString(reward_redeemed_currency_index);
                            }
                            AmountConverter _tmp85 = TransactionDaoImpl.getAmountConverter(dao);
                            Currency2 _tmp86 = _tmp85.fromCode(_tmp_84);
                            if (_tmp86 == null) {
                                throw new IllegalStateException("Expected non-null com.neovisionaries.i18n.CurrencyCode, but it was null.");
                            }
                            rewardRedeemedAmount = new Money2(_tmp83, _tmp86);
                        }
                        // The earned amount follows the same rule as the redeemed amount: both
                        // columns NULL gives null, otherwise both must convert to non-null.
                        if (cursor.isNull(reward_earned_amount_index) && cursor.isNull(reward_earned_currency_index)) {
                            rewardEarnedAmount = null;
                        } else {
                            String _tmp_89;
                            if (cursor.isNull(reward_earned_amount_index)) {
                                _tmp_89 = null;
                            } else {
                                _tmp_89 = cursor.getString(reward_earned_amount_index);
                            }
                            MiscUtils _tmp90 = TransactionDaoImpl.getStringConverter(dao);
                            BigDecimal _tmp91 = _tmp90.stringToBigDecimal(_tmp_89);
                            if (_tmp91 == null) {
                                throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
                            }
                            String _tmp_92;
                            if (cursor.isNull(reward_earned_currency_index)) {
                                _tmp_92 = null;
                            } else {
                                _tmp_92 = cursor.getString(reward_earned_currency_index);
                            }
                            AmountConverter _tmp93 = TransactionDaoImpl.getAmountConverter(dao);
                            Currency2 _tmp94 = _tmp93.fromCode(_tmp_92);
                            if (_tmp94 == null) {
                                throw new IllegalStateException("Expected non-null com.neovisionaries.i18n.CurrencyCode, but it was null.");
                            }
                            rewardEarnedAmount = new Money2(_tmp91, _tmp94);
                        }
                        // The argument order differs from the column order. The merchant comes
                        // third, the configuration sixth and the transaction date last. The
                        // constructor's positional order is what must be kept.
                        reward = new RewardTransactionInfoEntity(reward_rewardId, rewardType, merchant, reward_subscriptionStatus, rewardAmount, _tmp75, creationDate, reward_purchaseExternalId, rewardRedeemedAmount, rewardEarnedAmount, transactionDate);
                    }
                    // The sender is null only when all five sender columns are NULL. Every sender
                    // field is optional.
                    if (cursor.isNull(sender_phoneNumber_index) && cursor.isNull(sender_name_index) && cursor.isNull(sender_iban_index) && cursor.isNull(sender_bank_index) && cursor.isNull(sender_brandId_index)) {
                        sender = null;
                    } else {
                        String _tmp_96;
                        if (cursor.isNull(sender_phoneNumber_index)) {
                            _tmp_96 = null;
                        } else {
                            _tmp_96 = cursor.getString(sender_phoneNumber_index);
                        }
                        String _tmp_97;
                        if (cursor.isNull(sender_name_index)) {
                            _tmp_97 = null;
                        } else {
                            _tmp_97 = cursor.getString(sender_name_index);
                        }
                        String iban;
                        if (cursor.isNull(sender_iban_index)) {
                            iban = null;
                        } else {
                            iban = cursor.getString(sender_iban_index);
                        }
                        String _tmp_99;
                        if (cursor.isNull(sender_bank_index)) {
                            _tmp_99 = null;
                        } else {
                            _tmp_99 = cursor.getString(sender_bank_index);
                        }
                        String _tmp_100;
                        if (cursor.isNull(sender_brandId_index)) {
                            _tmp_100 = null;
                        } else {
                            _tmp_100 = cursor.getString(sender_brandId_index);
                        }
                        // The brand id string is mapped to a PaymentProvider by the dao's
                        // getCurrencyConverter accessor. The result is passed on without a null
                        // check.
                        CurrencyConverter _tmp101 = TransactionDaoImpl.getCurrencyConverter(dao);
                        PaymentProvider _tmp102 = _tmp101.fromCode(_tmp_100);
                        sender = new TransactionSenderEntity(_tmp_96, _tmp_97, iban, _tmp_99, _tmp102);
                    }
                    // The receiver is present when any of its five columns is set. Unlike the
                    // sender's brand id, the receiver's brand id stays a raw String.
                    if (cursor.isNull(receiver_accountAlias_index) && cursor.isNull(receiver_iban_index) && cursor.isNull(receiver_displayName_index) && cursor.isNull(receiver_phoneNumber_index) && cursor.isNull(receiver_brandId_index)) {
                        receiver = null;
                    } else {
                        String _tmp_104;
                        if (cursor.isNull(receiver_accountAlias_index)) {
                            _tmp_104 = null;
                        } else {
                            _tmp_104 = cursor.getString(receiver_accountAlias_index);
                        }
                        String _tmp_105;
                        if (cursor.isNull(receiver_iban_index)) {
                            _tmp_105 = null;
                        } else {
                            _tmp_105 = cursor.getString(receiver_iban_index);
                        }
                        String _tmp_106;
                        if (cursor.isNull(receiver_displayName_index)) {
                            _tmp_106 = null;
                        } else {
                            _tmp_106 = cursor.getString(receiver_displayName_index);
                        }
                        String _tmp_107;
                        if (cursor.isNull(receiver_phoneNumber_index)) {
                            _tmp_107 = null;
                        } else {
                            _tmp_107 = cursor.getString(receiver_phoneNumber_index);
                        }
                        String _tmp_108;
                        if (cursor.isNull(receiver_brandId_index)) {
                            _tmp_108 = null;
                        } else {
                            _tmp_108 = cursor.getString(receiver_brandId_index);
                        }
                        receiver = new TransactionReceiverEntity(_tmp_104, _tmp_105, _tmp_106, _tmp_107, _tmp_108);
                    }
                    // Bank transfer info is present if the date or either details line is set. The
                    // date has no null check, so a row with only a details line still gives an
                    // info object, carrying whatever the converter returns for null.
                    if (cursor.isNull(bank_transfer_date_index) && cursor.isNull(bank_transfer_details_line_1_index) && cursor.isNull(bank_transfer_details_line_2_index)) {
                        info = null;
                    } else {
                        Long _tmp_110;
                        if (cursor.isNull(bank_transfer_date_index)) {
                            _tmp_110 = null;
                        } else {
                            _tmp_110 = cursor.getLong(bank_transfer_date_index);
                        }
                        ConversionUtils _tmp111 = TransactionDaoImpl.getInstantConverter(dao);
                        LocalDate date = _tmp111.toLocalDate(_tmp_110);
                        String _tmp_113;
                        if (cursor.isNull(bank_transfer_details_line_1_index)) {
                            _tmp_113 = null;
                        } else {
                            _tmp_113 = cursor.getString(bank_transfer_details_line_1_index);
                        }
                        String _tmp_114;
                        if (cursor.isNull(bank_transfer_details_line_2_index)) {
                            _tmp_114 = null;
                        } else {
                            _tmp_114 = cursor.getString(bank_transfer_details_line_2_index);
                        }
                        info = new BankTransferTransactionInfoEntity(date, _tmp_113, _tmp_114);
                    }
                    // The utility bill is built from five optional strings. It is present whenever
                    // any one of them is non-NULL.
                    if (cursor.isNull(ub_provider_name_index) && cursor.isNull(ub_subscription_alias_index) && cursor.isNull(ub_account_number_index) && cursor.isNull(ub_recipient_index) && cursor.isNull(ub_provider_logo_index)) {
                        billEntity = null;
                    } else {
                        String _tmp_116;
                        if (cursor.isNull(ub_provider_name_index)) {
                            _tmp_116 = null;
                        } else {
                            _tmp_116 = cursor.getString(ub_provider_name_index);
                        }
                        String _tmp_117;
                        if (cursor.isNull(ub_subscription_alias_index)) {
                            _tmp_117 = null;
                        } else {
                            _tmp_117 = cursor.getString(ub_subscription_alias_index);
                        }
                        String _tmp_118;
                        if (cursor.isNull(ub_account_number_index)) {
                            _tmp_118 = null;
                        } else {
                            _tmp_118 = cursor.getString(ub_account_number_index);
                        }
                        String _tmp_119;
                        if (cursor.isNull(ub_recipient_index)) {
                            _tmp_119 = null;
                        } else {
                            _tmp_119 = cursor.getString(ub_recipient_index);
                        }
                        String _tmp_120;
                        if (cursor.isNull(ub_provider_logo_index)) {
                            _tmp_120 = null;
                        } else {
                            _tmp_120 = cursor.getString(ub_provider_logo_index);
                        }
                        billEntity = new UtilityBillTransactionEntity(_tmp_116, _tmp_117, _tmp_118, _tmp_119, _tmp_120);
                    }
                    // The vignette is present when any of its seven columns is set. Once it is
                    // present, both validity bounds are required.
                    if (cursor.isNull(vignette_duration_index) && cursor.isNull(vignette_duration_code_index) && cursor.isNull(vignette_vehicle_license_plate_index) && cursor.isNull(vignette_vehicle_type_index) && cursor.isNull(vignette_vehicle_type_code_index) && cursor.isNull(vignette_valid_from_index) && cursor.isNull(vignette_valid_to_index)) {
                        vignetteEntity = null;
                    } else {
                        String _tmp_122;
                        if (cursor.isNull(vignette_duration_index)) {
                            _tmp_122 = null;
                        } else {
                            _tmp_122 = cursor.getString(vignette_duration_index);
                        }
                        String _tmp_123;
                        if (cursor.isNull(vignette_duration_code_index)) {
                            _tmp_123 = null;
                        } else {
                            _tmp_123 = cursor.getString(vignette_duration_code_index);
                        }
                        String _tmp_124;
                        if (cursor.isNull(vignette_vehicle_license_plate_index)) {
                            _tmp_124 = null;
                        } else {
                            _tmp_124 = cursor.getString(vignette_vehicle_license_plate_index);
                        }
                        String _tmp_125;
                        if (cursor.isNull(vignette_vehicle_type_index)) {
                            _tmp_125 = null;
                        } else {
                            _tmp_125 = cursor.getString(vignette_vehicle_type_index);
                        }
                        String _tmp_126;
                        if (cursor.isNull(vignette_vehicle_type_code_index)) {
                            _tmp_126 = null;
                        } else {
                            _tmp_126 = cursor.getString(vignette_vehicle_type_code_index);
                        }
                        Long _tmp_127;
                        if (cursor.isNull(vignette_valid_from_index)) {
                            _tmp_127 = null;
                        } else {
                            _tmp_127 = cursor.getLong(vignette_valid_from_index);
                        }
                        // validFrom and validTo are converted to LocalDateTime, and a null result
                        // for either aborts the load.
                        DateTimeConverter _tmp128 = TransactionDaoImpl.getDateConverter(dao);
                        LocalDateTime _tmp129 = _tmp128.toLocalDateTime(_tmp_127);
                        if (_tmp129 == null) {
                            throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
                        }
                        Long _tmp_130;
                        if (cursor.isNull(vignette_valid_to_index)) {
                            _tmp_130 = null;
                        } else {
                            _tmp_130 = cursor.getLong(vignette_valid_to_index);
                        }
                        DateTimeConverter _tmp131 = TransactionDaoImpl.getDateConverter(dao);
                        LocalDateTime validTo = _tmp131.toLocalDateTime(_tmp_130);
                        if (validTo == null) {
                            throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
                        }
                        vignetteEntity = new TransactionVignetteEntity(_tmp_122, _tmp_123, _tmp_124, _tmp_125, _tmp_126, _tmp129, validTo);
                    }
                    // For the credit installment, the receiver name is optional but the signature
                    // date is required. A row with only credit_receiverName set passes null to the
                    // date converter and throws if that yields null.
                    if (cursor.isNull(credit_receiver_name_index) && cursor.isNull(credit_contract_signature_date_index)) {
                        creditInstallmentEntity = null;
                    } else {
                        String _tmp_133;
                        if (cursor.isNull(credit_receiver_name_index)) {
                            _tmp_133 = null;
                        } else {
                            _tmp_133 = cursor.getString(credit_receiver_name_index);
                        }
                        Long _tmp_134;
                        if (cursor.isNull(credit_contract_signature_date_index)) {
                            _tmp_134 = null;
                        } else {
                            _tmp_134 = cursor.getLong(credit_contract_signature_date_index);
                        }
                        ConversionUtils _tmp135 = TransactionDaoImpl.getInstantConverter(dao);
                        LocalDate _tmp136 = _tmp135.toLocalDate(_tmp_134);
                        if (_tmp136 == null) {
                            throw new IllegalStateException("Expected non-null java.time.LocalDate, but it was null.");
                        }
                        creditInstallmentEntity = new TransactionCreditInstallmentEntity(_tmp_133, _tmp136);
                    }
                    // The fee is null only when the type, classifier and both period columns are
                    // all NULL. The type and classifier themselves are optional strings.
                    if (cursor.isNull(fee_cfeeType_index) && cursor.isNull(fee_classifier_index) && cursor.isNull(fee_feePeriod_from_index) && cursor.isNull(fee_feePeriod_to_index)) {
                        feeTransactionEntity = null;
                    } else {
                        String _tmp_138;
                        if (cursor.isNull(fee_cfeeType_index)) {
                            _tmp_138 = null;
                        } else {
                            _tmp_138 = cursor.getString(fee_cfeeType_index);
                        }
                        String _tmp_139;
                        if (cursor.isNull(fee_classifier_index)) {
                            _tmp_139 = null;
                        } else {
                            _tmp_139 = cursor.getString(fee_classifier_index);
                        }
                        // A period is built only if at least one bound is set, and then both
                        // bounds must convert to non-null. For example, from set with to NULL
                        // passes this check but fails when to is converted. When both are NULL,
                        // the fee keeps the null datePeriod set at the top of the row.
                        if (!cursor.isNull(fee_feePeriod_from_index) || !cursor.isNull(fee_feePeriod_to_index)) {
                            Long _tmp_140;
                            if (cursor.isNull(fee_feePeriod_from_index)) {
                                _tmp_140 = null;
                            } else {
                                _tmp_140 = cursor.getLong(fee_feePeriod_from_index);
                            }
                            ConversionUtils _tmp141 = TransactionDaoImpl.getInstantConverter(dao);
                            LocalDate from = _tmp141.toLocalDate(_tmp_140);
                            if (from == null) {
                                throw new IllegalStateException("Expected non-null java.time.LocalDate, but it was null.");
                            }
                            Long _tmp_143;
                            if (cursor.isNull(fee_feePeriod_to_index)) {
                                _tmp_143 = null;
                            } else {
                                _tmp_143 = cursor.getLong(fee_feePeriod_to_index);
                            }
                            ConversionUtils _tmp144 = TransactionDaoImpl.getInstantConverter(dao);
                            LocalDate to = _tmp144.toLocalDate(_tmp_143);
                            if (to == null) {
                                throw new IllegalStateException("Expected non-null java.time.LocalDate, but it was null.");
                            }
                            datePeriod = new DbLocalDatePeriod(from, to);
                        }
                        // The constructor takes type, period and classifier, in that order, which
                        // is not the order the columns are read in.
                        feeTransactionEntity = new FeeTransactionEntity(_tmp_138, datePeriod, _tmp_139);
                    }
                    TransactionCryptoTradeEntity cryptoTrade;
                    // The crypto trade is present when any of its six columns is set. Symbol, name
                    // and icon URL are optional.
                    if (cursor.isNull(crypto_symbol_index) && cursor.isNull(crypto_name_index) && cursor.isNull(crypto_cryptoIconUrl_index) && cursor.isNull(crypto_quantity_index) && cursor.isNull(crypto_crypto_amount_index) && cursor.isNull(crypto_crypto_currency_index)) {
                        cryptoTrade = null;
                    } else {
                        String crypto_symbol;
                        if (cursor.isNull(crypto_symbol_index)) {
                            crypto_symbol = null;
                        } else {
                            crypto_symbol = cursor.getString(crypto_symbol_index);
                        }
                        String crypto_name;
                        if (cursor.isNull(crypto_name_index)) {
                            crypto_name = null;
                        } else {
                            crypto_name = cursor.getString(crypto_name_index);
                        }
                        String crypto_cryptoIconUrl;
                        if (cursor.isNull(crypto_cryptoIconUrl_index)) {
                            crypto_cryptoIconUrl = null;
                        } else {
                            crypto_cryptoIconUrl = cursor.getString(crypto_cryptoIconUrl_index);
                        }
                        String _tmp_150;
                        if (cursor.isNull(crypto_quantity_index)) {
                            _tmp_150 = null;
                        } else {
                            _tmp_150 = cursor.getString(crypto_quantity_index);
                        }
                        MiscUtils _tmp151 = TransactionDaoImpl.getStringConverter(dao);
                        // The quantity is required and stays a bare BigDecimal, not a Money2.
                        BigDecimal _tmp152 = _tmp151.stringToBigDecimal(_tmp_150);
                        if (_tmp152 == null) {
                            throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
                        }
                        String _tmp_153;
                        if (cursor.isNull(crypto_crypto_amount_index)) {
                            _tmp_153 = null;
                        } else {
                            _tmp_153 = cursor.getString(crypto_crypto_amount_index);
                        }
                        MiscUtils _tmp154 = TransactionDaoImpl.getStringConverter(dao);
                        // The crypto amount and its currency must both convert to non-null.
                        // Together they form the trade's Money2.
                        BigDecimal _tmp155 = _tmp154.stringToBigDecimal(_tmp_153);
                        if (_tmp155 == null) {
                            throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
                        }
                        String crypto_crypto_currency;
                        if (cursor.isNull(crypto_crypto_currency_index)) {
                            crypto_crypto_currency = null;
                        } else {
                            crypto_crypto_currency = cursor.getString(crypto_crypto_currency_index);
                        }
                        AmountConverter _tmp157 = TransactionDaoImpl.getAmountConverter(dao);
                        Currency2 _tmp158 = _tmp157.fromCode(crypto_crypto_currency);
                        if (_tmp158 == null) {
                            throw new IllegalStateException("Expected non-null com.neovisionaries.i18n.CurrencyCode, but it was null.");
                        }
                        Money2 cryptoMoney = new Money2(_tmp155, _tmp158);
                        // The trade takes the quantity separately from the money value.
                        cryptoTrade = new TransactionCryptoTradeEntity(crypto_symbol, crypto_name, crypto_cryptoIconUrl, _tmp152, cryptoMoney);
                    }
                    // This positional constructor has many String parameters in a row. Swapping
                    // two of them still compiles but silently swaps the fields, so the argument
                    // order here must match TransactionEntity's constructor exactly.
                    TransactionEntity _tmp160 = new TransactionEntity(id, key, timestamp, _tmp_5, _tmp_6, type, amount, reward, fixedFee, rateFee, status, statusReason, reachedLimit, description, descriptionDetails, rawType, hidden, previousTransactionKey, index, sender, receiver, info, merchantName, senderName, billEntity, vignetteEntity, creditInstallmentEntity, feeTransactionEntity, localisedDescKey, localisedDescDetailsKey, reachedLimitParty, cryptoTrade);
                    // Reads the id again with the same unchecked getString used in the first pass,
                    // so the key matches the map entry created there.
                    String _tmpKey_163 = cursor.getString(id_index);
                    ArrayList _tmpInvoices = (ArrayList) _tmpMap.get(_tmpKey_163);
                    // A fallback so that every DBTransaction receives a non-null list, even when
                    // the map holds no entry for this id.
                    if (_tmpInvoices == null) {
                        _tmpInvoices = new ArrayList<>();
                    }
                    // Pairs the entity with the list object taken from the map, so rows sharing an
                    // id also share this list.
                    DBTransaction item = new DBTransaction(_tmp160, _tmpInvoices);
                    result.add(item);
                }
                // Marked successful only after every row has been built. endTransaction in the
                // outer finally then commits. Any earlier exception skips this line, and the
                // transaction is rolled back.
                TransactionDaoImpl.getDb(dao).setTransactionSuccessful();
                // Returning inside the try still runs both finally blocks: the cursor is closed
                // first, then the transaction is ended.
                return result;
            } finally {
                // Closing the cursor here runs before endTransaction, because this finally is
                // nested inside the outer one.
                cursor.close();
            }
        } finally {
            // Runs on success and on failure alike, balancing the beginTransaction call at the top
            // of call().
            TransactionDaoImpl.getDb(dao).endTransaction();
        }
    }

    /**
     * Releases the bound query back to Room's pool once the garbage collector finalizes this
     * loader. Because call() never releases it, the query stays valid across repeated calls, but
     * nothing may use it after this release.
     */
    @Override
    public final void finalize() {
        query.release();
    }
}
