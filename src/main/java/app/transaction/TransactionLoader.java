/*
 * Loads at most one transaction from a Room query. The call runs inside a database transaction and
 * reads every row once to create an empty related-row list keyed by the row id. It passes that map
 * to the DAO, then rebuilds only the first row into a TransactionEntity with its optional nested
 * parts and pairs it with that row's list. Column values are turned into dates, amounts and
 * currencies through the DAO's converters and shared helpers, and a required value that converts
 * to null aborts the load with IllegalStateException. The query object is kept for the loader's
 * whole life and released from finalize.
 */
package app.transaction;

import android.database.Cursor;

import androidx.collection.ArrayMap;

import app.compat2.DateTimeConverter;
import app.dateperiod.DbLocalDatePeriod;
import app.livedata.ConversionUtils;
import app.money.Money2;
import app.util.MiscUtils;
import androidx.room.util.CursorUtil;
import currency.Currency2;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Each call re-runs the same query against the DAO's database and returns a new DBTransaction, or
 * null when the result has no rows.
 */
public final class TransactionLoader implements Callable<DBTransaction> {
  /**
   * Supplies the database that call() opens its transaction on, the converters used for column
   * values, and fetchRelatedLists, which receives the id-to-list map before the row is built.
   */
  public final TransactionDaoImpl dao;

  /**
   * Bound once in the constructor, executed on every call(), and released only from finalize.
   */
  public final RoomSQLiteQuery query;

  public TransactionLoader(TransactionDaoImpl dao, RoomSQLiteQuery query) {
    super();
    this.dao = dao;
    this.query = query;
  }

  /**
   * The steps run in a fixed order: resolve the column indexes, collect every id into the map,
   * hand the map to the DAO, then convert the first row and look up its list.
   */
  @Override
  public final DBTransaction call() throws Exception {
    // The read and fetchRelatedLists run inside one database transaction, so the main row and
    // whatever the DAO reads for the lists come from one consistent view of the database.
    this.dao.database.beginTransaction();
    try {
      // Any exception from here up to setTransactionSuccessful leaves the transaction unmarked, so
      // endTransaction rolls it back instead of committing.
      final Cursor tmpCursor = DBUtil.query(this.dao.database, this.query, true, null);
      try {
        // Indexes are looked up by column name rather than position, so the column order in the
        // SQL does not matter. If the result set lacks any of these 81 names, CursorUtil throws
        // before a single row is read.
        final int columnIndex = CursorUtil.getColumnIndexOrThrow(tmpCursor, "id");
        final int columnIndex2 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "key");
        final int columnIndex3 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "timestamp");
        final int columnIndex4 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "operationType");
        final int columnIndex5 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "mccCode");
        final int columnIndex6 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "type");
        final int columnIndex7 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "fixedFee");
        final int columnIndex8 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "rateFee");
        final int columnIndex9 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "status");
        final int columnIndex10 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "statusReason");
        final int columnIndex11 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "reachedLimit");
        final int columnIndex12 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "description");
        final int columnIndex13 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "descriptionDetails");
        final int columnIndex14 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "rawType");
        final int columnIndex15 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "hidden");
        final int columnIndex16 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "previousTransactionKey");
        final int columnIndex17 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "index");
        final int columnIndex18 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "merchantName");
        final int columnIndex19 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "senderName");
        final int columnIndex20 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "localisedDescriptionKey");
        final int columnIndex21 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "localisedDescriptionDetailsKey");
        final int columnIndex22 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "reachedLimitParty");
        final int columnIndex23 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "amount");
        final int columnIndex24 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "currency");
        // Columns with a prefix such as reward_, sender_ or crypto_ each belong to one optional
        // nested object, and each group is tested for all-NULL further down.
        final int columnIndex25 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "reward_rewardId");
        final int columnIndex26 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "reward_type");
        final int columnIndex27 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "reward_subscriptionStatus");
        final int columnIndex28 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "reward_creationDate");
        final int columnIndex29 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "reward_purchaseExternalId");
        final int columnIndex30 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "reward_rewardTransactionDate");
        final int columnIndex31 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "reward_merchantId");
        final int columnIndex32 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "reward_name");
        final int columnIndex33 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "reward_logo");
        final int columnIndex34 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "reward_termsAndConditionsUrl");
        final int columnIndex35 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "reward_amount_amount");
        final int columnIndex36 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "reward_amount_currency");
        final int columnIndex37 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "reward_configuration_rate");
        final int columnIndex38 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "reward_configuration_expirationDate");
        final int columnIndex39 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "reward_configuration_limitamount");
        final int columnIndex40 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "reward_configuration_limitcurrency");
        final int columnIndex41 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "reward_redeemed_amount");
        final int columnIndex42 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "reward_redeemed_currency");
        final int columnIndex43 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "reward_earned_amount");
        final int columnIndex44 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "reward_earned_currency");
        final int columnIndex45 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "sender_phoneNumber");
        final int columnIndex46 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "sender_name");
        final int columnIndex47 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "sender_iban");
        final int columnIndex48 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "sender_bank");
        final int columnIndex49 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "sender_brandId");
        final int columnIndex50 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "receiver_accountAlias");
        final int columnIndex51 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "receiver_iban");
        final int columnIndex52 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "receiver_displayName");
        final int columnIndex53 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "receiver_phoneNumber");
        final int columnIndex54 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "receiver_brandId");
        final int columnIndex55 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "bank_transfer_date");
        final int columnIndex56 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "bank_transfer_detailsLine1");
        final int columnIndex57 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "bank_transfer_detailsLine2");
        final int columnIndex58 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "ub_providerName");
        final int columnIndex59 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "ub_subscriptionAlias");
        final int columnIndex60 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "ub_accountNumber");
        final int columnIndex61 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "ub_recipient");
        final int columnIndex62 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "ub_providerLogo");
        final int columnIndex63 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "vignette_duration");
        final int columnIndex64 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "vignette_durationCode");
        final int columnIndex65 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "vignette_vehicleLicensePlate");
        final int columnIndex66 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "vignette_vehicleType");
        final int columnIndex67 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "vignette_vehicleTypeCode");
        final int columnIndex68 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "vignette_validFrom");
        final int columnIndex69 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "vignette_validTo");
        final int columnIndex70 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "credit_receiverName");
        final int columnIndex71 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "credit_contractSignatureDate");
        final int columnIndex72 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "fee_feeType");
        final int columnIndex73 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "fee_classifier");
        final int columnIndex74 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "fee_fee_period_from");
        final int columnIndex75 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "fee_fee_period_to");
        final int columnIndex76 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "crypto_symbol");
        final int columnIndex77 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "crypto_name");
        final int columnIndex78 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "crypto_cryptoIconUrl");
        final int columnIndex79 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "crypto_quantity");
        final int columnIndex80 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "crypto_crypto_amount");
        final int columnIndex81 = CursorUtil.getColumnIndexOrThrow(tmpCursor, "crypto_crypto_currency");
        // One list per transaction id, filled afterwards with the related rows in a single pass
        final ArrayMap relatedLists = new ArrayMap<>();
        // This first pass walks every row, not only the first, so the map gets one entry per
        // distinct id. A repeated id reuses its existing list instead of replacing it; for
        // example, ids "a", "b", "a" leave two entries.
        while (tmpCursor.moveToNext()) {
          final String relationKey = tmpCursor.getString(columnIndex);
          ArrayList list = (ArrayList) relatedLists.get(relationKey);
          if (list == null) {
            list = new ArrayList<>();
            relatedLists.put(relationKey, list);
          }
        }
        // Rewinds the cursor to before the first row, because the first pass left it past the last
        // row.
        tmpCursor.moveToPosition(-1);
        // The map must already hold every id before this call, and the lists are read back from
        // this same map afterwards by the row's id.
        this.dao.fetchRelatedLists(relatedLists);
        final DBTransaction result;
        // Only the first row becomes the result; any further rows affect only the keys of the map.
        // With no rows the result is null, and the transaction is still marked successful.
        if (tmpCursor.moveToFirst()) {
          final String tmpKey = tmpCursor.isNull(columnIndex) ? null : tmpCursor.getString(columnIndex);
          final String tmpTransactionKey = tmpCursor.isNull(columnIndex2) ? null : tmpCursor.getString(columnIndex2);
          // Read as a boxed Long so that a NULL column stays null instead of becoming 0. The
          // converter then yields null, and the check below turns that into an
          // IllegalStateException, which makes the timestamp mandatory.
          final Long timestampValue = tmpCursor.isNull(columnIndex3) ? null : Long.valueOf(tmpCursor.getLong(columnIndex3));
          // Calling getClass() here has no effect except throwing NullPointerException if the DAO
          // returns a null converter. The conversion itself uses the static method on the next
          // line, and the same pattern repeats for every converter getter below.
          this.dao.getDateConverter().getClass();
          final LocalDateTime tmpTimestamp = DateTimeConverter.toLocalDateTime(timestampValue);
          if (tmpTimestamp == null) {
            throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
          }
          final String tmpOperationType = tmpCursor.isNull(columnIndex4) ? null : tmpCursor.getString(columnIndex4);
          final String tmpMccCode = tmpCursor.isNull(columnIndex5) ? null : tmpCursor.getString(columnIndex5);
          final String tmpType = tmpCursor.isNull(columnIndex6) ? null : tmpCursor.getString(columnIndex6);
          // fixedFee and rateFee are parsed from text but have no null check, so a null parse
          // result passes into the entity as null.
          final String tmpFixedFee = tmpCursor.isNull(columnIndex7) ? null : tmpCursor.getString(columnIndex7);
          this.dao.getStringConverter().getClass();
          final BigDecimal fixedFee = MiscUtils.stringToBigDecimal(tmpFixedFee);
          final String tmpRateFee = tmpCursor.isNull(columnIndex8) ? null : tmpCursor.getString(columnIndex8);
          this.dao.getStringConverter().getClass();
          final BigDecimal rateFee = MiscUtils.stringToBigDecimal(tmpRateFee);
          final String tmpStatus = tmpCursor.isNull(columnIndex9) ? null : tmpCursor.getString(columnIndex9);
          final String tmpStatusReason = tmpCursor.isNull(columnIndex10) ? null : tmpCursor.getString(columnIndex10);
          final String tmpReachedLimit = tmpCursor.isNull(columnIndex11) ? null : tmpCursor.getString(columnIndex11);
          final String tmpDescription = tmpCursor.isNull(columnIndex12) ? null : tmpCursor.getString(columnIndex12);
          final String tmpDescriptionDetails = tmpCursor.isNull(columnIndex13) ? null : tmpCursor.getString(columnIndex13);
          final String tmpRawType = tmpCursor.isNull(columnIndex14) ? null : tmpCursor.getString(columnIndex14);
          // Stored as an integer flag with no null check: any nonzero value, such as 1, gives
          // true, and 0 gives false.
          final boolean tmpHidden = tmpCursor.getInt(columnIndex15) != 0;
          final String tmpPreviousTransactionKey = tmpCursor.isNull(columnIndex16) ? null : tmpCursor.getString(columnIndex16);
          final String tmpIndex = tmpCursor.isNull(columnIndex17) ? null : tmpCursor.getString(columnIndex17);
          final String tmpMerchantName = tmpCursor.isNull(columnIndex18) ? null : tmpCursor.getString(columnIndex18);
          final String tmpSenderName = tmpCursor.isNull(columnIndex19) ? null : tmpCursor.getString(columnIndex19);
          final String tmpLocalisedDescriptionKey = tmpCursor.isNull(columnIndex20) ? null : tmpCursor.getString(columnIndex20);
          final String tmpLocalisedDescriptionDetailsKey = tmpCursor.isNull(columnIndex21) ? null : tmpCursor.getString(columnIndex21);
          final String tmpReachedLimitParty = tmpCursor.isNull(columnIndex22) ? null : tmpCursor.getString(columnIndex22);
          // Amounts are stored as text and parsed to BigDecimal. Unlike fixedFee, this one is
          // required, so a null result aborts the load.
          final String tmpAmount = tmpCursor.isNull(columnIndex23) ? null : tmpCursor.getString(columnIndex23);
          this.dao.getStringConverter().getClass();
          final BigDecimal amount = MiscUtils.stringToBigDecimal(tmpAmount);
          if (amount == null) {
            throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
          }
          final String tmpCurrencyCode = tmpCursor.isNull(columnIndex24) ? null : tmpCursor.getString(columnIndex24);
          // The currency comes from getAmountConverter and must be non-null; together with the
          // amount it forms the transaction's Money2.
          final Currency2 currencyCode = this.dao.getAmountConverter().fromString(tmpCurrencyCode);
          if (currencyCode == null) {
            throw new IllegalStateException("Expected non-null com.neovisionaries.i18n.CurrencyCode, but it was null.");
          }
          final Money2 tmpMoney = new Money2(amount, currencyCode);
          // Stays null when every one of the twenty reward columns is NULL.
          RewardTransactionInfoEntity tmpReward = null;
          // The reward is only built when at least one of its columns is set
          if (!(tmpCursor.isNull(columnIndex25) && tmpCursor.isNull(columnIndex26) && tmpCursor.isNull(columnIndex27) && tmpCursor.isNull(columnIndex28) && tmpCursor.isNull(columnIndex29) && tmpCursor.isNull(columnIndex30) && tmpCursor.isNull(columnIndex31) && tmpCursor.isNull(columnIndex32) && tmpCursor.isNull(columnIndex33) && tmpCursor.isNull(columnIndex34) && tmpCursor.isNull(columnIndex35) && tmpCursor.isNull(columnIndex36) && tmpCursor.isNull(columnIndex37) && tmpCursor.isNull(columnIndex38) && tmpCursor.isNull(columnIndex39) && tmpCursor.isNull(columnIndex40) && tmpCursor.isNull(columnIndex41) && tmpCursor.isNull(columnIndex42) && tmpCursor.isNull(columnIndex43) && tmpCursor.isNull(columnIndex44))) {
            // Once the reward group is present, several of its fields become mandatory: creation
            // date, transaction date, reward amount and currency, rate, and limit amount and
            // currency. Any of these converting to null throws, while the expiration date,
            // redeemed and earned may be absent.
            final String tmpRewardId = tmpCursor.isNull(columnIndex25) ? null : tmpCursor.getString(columnIndex25);
            final String tmpRewardType = tmpCursor.isNull(columnIndex26) ? null : tmpCursor.getString(columnIndex26);
            final String tmpSubscriptionStatus = tmpCursor.isNull(columnIndex27) ? null : tmpCursor.getString(columnIndex27);
            final Long creationDateValue = tmpCursor.isNull(columnIndex28) ? null : Long.valueOf(tmpCursor.getLong(columnIndex28));
            this.dao.getInstantConverter().getClass();
            // The reward dates use two converters: the creation date becomes a LocalDate through
            // ConversionUtils, while the reward transaction date becomes a LocalDateTime through
            // DateTimeConverter.
            final LocalDate tmpCreationDate = ConversionUtils.toLocalDate(creationDateValue);
            if (tmpCreationDate == null) {
              throw new IllegalStateException("Expected non-null java.time.LocalDate, but it was null.");
            }
            final String tmpPurchaseExternalId = tmpCursor.isNull(columnIndex29) ? null : tmpCursor.getString(columnIndex29);
            final Long rewardTransactionDateValue = tmpCursor.isNull(columnIndex30) ? null : Long.valueOf(tmpCursor.getLong(columnIndex30));
            this.dao.getDateConverter().getClass();
            final LocalDateTime tmpRewardTransactionDate = DateTimeConverter.toLocalDateTime(rewardTransactionDateValue);
            if (tmpRewardTransactionDate == null) {
              throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
            }
            final String tmpMerchantId = tmpCursor.isNull(columnIndex31) ? null : tmpCursor.getString(columnIndex31);
            final String tmpName = tmpCursor.isNull(columnIndex32) ? null : tmpCursor.getString(columnIndex32);
            final String tmpLogoUrl = tmpCursor.isNull(columnIndex33) ? null : tmpCursor.getString(columnIndex33);
            final String tmpTermsUrl = tmpCursor.isNull(columnIndex34) ? null : tmpCursor.getString(columnIndex34);
            // The four merchant fields are copied as they are, possibly all null, into a merchant
            // object that is created whenever the reward exists.
            final TransactionMerchantEntity merchant = new TransactionMerchantEntity(tmpMerchantId, tmpName, tmpLogoUrl, tmpTermsUrl);
            final String tmpRewardAmount = tmpCursor.isNull(columnIndex35) ? null : tmpCursor.getString(columnIndex35);
            this.dao.getStringConverter().getClass();
            final BigDecimal rewardAmount = MiscUtils.stringToBigDecimal(tmpRewardAmount);
            if (rewardAmount == null) {
              throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
            }
            final String tmpRewardCurrencyCode = tmpCursor.isNull(columnIndex36) ? null : tmpCursor.getString(columnIndex36);
            final Currency2 rewardCurrency = this.dao.getAmountConverter().fromString(tmpRewardCurrencyCode);
            if (rewardCurrency == null) {
              throw new IllegalStateException("Expected non-null com.neovisionaries.i18n.CurrencyCode, but it was null.");
            }
            final Money2 tmpRewardMoney = new Money2(rewardAmount, rewardCurrency);
            final String tmpRate = tmpCursor.isNull(columnIndex37) ? null : tmpCursor.getString(columnIndex37);
            this.dao.getStringConverter().getClass();
            final BigDecimal rate = MiscUtils.stringToBigDecimal(tmpRate);
            if (rate == null) {
              throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
            }
            final Long expirationDateValue = tmpCursor.isNull(columnIndex38) ? null : Long.valueOf(tmpCursor.getLong(columnIndex38));
            this.dao.getInstantConverter().getClass();
            // The expiration date has no null check, so the configuration may carry a null
            // expiration.
            final LocalDate tmpExpirationDate = ConversionUtils.toLocalDate(expirationDateValue);
            final String tmpLimitAmount = tmpCursor.isNull(columnIndex39) ? null : tmpCursor.getString(columnIndex39);
            this.dao.getStringConverter().getClass();
            final BigDecimal limitAmount = MiscUtils.stringToBigDecimal(tmpLimitAmount);
            if (limitAmount == null) {
              throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
            }
            final String tmpLimitCurrencyCode = tmpCursor.isNull(columnIndex40) ? null : tmpCursor.getString(columnIndex40);
            final Currency2 limitCurrency = this.dao.getAmountConverter().fromString(tmpLimitCurrencyCode);
            if (limitCurrency == null) {
              throw new IllegalStateException("Expected non-null com.neovisionaries.i18n.CurrencyCode, but it was null.");
            }
            final Money2 tmpLimitMoney = new Money2(limitAmount, limitCurrency);
            // The constructor takes rate, limit and expiration in that order, which differs from
            // the order in which the columns are read.
            final TransactionRewardConfigurationEntity configuration = new TransactionRewardConfigurationEntity(rate, tmpLimitMoney, tmpExpirationDate);
            final Money2 redeemed;
            // Redeemed is optional as a pair and is null only when both of its columns are NULL.
            // If either column holds a value, both must convert: amount "2.50" with a NULL
            // currency reaches the currency check and throws unless the converter maps null to a
            // currency.
            if (tmpCursor.isNull(columnIndex41) && tmpCursor.isNull(columnIndex42)) {
              redeemed = null;
            } else {
              final String tmpRedeemedAmount = tmpCursor.isNull(columnIndex41) ? null : tmpCursor.getString(columnIndex41);
              this.dao.getStringConverter().getClass();
              final BigDecimal redeemedAmount = MiscUtils.stringToBigDecimal(tmpRedeemedAmount);
              if (redeemedAmount == null) {
                throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
              }
              final String tmpRedeemedCurrencyCode = tmpCursor.isNull(columnIndex42) ? null : tmpCursor.getString(columnIndex42);
              final Currency2 redeemedCurrency = this.dao.getAmountConverter().fromString(tmpRedeemedCurrencyCode);
              if (redeemedCurrency == null) {
                throw new IllegalStateException("Expected non-null com.neovisionaries.i18n.CurrencyCode, but it was null.");
              }
              redeemed = new Money2(redeemedAmount, redeemedCurrency);
            }
            final Money2 earned;
            // Earned follows the same pair rule as redeemed: both columns NULL gives null, and
            // otherwise amount and currency are both required.
            if (tmpCursor.isNull(columnIndex43) && tmpCursor.isNull(columnIndex44)) {
              earned = null;
            } else {
              final String tmpEarnedAmount = tmpCursor.isNull(columnIndex43) ? null : tmpCursor.getString(columnIndex43);
              this.dao.getStringConverter().getClass();
              final BigDecimal earnedAmount = MiscUtils.stringToBigDecimal(tmpEarnedAmount);
              if (earnedAmount == null) {
                throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
              }
              final String tmpEarnedCurrencyCode = tmpCursor.isNull(columnIndex44) ? null : tmpCursor.getString(columnIndex44);
              final Currency2 earnedCurrency = this.dao.getAmountConverter().fromString(tmpEarnedCurrencyCode);
              if (earnedCurrency == null) {
                throw new IllegalStateException("Expected non-null com.neovisionaries.i18n.CurrencyCode, but it was null.");
              }
              earned = new Money2(earnedAmount, earnedCurrency);
            }
            tmpReward = new RewardTransactionInfoEntity(tmpRewardId, tmpRewardType, merchant, tmpSubscriptionStatus, tmpRewardMoney, configuration, tmpCreationDate, tmpPurchaseExternalId, redeemed, earned, tmpRewardTransactionDate);
          }
          // The sender exists when any of its five columns is set, and all its fields stay
          // nullable. sender_brandId is passed through getCurrencyConverter().fromString, while
          // the receiver's brandId on the next line is kept as a plain string.
          final TransactionSenderEntity senderEntity = (tmpCursor.isNull(columnIndex45) && tmpCursor.isNull(columnIndex46) && tmpCursor.isNull(columnIndex47) && tmpCursor.isNull(columnIndex48) && tmpCursor.isNull(columnIndex49)) ? null : (new TransactionSenderEntity((tmpCursor.isNull(columnIndex45) ? null : tmpCursor.getString(columnIndex45)), (tmpCursor.isNull(columnIndex46) ? null : tmpCursor.getString(columnIndex46)), (tmpCursor.isNull(columnIndex47) ? null : tmpCursor.getString(columnIndex47)), (tmpCursor.isNull(columnIndex48) ? null : tmpCursor.getString(columnIndex48)), this.dao.getCurrencyConverter().fromString(tmpCursor.isNull(columnIndex49) ? null : tmpCursor.getString(columnIndex49))));
          final TransactionReceiverEntity receiver = (tmpCursor.isNull(columnIndex50) && tmpCursor.isNull(columnIndex51) && tmpCursor.isNull(columnIndex52) && tmpCursor.isNull(columnIndex53) && tmpCursor.isNull(columnIndex54)) ? null : (new TransactionReceiverEntity((tmpCursor.isNull(columnIndex50) ? null : tmpCursor.getString(columnIndex50)), (tmpCursor.isNull(columnIndex51) ? null : tmpCursor.getString(columnIndex51)), (tmpCursor.isNull(columnIndex52) ? null : tmpCursor.getString(columnIndex52)), (tmpCursor.isNull(columnIndex53) ? null : tmpCursor.getString(columnIndex53)), (tmpCursor.isNull(columnIndex54) ? null : tmpCursor.getString(columnIndex54))));
          // The bank transfer date is converted without a null check, so a row with only the
          // detail lines set yields an object with a null date.
          final BankTransferTransactionInfoEntity bankTransferInfo = (tmpCursor.isNull(columnIndex55) && tmpCursor.isNull(columnIndex56) && tmpCursor.isNull(columnIndex57)) ? null : (new BankTransferTransactionInfoEntity(ConversionUtils.toLocalDate((tmpCursor.isNull(columnIndex55) ? null : Long.valueOf(tmpCursor.getLong(columnIndex55)))), (tmpCursor.isNull(columnIndex56) ? null : tmpCursor.getString(columnIndex56)), (tmpCursor.isNull(columnIndex57) ? null : tmpCursor.getString(columnIndex57))));
          // Utility bill fields are all plain strings, copied as they are when any of the five
          // columns is set.
          final UtilityBillTransactionEntity utilityBill = (tmpCursor.isNull(columnIndex58) && tmpCursor.isNull(columnIndex59) && tmpCursor.isNull(columnIndex60) && tmpCursor.isNull(columnIndex61) && tmpCursor.isNull(columnIndex62)) ? null : (new UtilityBillTransactionEntity((tmpCursor.isNull(columnIndex58) ? null : tmpCursor.getString(columnIndex58)), (tmpCursor.isNull(columnIndex59) ? null : tmpCursor.getString(columnIndex59)), (tmpCursor.isNull(columnIndex60) ? null : tmpCursor.getString(columnIndex60)), (tmpCursor.isNull(columnIndex61) ? null : tmpCursor.getString(columnIndex61)), (tmpCursor.isNull(columnIndex62) ? null : tmpCursor.getString(columnIndex62))));
          final TransactionVignetteEntity vignette;
          // Once any of the seven vignette columns is set, the validity start and end become
          // required. For example, a row with only the license plate set has a NULL validFrom, and
          // the load throws.
          if (tmpCursor.isNull(columnIndex63) && tmpCursor.isNull(columnIndex64) && tmpCursor.isNull(columnIndex65) && tmpCursor.isNull(columnIndex66) && tmpCursor.isNull(columnIndex67) && tmpCursor.isNull(columnIndex68) && tmpCursor.isNull(columnIndex69)) {
            vignette = null;
          } else {
            final String tmpDuration = tmpCursor.isNull(columnIndex63) ? null : tmpCursor.getString(columnIndex63);
            final String tmpDurationCode = tmpCursor.isNull(columnIndex64) ? null : tmpCursor.getString(columnIndex64);
            final String tmpLicensePlate = tmpCursor.isNull(columnIndex65) ? null : tmpCursor.getString(columnIndex65);
            final String tmpVehicleType = tmpCursor.isNull(columnIndex66) ? null : tmpCursor.getString(columnIndex66);
            final String tmpVehicleTypeCode = tmpCursor.isNull(columnIndex67) ? null : tmpCursor.getString(columnIndex67);
            final Long validFromValue = tmpCursor.isNull(columnIndex68) ? null : Long.valueOf(tmpCursor.getLong(columnIndex68));
            this.dao.getDateConverter().getClass();
            final LocalDateTime tmpValidFrom = DateTimeConverter.toLocalDateTime(validFromValue);
            if (tmpValidFrom == null) {
              throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
            }
            final Long validToValue = tmpCursor.isNull(columnIndex69) ? null : Long.valueOf(tmpCursor.getLong(columnIndex69));
            this.dao.getDateConverter().getClass();
            final LocalDateTime tmpValidTo = DateTimeConverter.toLocalDateTime(validToValue);
            if (tmpValidTo == null) {
              throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
            }
            vignette = new TransactionVignetteEntity(tmpDuration, tmpDurationCode, tmpLicensePlate, tmpVehicleType, tmpVehicleTypeCode, tmpValidFrom, tmpValidTo);
          }
          final TransactionCreditInstallmentEntity creditInstallment;
          // When either credit column is set, the signature date is required, while the receiver
          // name may stay null.
          if (tmpCursor.isNull(columnIndex70) && tmpCursor.isNull(columnIndex71)) {
            creditInstallment = null;
          } else {
            final String tmpReceiverName = tmpCursor.isNull(columnIndex70) ? null : tmpCursor.getString(columnIndex70);
            final Long signatureDateValue = tmpCursor.isNull(columnIndex71) ? null : Long.valueOf(tmpCursor.getLong(columnIndex71));
            this.dao.getInstantConverter().getClass();
            final LocalDate tmpSignatureDate = ConversionUtils.toLocalDate(signatureDateValue);
            if (tmpSignatureDate == null) {
              throw new IllegalStateException("Expected non-null java.time.LocalDate, but it was null.");
            }
            creditInstallment = new TransactionCreditInstallmentEntity(tmpReceiverName, tmpSignatureDate);
          }
          final FeeTransactionEntity fee;
          if (tmpCursor.isNull(columnIndex72) && tmpCursor.isNull(columnIndex73) && tmpCursor.isNull(columnIndex74) && tmpCursor.isNull(columnIndex75)) {
            fee = null;
          } else {
            final String tmpFeeType = tmpCursor.isNull(columnIndex72) ? null : tmpCursor.getString(columnIndex72);
            final String tmpClassifier = tmpCursor.isNull(columnIndex73) ? null : tmpCursor.getString(columnIndex73);
            // The period is nested inside the fee and is null only when both period columns are
            // NULL. If only fee_fee_period_from is set, the NULL end date converts to null and the
            // second check throws.
            final DbLocalDatePeriod period;
            if (tmpCursor.isNull(columnIndex74) && tmpCursor.isNull(columnIndex75)) {
              period = null;
            } else {
              final Long periodFromValue = tmpCursor.isNull(columnIndex74) ? null : Long.valueOf(tmpCursor.getLong(columnIndex74));
              this.dao.getInstantConverter().getClass();
              final LocalDate tmpPeriodFrom = ConversionUtils.toLocalDate(periodFromValue);
              if (tmpPeriodFrom == null) {
                throw new IllegalStateException("Expected non-null java.time.LocalDate, but it was null.");
              }
              final Long periodToValue = tmpCursor.isNull(columnIndex75) ? null : Long.valueOf(tmpCursor.getLong(columnIndex75));
              this.dao.getInstantConverter().getClass();
              final LocalDate tmpPeriodTo = ConversionUtils.toLocalDate(periodToValue);
              if (tmpPeriodTo == null) {
                throw new IllegalStateException("Expected non-null java.time.LocalDate, but it was null.");
              }
              period = new DbLocalDatePeriod(tmpPeriodFrom, tmpPeriodTo);
            }
            // The constructor takes the period before the classifier, although the classifier is
            // read first.
            fee = new FeeTransactionEntity(tmpFeeType, period, tmpClassifier);
          }
          final TransactionCryptoTradeEntity crypto;
          // Once any crypto column is set, quantity, amount and currency are required, while
          // symbol, name and icon URL may stay null.
          if (tmpCursor.isNull(columnIndex76) && tmpCursor.isNull(columnIndex77) && tmpCursor.isNull(columnIndex78) && tmpCursor.isNull(columnIndex79) && tmpCursor.isNull(columnIndex80) && tmpCursor.isNull(columnIndex81)) {
            crypto = null;
          } else {
            final String tmpSymbol = tmpCursor.isNull(columnIndex76) ? null : tmpCursor.getString(columnIndex76);
            final String tmpCryptoName = tmpCursor.isNull(columnIndex77) ? null : tmpCursor.getString(columnIndex77);
            final String tmpIconUrl = tmpCursor.isNull(columnIndex78) ? null : tmpCursor.getString(columnIndex78);
            final String tmpQuantity = tmpCursor.isNull(columnIndex79) ? null : tmpCursor.getString(columnIndex79);
            this.dao.getStringConverter().getClass();
            final BigDecimal quantity = MiscUtils.stringToBigDecimal(tmpQuantity);
            if (quantity == null) {
              throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
            }
            final String tmpCryptoAmount = tmpCursor.isNull(columnIndex80) ? null : tmpCursor.getString(columnIndex80);
            this.dao.getStringConverter().getClass();
            final BigDecimal cryptoAmount = MiscUtils.stringToBigDecimal(tmpCryptoAmount);
            if (cryptoAmount == null) {
              throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
            }
            final String tmpCryptoCurrencyCode = tmpCursor.isNull(columnIndex81) ? null : tmpCursor.getString(columnIndex81);
            final Currency2 cryptoCurrency = this.dao.getAmountConverter().fromString(tmpCryptoCurrencyCode);
            if (cryptoCurrency == null) {
              throw new IllegalStateException("Expected non-null com.neovisionaries.i18n.CurrencyCode, but it was null.");
            }
            final Money2 tmpCryptoMoney = new Money2(cryptoAmount, cryptoCurrency);
            crypto = new TransactionCryptoTradeEntity(tmpSymbol, tmpCryptoName, tmpIconUrl, quantity, tmpCryptoMoney);
          }
          // The arguments are positional, so their order must follow the TransactionEntity
          // constructor, not the column order. For example, the Money2 and the reward sit between
          // type and fixedFee.
          final TransactionEntity transactionEntity = new TransactionEntity(tmpKey, tmpTransactionKey, tmpTimestamp, tmpOperationType, tmpMccCode, tmpType, tmpMoney, tmpReward, fixedFee, rateFee, tmpStatus, tmpStatusReason, tmpReachedLimit, tmpDescription, tmpDescriptionDetails, tmpRawType, tmpHidden, tmpPreviousTransactionKey, tmpIndex, senderEntity, receiver, bankTransferInfo, tmpMerchantName, tmpSenderName, utilityBill, vignette, creditInstallment, fee, tmpLocalisedDescriptionKey, tmpLocalisedDescriptionDetailsKey, tmpReachedLimitParty, crypto);
          // The id is read again with getString, without the isNull check used for tmpKey, to find
          // the list that the first pass registered for this same id.
          final ArrayList relatedList = (ArrayList) relatedLists.get(tmpCursor.getString(columnIndex));
          final ArrayList relatedListOrEmpty;
          // Falls back to a new empty list, so the result never carries a null list.
          if (relatedList != null) {
            relatedListOrEmpty = relatedList;
          } else {
            relatedListOrEmpty = new ArrayList<>();
          }
          result = new DBTransaction(transactionEntity, relatedListOrEmpty);
        } else {
          result = null;
        }
        // Marked successful only after the whole row has been built; an exception earlier skips
        // this step, and endTransaction then rolls back.
        this.dao.database.setTransactionSuccessful();
        return result;
      } finally {
        // This finally is nested inside the one that calls endTransaction, so the cursor is closed
        // before the transaction ends.
        tmpCursor.close();
      }
    } finally {
      // Runs on success and on failure alike, and commits only if setTransactionSuccessful was
      // reached.
      this.dao.database.endTransaction();
    }
  }

  /**
   * Releasing the query is tied to garbage collection of this loader, so it happens at no fixed
   * time after the last call().
   */
  @Override
  public final void finalize() {
    this.query.release();
  }
}
