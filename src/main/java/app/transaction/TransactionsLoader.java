/*
 * Reads the rows of a prepared Room query into a list of DBTransaction objects, each pairing a
 * TransactionEntity with its invoice list. TransactionsLoader is a Callable: call() opens a
 * database transaction, runs the query held in the query field against the database of the
 * TransactionDaoImpl held in store, and walks the cursor twice. The first pass gathers the
 * distinct id values into a map that is handed to the store's populateInvoices. The second pass
 * converts every row, one column group at a time, into nested entity objects, using the store's
 * converters and the MiscUtils, DateTimeConverter and ConversionUtils helpers. The query is
 * released only in finalize, so repeated calls to call() run the same query object.
 */
package app.transaction;

import android.database.Cursor;

import app.compat2.DateTimeConverter;
import currency.Currency2;
import androidx.room.util.CursorUtil;
import app.livedata.ConversionUtils;
import app.dateperiod.DbLocalDatePeriod;
import androidx.room.util.DBUtil;
import app.util.MiscUtils;
import app.money.Money2;
import androidx.room.RoomSQLiteQuery;
import payment.provider.PaymentProvider;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds its two collaborators from construction on and does all its work in call(). Nothing is
 * cached between calls, so each invocation reads the database again and builds fresh lists.
 */
public final class TransactionsLoader implements Callable<List<DBTransaction>> {

	/**
	 * Supplies the database handle, the amount and provider converters, and the invoice loading
	 * step. Every row of a call() goes through this one instance.
	 */
	public final TransactionDaoImpl store;
	/**
	 * Prepared statement run on each call(). This loader holds it until finalize releases it, so
	 * it must not be released elsewhere while the loader can still be called.
	 */
	public final RoomSQLiteQuery query;

	/**
	 * Stores both references as given; no query runs until call().
	 */
	public TransactionsLoader(TransactionDaoImpl aStore, RoomSQLiteQuery aQuery) {
		this.store = aStore;
		this.query = aQuery;
	}

	/**
	 * Builds the list inside one database transaction, so both passes over the cursor and the
	 * invoice loading between them read the same data. The transaction is marked successful only
	 * after every row has converted. If an IllegalStateException is thrown for a required column,
	 * the transaction is never marked, the inner finally closes the cursor, and endTransaction
	 * still runs in the outer finally before the exception propagates. On an empty result both
	 * loops do nothing, populateInvoices gets an empty map, and an empty list is returned.
	 */
	@Override
	public final ArrayList<DBTransaction> call() throws Exception {
		// Local copy of the store field, used for the database, both converters and
		// populateInvoices throughout the method.
		final TransactionDaoImpl transactionStore = this.store;
		transactionStore.getDatabase().beginTransaction();
		final ArrayList<DBTransaction> transactions;
		try {
			final Cursor cursor = DBUtil.query(transactionStore.getDatabase(), this.query, true);
			try {
				// Column positions are resolved once by name before any row is read.
				// getColumnIndexOrThrow fails at once if the result lacks any of these names, so
				// the select list must supply all of them, including the prefixed embedded
				// columns.
				final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
				final int keyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "key");
				final int timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
				final int operationTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "operationType");
				final int mccCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "mccCode");
				final int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
				final int fixedFeeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fixedFee");
				final int rateFeeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rateFee");
				final int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "status");
				final int statusReasonColumn = CursorUtil.getColumnIndexOrThrow(cursor, "statusReason");
				final int reachedLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reachedLimit");
				final int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
				final int descriptionDetailsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "descriptionDetails");
				final int rawTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rawType");
				final int hiddenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
				final int previousTransactionKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "previousTransactionKey");
				final int indexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "index");
				final int merchantNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "merchantName");
				final int senderNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "senderName");
				final int localisedDescriptionKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localisedDescriptionKey");
				final int localisedDescriptionDetailsKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localisedDescriptionDetailsKey");
				final int reachedLimitPartyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reachedLimitParty");
				final int amountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
				final int currencyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
				// From here on the names carry prefixes such as reward_, sender_, receiver_,
				// bank_transfer_, ub_, vignette_, credit_, fee_ and crypto_. Each prefix forms a
				// group that the row loop turns into one nested object, or into null when every
				// column of the group is null.
				final int rewardIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reward_rewardId");
				final int rewardTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reward_type");
				final int rewardSubscriptionStatusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reward_subscriptionStatus");
				final int rewardCreationDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reward_creationDate");
				final int rewardPurchaseExternalIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reward_purchaseExternalId");
				final int rewardTransactionDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reward_rewardTransactionDate");
				final int rewardMerchantIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reward_merchantId");
				final int rewardNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reward_name");
				final int rewardLogoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reward_logo");
				final int rewardTermsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reward_termsAndConditionsUrl");
				final int rewardAmountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reward_amount_amount");
				final int rewardCurrencyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reward_amount_currency");
				final int rewardRateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reward_configuration_rate");
				final int rewardExpirationDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reward_configuration_expirationDate");
				final int rewardLimitAmountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reward_configuration_limitamount");
				final int rewardLimitCurrencyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reward_configuration_limitcurrency");
				final int rewardRedeemedAmountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reward_redeemed_amount");
				final int rewardRedeemedCurrencyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reward_redeemed_currency");
				final int rewardEarnedAmountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reward_earned_amount");
				final int rewardEarnedCurrencyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reward_earned_currency");
				final int senderPhoneNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sender_phoneNumber");
				final int senderFullNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sender_name");
				final int senderIbanColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sender_iban");
				final int senderBankColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sender_bank");
				final int senderBrandIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sender_brandId");
				final int receiverAccountAliasColumn = CursorUtil.getColumnIndexOrThrow(cursor, "receiver_accountAlias");
				final int receiverIbanColumn = CursorUtil.getColumnIndexOrThrow(cursor, "receiver_iban");
				final int receiverDisplayNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "receiver_displayName");
				final int receiverPhoneNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "receiver_phoneNumber");
				final int receiverBrandIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "receiver_brandId");
				final int bankTransferDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bank_transfer_date");
				final int bankTransferDetailsLine1Column = CursorUtil.getColumnIndexOrThrow(cursor, "bank_transfer_detailsLine1");
				final int bankTransferDetailsLine2Column = CursorUtil.getColumnIndexOrThrow(cursor, "bank_transfer_detailsLine2");
				final int billProviderNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ub_providerName");
				final int billSubscriptionAliasColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ub_subscriptionAlias");
				final int billAccountNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ub_accountNumber");
				final int billRecipientColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ub_recipient");
				final int billProviderLogoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ub_providerLogo");
				final int vignetteDurationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "vignette_duration");
				final int vignetteDurationCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "vignette_durationCode");
				final int vignettePlateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "vignette_vehicleLicensePlate");
				final int vignetteVehicleTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "vignette_vehicleType");
				final int vignetteVehicleTypeCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "vignette_vehicleTypeCode");
				final int vignetteValidFromColumn = CursorUtil.getColumnIndexOrThrow(cursor, "vignette_validFrom");
				final int vignetteValidToColumn = CursorUtil.getColumnIndexOrThrow(cursor, "vignette_validTo");
				final int creditReceiverNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "credit_receiverName");
				final int creditSignatureDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "credit_contractSignatureDate");
				final int feeTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fee_feeType");
				final int feeClassifierColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fee_classifier");
				final int feePeriodFromColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fee_fee_period_from");
				final int feePeriodToColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fee_fee_period_to");
				final int cryptoSymbolColumn = CursorUtil.getColumnIndexOrThrow(cursor, "crypto_symbol");
				final int cryptoNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "crypto_name");
				final int cryptoIconUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "crypto_cryptoIconUrl");
				final int cryptoQuantityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "crypto_quantity");
				final int cryptoAmountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "crypto_crypto_amount");
				final int cryptoCurrencyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "crypto_crypto_currency");
				// Collect an empty invoice list per transaction id, then let the store fill them in
				final androidx.collection.ArrayMap invoicesById = new androidx.collection.ArrayMap();
				// First pass: records one map entry per distinct id string. A repeated id finds
				// its list already present and is skipped, so two rows with id "a" leave one key
				// "a" holding one empty list.
				while (cursor.moveToNext()) {
					final String key = cursor.getString(idColumn);
					if (invoicesById.get(key) == null) {
						invoicesById.put(key, new ArrayList());
					}
				}
				// Rewinds to before the first row. Without this, the second loop's first
				// moveToNext would return false and the result would be empty even for a non-empty
				// cursor.
				cursor.moveToPosition(-1);
				// Runs between the two passes, after every id is in the map and before any
				// DBTransaction is built. The lists looked up in the second pass therefore hold
				// whatever populateInvoices left in the map.
				TransactionDaoImpl.populateInvoices(transactionStore, invoicesById);
				// Sized from the cursor's row count, since exactly one DBTransaction is appended
				// per row.
				transactions = new ArrayList<>(cursor.getCount());
				// Second pass: each row becomes one TransactionEntity. A row that fails any
				// required-value check aborts the whole call, so no partial list is ever returned.
				while (cursor.moveToNext()) {
					final boolean idIsNull = cursor.isNull(idColumn);
					// Both start as null on every row. crypto is set only when a crypto column is
					// present, and cryptoCurrencyValue only when the crypto currency column is not
					// null.
					TransactionCryptoTradeEntity crypto = null;
					String cryptoCurrencyValue = null;
					final String id = idIsNull ? null : cursor.getString(idColumn);
					// Nullable text columns all follow one pattern: an SQL NULL becomes a Java
					// null instead of being read through getString.
					final String key = cursor.isNull(keyColumn) ? null : cursor.getString(keyColumn);
					// The timestamp is stored as a long and turned into a LocalDateTime by
					// DateTimeConverter. A null column or a null conversion result fails the row
					// with IllegalStateException, because TransactionEntity requires a timestamp.
					final Long timestampValue = cursor.isNull(timestampColumn) ? null : Long.valueOf(cursor.getLong(timestampColumn));
					final LocalDateTime timestamp = DateTimeConverter.toLocalDateTime(timestampValue);
					if (timestamp == null) {
						throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
					}
					final String operationType = cursor.isNull(operationTypeColumn) ? null : cursor.getString(operationTypeColumn);
					final String mccCode = cursor.isNull(mccCodeColumn) ? null : cursor.getString(mccCodeColumn);
					final String type = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
					// Fee amounts are stored as strings and parsed with
					// MiscUtils.stringToBigDecimal. Unlike the main amount below, neither fee is
					// checked, so whatever the parser returns, null included, is passed on.
					final String fixedFeeValue = cursor.isNull(fixedFeeColumn) ? null : cursor.getString(fixedFeeColumn);
					final BigDecimal fixedFee = MiscUtils.stringToBigDecimal(fixedFeeValue);
					final String rateFeeValue = cursor.isNull(rateFeeColumn) ? null : cursor.getString(rateFeeColumn);
					final BigDecimal rateFee = MiscUtils.stringToBigDecimal(rateFeeValue);
					final String status = cursor.isNull(statusColumn) ? null : cursor.getString(statusColumn);
					final String statusReason = cursor.isNull(statusReasonColumn) ? null : cursor.getString(statusReasonColumn);
					final String reachedLimit = cursor.isNull(reachedLimitColumn) ? null : cursor.getString(reachedLimitColumn);
					final String description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
					final String descriptionDetails = cursor.isNull(descriptionDetailsColumn) ? null : cursor.getString(descriptionDetailsColumn);
					final String rawType = cursor.isNull(rawTypeColumn) ? null : cursor.getString(rawTypeColumn);
					// Stored as an integer flag: 0 reads as false, and any other value, such as 1
					// or 2, reads as true.
					final boolean hidden = cursor.getInt(hiddenColumn) != 0;
					final String previousTransactionKey = cursor.isNull(previousTransactionKeyColumn) ? null : cursor.getString(previousTransactionKeyColumn);
					final String index = cursor.isNull(indexColumn) ? null : cursor.getString(indexColumn);
					final String merchantName = cursor.isNull(merchantNameColumn) ? null : cursor.getString(merchantNameColumn);
					final String senderName = cursor.isNull(senderNameColumn) ? null : cursor.getString(senderNameColumn);
					final String localisedDescriptionKey = cursor.isNull(localisedDescriptionKeyColumn) ? null : cursor.getString(localisedDescriptionKeyColumn);
					final String localisedDescriptionDetailsKey = cursor.isNull(localisedDescriptionDetailsKeyColumn) ? null : cursor.getString(localisedDescriptionDetailsKeyColumn);
					final String reachedLimitParty = cursor.isNull(reachedLimitPartyColumn) ? null : cursor.getString(reachedLimitPartyColumn);
					// The main amount is mandatory: a null string or a null parse result throws
					// before any nested group is read.
					final String amountValue = cursor.isNull(amountColumn) ? null : cursor.getString(amountColumn);
					final BigDecimal amount = MiscUtils.stringToBigDecimal(amountValue);
					if (amount == null) {
						throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
					}
					final String currencyValue;
					if (cursor.isNull(currencyColumn)) {
						currencyValue = null;
					} else {
						currencyValue = cursor.getString(currencyColumn);
					}
					// The currency text goes through the store's amount converter, and amount and
					// currency are then joined into one Money2. A row whose amount parses and
					// whose currency converts yields one Money2 of that pair. A currency that the
					// converter maps to null throws.
					final Currency2 amountCode = transactionStore.getAmountConverter().fromString(currencyValue);
					if (amountCode == null) {
						throw new IllegalStateException("Expected non-null com.neovisionaries.i18n.CurrencyCode, but it was null.");
					}
					final Money2 amountConverted = new Money2(amount, amountCode);
					final RewardTransactionInfoEntity info;
					// The reward group counts as absent only when all twenty reward_ columns are
					// null. A single non-null column, say reward_name alone, enters the else
					// branch, where the null creation date then throws. A partly filled reward
					// must therefore carry a creation date, a transaction date, an amount with
					// currency, a rate, and a limit amount with currency.
					if (cursor.isNull(rewardIdColumn) && cursor.isNull(rewardTypeColumn) && cursor.isNull(rewardSubscriptionStatusColumn)
							&& cursor.isNull(rewardCreationDateColumn) && cursor.isNull(rewardPurchaseExternalIdColumn)
							&& cursor.isNull(rewardTransactionDateColumn) && cursor.isNull(rewardMerchantIdColumn)
							&& cursor.isNull(rewardNameColumn) && cursor.isNull(rewardLogoColumn) && cursor.isNull(rewardTermsColumn)
							&& cursor.isNull(rewardAmountColumn) && cursor.isNull(rewardCurrencyColumn) && cursor.isNull(rewardRateColumn)
							&& cursor.isNull(rewardExpirationDateColumn) && cursor.isNull(rewardLimitAmountColumn)
							&& cursor.isNull(rewardLimitCurrencyColumn) && cursor.isNull(rewardRedeemedAmountColumn)
							&& cursor.isNull(rewardRedeemedCurrencyColumn) && cursor.isNull(rewardEarnedAmountColumn)
							&& cursor.isNull(rewardEarnedCurrencyColumn)) {
						info = null;
					} else {
						final String rewardId = cursor.isNull(rewardIdColumn) ? null : cursor.getString(rewardIdColumn);
						final String rewardType = cursor.isNull(rewardTypeColumn) ? null : cursor.getString(rewardTypeColumn);
						final String subscriptionStatus = cursor.isNull(rewardSubscriptionStatusColumn) ? null : cursor.getString(rewardSubscriptionStatusColumn);
						final Long creationDateValue = cursor.isNull(rewardCreationDateColumn) ? null : Long.valueOf(cursor.getLong(rewardCreationDateColumn));
						// The creation date goes through ConversionUtils.toLocalDate as a
						// date-only value. The reward transaction date below goes through
						// DateTimeConverter as a date-time. Both are required.
						final LocalDate creationDate = ConversionUtils.toLocalDate(creationDateValue);
						if (creationDate == null) {
							throw new IllegalStateException("Expected non-null java.time.LocalDate, but it was null.");
						}
						final String purchaseExternalId = cursor.isNull(rewardPurchaseExternalIdColumn) ? null : cursor.getString(rewardPurchaseExternalIdColumn);
						final Long rewardTransactionDateValue = cursor.isNull(rewardTransactionDateColumn) ? null : Long.valueOf(cursor.getLong(rewardTransactionDateColumn));
						final LocalDateTime rewardTransactionDate = DateTimeConverter.toLocalDateTime(rewardTransactionDateValue);
						if (rewardTransactionDate == null) {
							throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
						}
						final String rewardMerchantId;
						if (cursor.isNull(rewardMerchantIdColumn)) {
							rewardMerchantId = null;
						} else {
							rewardMerchantId = cursor.getString(rewardMerchantIdColumn);
						}
						final String rewardMerchantName;
						if (cursor.isNull(rewardNameColumn)) {
							rewardMerchantName = null;
						} else {
							rewardMerchantName = cursor.getString(rewardNameColumn);
						}
						final String rewardMerchantLogo;
						if (cursor.isNull(rewardLogoColumn)) {
							rewardMerchantLogo = null;
						} else {
							rewardMerchantLogo = cursor.getString(rewardLogoColumn);
						}
						final String termsAndConditionsUrl;
						if (cursor.isNull(rewardTermsColumn)) {
							termsAndConditionsUrl = null;
						} else {
							termsAndConditionsUrl = cursor.getString(rewardTermsColumn);
						}
						// Inside a present reward the merchant object is always built, even when
						// all four of its columns are null.
						final TransactionMerchantEntity merchant = new TransactionMerchantEntity(rewardMerchantId, rewardMerchantName, rewardMerchantLogo, termsAndConditionsUrl);
						final String rewardAmountValue = cursor.isNull(rewardAmountColumn) ? null : cursor.getString(rewardAmountColumn);
						final BigDecimal amount2 = MiscUtils.stringToBigDecimal(rewardAmountValue);
						if (amount2 == null) {
							throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
						}
						final String rewardCurrencyValue = cursor.isNull(rewardCurrencyColumn) ? null : cursor.getString(rewardCurrencyColumn);
						final Currency2 amount2Converted = transactionStore.getAmountConverter().fromString(rewardCurrencyValue);
						if (amount2Converted == null) {
							throw new IllegalStateException("Expected non-null com.neovisionaries.i18n.CurrencyCode, but it was null.");
						}
						// Reward amount, rate and limit amount are required, and each currency
						// goes through the same amount converter as the main amount.
						final Money2 reward_amount = new Money2(amount2, amount2Converted);
						final String rateValue = cursor.isNull(rewardRateColumn) ? null : cursor.getString(rewardRateColumn);
						final BigDecimal reward_rate = MiscUtils.stringToBigDecimal(rateValue);
						if (reward_rate == null) {
							throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
						}
						// The expiration date is converted but never checked, so a null column
						// passes whatever toLocalDate returns into the configuration.
						final Long expirationDateValue = cursor.isNull(rewardExpirationDateColumn) ? null : Long.valueOf(cursor.getLong(rewardExpirationDateColumn));
						final LocalDate expirationDate = ConversionUtils.toLocalDate(expirationDateValue);
						final String limitAmountValue = cursor.isNull(rewardLimitAmountColumn) ? null : cursor.getString(rewardLimitAmountColumn);
						final BigDecimal reward_limit_amount = MiscUtils.stringToBigDecimal(limitAmountValue);
						if (reward_limit_amount == null) {
							throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
						}
						final String limitCurrencyValue;
						if (cursor.isNull(rewardLimitCurrencyColumn)) {
							limitCurrencyValue = null;
						} else {
							limitCurrencyValue = cursor.getString(rewardLimitCurrencyColumn);
						}
						final Currency2 currencyCodeConverted = transactionStore.getAmountConverter().fromString(limitCurrencyValue);
						if (currencyCodeConverted == null) {
							throw new IllegalStateException("Expected non-null com.neovisionaries.i18n.CurrencyCode, but it was null.");
						}
						final Money2 reward_limit_amount_currency = new Money2(reward_limit_amount, currencyCodeConverted);
						// Combines the required rate, the required limit money and the unchecked
						// expiration date into one configuration object.
						final TransactionRewardConfigurationEntity configuration = new TransactionRewardConfigurationEntity(reward_rate, reward_limit_amount_currency, expirationDate);
						final Money2 redeemed_amount_currency;
						// Redeemed and earned amounts are optional sub-groups, each null only when
						// both its amount and currency columns are null. Once either column is
						// set, the amount must parse and the currency must convert. For example,
						// an amount of "5" with a null currency depends on what the converter
						// returns for null, and throws if that result is null.
						if (cursor.isNull(rewardRedeemedAmountColumn) && cursor.isNull(rewardRedeemedCurrencyColumn)) {
							redeemed_amount_currency = null;
						} else {
							final String redeemedAmountValue = cursor.isNull(rewardRedeemedAmountColumn) ? null : cursor.getString(rewardRedeemedAmountColumn);
							final BigDecimal redeemed_amount2 = MiscUtils.stringToBigDecimal(redeemedAmountValue);
							if (redeemed_amount2 == null) {
								throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
							}
							final String redeemedCurrencyValue;
							if (cursor.isNull(rewardRedeemedCurrencyColumn)) {
								redeemedCurrencyValue = null;
							} else {
								redeemedCurrencyValue = cursor.getString(rewardRedeemedCurrencyColumn);
							}
							final Currency2 redeemed_amount_currencyCode = transactionStore.getAmountConverter().fromString(redeemedCurrencyValue);
							if (redeemed_amount_currencyCode == null) {
								throw new IllegalStateException("Expected non-null com.neovisionaries.i18n.CurrencyCode, but it was null.");
							}
							redeemed_amount_currency = new Money2(redeemed_amount2, redeemed_amount_currencyCode);
						}
						final Money2 reward_earned_amount;
						if (cursor.isNull(rewardEarnedAmountColumn) && cursor.isNull(rewardEarnedCurrencyColumn)) {
							reward_earned_amount = null;
						} else {
							final String earnedAmountValue = cursor.isNull(rewardEarnedAmountColumn) ? null : cursor.getString(rewardEarnedAmountColumn);
							final BigDecimal reward_earned_amount2 = MiscUtils.stringToBigDecimal(earnedAmountValue);
							if (reward_earned_amount2 == null) {
								throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
							}
							final String earnedCurrencyValue;
							if (cursor.isNull(rewardEarnedCurrencyColumn)) {
								earnedCurrencyValue = null;
							} else {
								earnedCurrencyValue = cursor.getString(rewardEarnedCurrencyColumn);
							}
							final Currency2 reward_earned_amount_currencyCode = transactionStore.getAmountConverter().fromString(earnedCurrencyValue);
							if (reward_earned_amount_currencyCode == null) {
								throw new IllegalStateException("Expected non-null com.neovisionaries.i18n.CurrencyCode, but it was null.");
							}
							reward_earned_amount = new Money2(reward_earned_amount2, reward_earned_amount_currencyCode);
						}
						// The arguments follow the constructor's order, not the column order: the
						// merchant comes third and the reward transaction date last.
						info = new RewardTransactionInfoEntity(rewardId, rewardType, merchant, subscriptionStatus, reward_amount, configuration, creationDate, purchaseExternalId, redeemed_amount_currency, reward_earned_amount, rewardTransactionDate);
					}
					final TransactionSenderEntity n_sender;
					// Sender and receiver each collapse to null when all five of their columns are
					// null. None of their fields is required, so once one column is set any mix of
					// nulls is accepted.
					if (cursor.isNull(senderPhoneNumberColumn) && cursor.isNull(senderFullNameColumn)
							&& cursor.isNull(senderIbanColumn) && cursor.isNull(senderBankColumn) && cursor.isNull(senderBrandIdColumn)) {
						n_sender = null;
					} else {
						final String senderPhoneNumber = cursor.isNull(senderPhoneNumberColumn) ? null : cursor.getString(senderPhoneNumberColumn);
						final String senderFullName = cursor.isNull(senderFullNameColumn) ? null : cursor.getString(senderFullNameColumn);
						final String senderIban = cursor.isNull(senderIbanColumn) ? null : cursor.getString(senderIbanColumn);
						final String senderBank = cursor.isNull(senderBankColumn) ? null : cursor.getString(senderBankColumn);
						final String senderBrandId;
						if (cursor.isNull(senderBrandIdColumn)) {
							senderBrandId = null;
						} else {
							senderBrandId = cursor.getString(senderBrandIdColumn);
						}
						// Only the sender brand id is converted, through the store's
						// getCurrencyConverter, into a PaymentProvider. The receiver brand id
						// below is passed on as the raw string.
						final PaymentProvider n_sender_brand = transactionStore.getCurrencyConverter().fromString(senderBrandId);
						n_sender = new TransactionSenderEntity(senderPhoneNumber, senderFullName, senderIban, senderBank, n_sender_brand);
					}
					final TransactionReceiverEntity n_receiver;
					if (cursor.isNull(receiverAccountAliasColumn) && cursor.isNull(receiverIbanColumn)
							&& cursor.isNull(receiverDisplayNameColumn) && cursor.isNull(receiverPhoneNumberColumn) && cursor.isNull(receiverBrandIdColumn)) {
						n_receiver = null;
					} else {
						final String accountAlias = cursor.isNull(receiverAccountAliasColumn) ? null : cursor.getString(receiverAccountAliasColumn);
						final String receiverIban = cursor.isNull(receiverIbanColumn) ? null : cursor.getString(receiverIbanColumn);
						final String displayName = cursor.isNull(receiverDisplayNameColumn) ? null : cursor.getString(receiverDisplayNameColumn);
						final String receiverPhoneNumber = cursor.isNull(receiverPhoneNumberColumn) ? null : cursor.getString(receiverPhoneNumberColumn);
						final String receiverBrandId = cursor.isNull(receiverBrandIdColumn) ? null : cursor.getString(receiverBrandIdColumn);
						n_receiver = new TransactionReceiverEntity(accountAlias, receiverIban, displayName, receiverPhoneNumber, receiverBrandId);
					}
					final BankTransferTransactionInfoEntity info3;
					// Even when the group is present, the bank transfer date is optional: it is
					// converted with ConversionUtils.toLocalDate but not checked.
					if (cursor.isNull(bankTransferDateColumn) && cursor.isNull(bankTransferDetailsLine1Column) && cursor.isNull(bankTransferDetailsLine2Column)) {
						info3 = null;
					} else {
						final Long transferDateValue = cursor.isNull(bankTransferDateColumn) ? null : Long.valueOf(cursor.getLong(bankTransferDateColumn));
						final LocalDate transferDate = ConversionUtils.toLocalDate(transferDateValue);
						final String detailsLine1;
						if (cursor.isNull(bankTransferDetailsLine1Column)) {
							detailsLine1 = null;
						} else {
							detailsLine1 = cursor.getString(bankTransferDetailsLine1Column);
						}
						final String detailsLine2;
						if (cursor.isNull(bankTransferDetailsLine2Column)) {
							detailsLine2 = null;
						} else {
							detailsLine2 = cursor.getString(bankTransferDetailsLine2Column);
						}
						info3 = new BankTransferTransactionInfoEntity(transferDate, detailsLine1, detailsLine2);
					}
					final UtilityBillTransactionEntity transactionEntity;
					// Utility bill fields are all plain optional strings; the group is null only
					// when all five ub_ columns are null.
					if (cursor.isNull(billProviderNameColumn) && cursor.isNull(billSubscriptionAliasColumn)
							&& cursor.isNull(billAccountNumberColumn) && cursor.isNull(billRecipientColumn) && cursor.isNull(billProviderLogoColumn)) {
						transactionEntity = null;
					} else {
						final String providerName = cursor.isNull(billProviderNameColumn) ? null : cursor.getString(billProviderNameColumn);
						final String subscriptionAlias = cursor.isNull(billSubscriptionAliasColumn) ? null : cursor.getString(billSubscriptionAliasColumn);
						final String accountNumber = cursor.isNull(billAccountNumberColumn) ? null : cursor.getString(billAccountNumberColumn);
						final String recipient = cursor.isNull(billRecipientColumn) ? null : cursor.getString(billRecipientColumn);
						final String providerLogo = cursor.isNull(billProviderLogoColumn) ? null : cursor.getString(billProviderLogoColumn);
						transactionEntity = new UtilityBillTransactionEntity(providerName, subscriptionAlias, accountNumber, recipient, providerLogo);
					}
					final TransactionVignetteEntity transactionEntity2;
					// A vignette group with any of its seven columns set must carry both validity
					// bounds. For example, a row with only a licence plate throws at validFrom.
					if (cursor.isNull(vignetteDurationColumn) && cursor.isNull(vignetteDurationCodeColumn) && cursor.isNull(vignettePlateColumn)
							&& cursor.isNull(vignetteVehicleTypeColumn) && cursor.isNull(vignetteVehicleTypeCodeColumn)
							&& cursor.isNull(vignetteValidFromColumn) && cursor.isNull(vignetteValidToColumn)) {
						transactionEntity2 = null;
					} else {
						final String duration = cursor.isNull(vignetteDurationColumn) ? null : cursor.getString(vignetteDurationColumn);
						final String durationCode = cursor.isNull(vignetteDurationCodeColumn) ? null : cursor.getString(vignetteDurationCodeColumn);
						final String licensePlate = cursor.isNull(vignettePlateColumn) ? null : cursor.getString(vignettePlateColumn);
						final String vehicleType = cursor.isNull(vignetteVehicleTypeColumn) ? null : cursor.getString(vignetteVehicleTypeColumn);
						final String vehicleTypeCode = cursor.isNull(vignetteVehicleTypeCodeColumn) ? null : cursor.getString(vignetteVehicleTypeCodeColumn);
						final Long validFromValue = cursor.isNull(vignetteValidFromColumn) ? null : Long.valueOf(cursor.getLong(vignetteValidFromColumn));
						final LocalDateTime validFrom = DateTimeConverter.toLocalDateTime(validFromValue);
						if (validFrom == null) {
							throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
						}
						final Long validToValue = cursor.isNull(vignetteValidToColumn) ? null : Long.valueOf(cursor.getLong(vignetteValidToColumn));
						final LocalDateTime validTo = DateTimeConverter.toLocalDateTime(validToValue);
						if (validTo == null) {
							throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
						}
						transactionEntity2 = new TransactionVignetteEntity(duration, durationCode, licensePlate, vehicleType, vehicleTypeCode, validFrom, validTo);
					}
					final TransactionCreditInstallmentEntity transactionEntity3;
					// Once the credit installment group is present it needs a signature date; the
					// receiver name may stay null.
					if (cursor.isNull(creditReceiverNameColumn) && cursor.isNull(creditSignatureDateColumn)) {
						transactionEntity3 = null;
					} else {
						final String receiverName;
						if (cursor.isNull(creditReceiverNameColumn)) {
							receiverName = null;
						} else {
							receiverName = cursor.getString(creditReceiverNameColumn);
						}
						final Long signatureDateValue = cursor.isNull(creditSignatureDateColumn) ? null : Long.valueOf(cursor.getLong(creditSignatureDateColumn));
						final LocalDate signatureDate = ConversionUtils.toLocalDate(signatureDateValue);
						if (signatureDate == null) {
							throw new IllegalStateException("Expected non-null java.time.LocalDate, but it was null.");
						}
						transactionEntity3 = new TransactionCreditInstallmentEntity(receiverName, signatureDate);
					}
					final FeeTransactionEntity feeTransactionEntity;
					// In the fee group, type and classifier are optional; the period is a nested
					// group of its own.
					if (cursor.isNull(feeTypeColumn) && cursor.isNull(feeClassifierColumn) && cursor.isNull(feePeriodFromColumn) && cursor.isNull(feePeriodToColumn)) {
						feeTransactionEntity = null;
					} else {
						final String feeType;
						if (cursor.isNull(feeTypeColumn)) {
							feeType = null;
						} else {
							feeType = cursor.getString(feeTypeColumn);
						}
						final String classifier;
						if (cursor.isNull(feeClassifierColumn)) {
							classifier = null;
						} else {
							classifier = cursor.getString(feeClassifierColumn);
						}
						final DbLocalDatePeriod period;
						// The period is null only when both ends are null. If only the start is
						// set, the null end throws, so a half-open period cannot be loaded.
						if (cursor.isNull(feePeriodFromColumn) && cursor.isNull(feePeriodToColumn)) {
							period = null;
						} else {
							final Long periodFromValue = cursor.isNull(feePeriodFromColumn) ? null : Long.valueOf(cursor.getLong(feePeriodFromColumn));
							final LocalDate periodFrom = ConversionUtils.toLocalDate(periodFromValue);
							if (periodFrom == null) {
								throw new IllegalStateException("Expected non-null java.time.LocalDate, but it was null.");
							}
							final Long periodToValue = cursor.isNull(feePeriodToColumn) ? null : Long.valueOf(cursor.getLong(feePeriodToColumn));
							final LocalDate periodTo = ConversionUtils.toLocalDate(periodToValue);
							if (periodTo == null) {
								throw new IllegalStateException("Expected non-null java.time.LocalDate, but it was null.");
							}
							period = new DbLocalDatePeriod(periodFrom, periodTo);
						}
						feeTransactionEntity = new FeeTransactionEntity(feeType, period, classifier);
					}
					// Written as "any column not null", which is the same test as the other groups
					// in negated form. When all six crypto columns are null, crypto keeps the null
					// it was given at the top of the loop.
					if (!cursor.isNull(cryptoSymbolColumn) || !cursor.isNull(cryptoNameColumn) || !cursor.isNull(cryptoIconUrlColumn)
							|| !cursor.isNull(cryptoQuantityColumn) || !cursor.isNull(cryptoAmountColumn) || !cursor.isNull(cryptoCurrencyColumn)) {
						final String symbol = cursor.isNull(cryptoSymbolColumn) ? null : cursor.getString(cryptoSymbolColumn);
						final String cryptoName = cursor.isNull(cryptoNameColumn) ? null : cursor.getString(cryptoNameColumn);
						final String iconUrl = cursor.isNull(cryptoIconUrlColumn) ? null : cursor.getString(cryptoIconUrlColumn);
						final String quantityValue = cursor.isNull(cryptoQuantityColumn) ? null : cursor.getString(cryptoQuantityColumn);
						// Quantity and crypto amount are both required, and the crypto currency
						// must convert to a non-null value before the Money2 is built.
						final BigDecimal quantity = MiscUtils.stringToBigDecimal(quantityValue);
						if (quantity == null) {
							throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
						}
						final String cryptoAmountValue = cursor.isNull(cryptoAmountColumn) ? null : cursor.getString(cryptoAmountColumn);
						final BigDecimal cryptoAmount = MiscUtils.stringToBigDecimal(cryptoAmountValue);
						if (cryptoAmount == null) {
							throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
						}
						if (!cursor.isNull(cryptoCurrencyColumn)) {
							cryptoCurrencyValue = cursor.getString(cryptoCurrencyColumn);
						}
						final Currency2 cryptoCurrency = transactionStore.getAmountConverter().fromString(cryptoCurrencyValue);
						if (cryptoCurrency == null) {
							throw new IllegalStateException("Expected non-null com.neovisionaries.i18n.CurrencyCode, but it was null.");
						}
						final Money2 cryptoMoney = new Money2(cryptoAmount, cryptoCurrency);
						crypto = new TransactionCryptoTradeEntity(symbol, cryptoName, iconUrl, quantity, cryptoMoney);
					}
					// All parsed parts are assembled in the constructor's parameter order, which
					// interleaves top-level columns with the nested objects. Reordering the select
					// list does not change this order.
					final TransactionEntity persistedTransaction = new TransactionEntity(id, key, timestamp, operationType, mccCode, type, amountConverted, info, fixedFee, rateFee, status, statusReason, reachedLimit, description, descriptionDetails,
							rawType, hidden, previousTransactionKey, index, n_sender, n_receiver, info3, merchantName, senderName, transactionEntity, transactionEntity2, transactionEntity3, feeTransactionEntity, localisedDescriptionKey, localisedDescriptionDetailsKey, reachedLimitParty, crypto);
					// Reads the id column again as the map key, the same key used in the first
					// pass. If no list is found, a fresh empty one is attached, so every
					// DBTransaction gets a non-null invoice list.
					ArrayList invoices = (ArrayList) invoicesById.get(cursor.getString(idColumn));
					if (invoices == null) {
						invoices = new ArrayList();
					}
					transactions.add(new DBTransaction(persistedTransaction, invoices));
				}
				// Reached only when every row has converted; this is the only place the
				// transaction is marked successful.
				transactionStore.getDatabase().setTransactionSuccessful();
			} finally {
				cursor.close();
			}
		} finally {
			transactionStore.getDatabase().endTransaction();
		}
		// Returned after the transaction has ended; the list is a new ArrayList built during this
		// call.
		return transactions;
	}

	/**
	 * Releases the prepared query when the loader is finalized rather than after call(), so call()
	 * can be repeated with the same query. When that happens is left to the runtime's
	 * finalization.
	 */
	@Override
	public final void finalize() {
		this.query.release();
	}
}
