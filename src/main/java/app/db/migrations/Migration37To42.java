package app.db.migrations;

import app.config.ConfigMapper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Moves the schema from 37 to 42 by adding a configuration flag and a credits_bit_info table, then
 * rebuilding the transactions table.
 */
public final class Migration37To42 extends Migration {
    public final ConfigMapper schemaHelper = new ConfigMapper();
    public Migration37To42() {
        // Passes the from and to versions in the same order as the class name.
        super(37, 42);
    }

    @Override
    public final void migrate(final SupportSQLiteDatabase context) {
        // The column is NOT NULL, so existing configuration rows need the DEFAULT to get a value
        // when it is added.
        context.execSQL("ALTER TABLE `configuration` ADD COLUMN `backInTimeCreditsEnabled` INTEGER NOT NULL DEFAULT false");
        // IF NOT EXISTS makes this step harmless if the table is already there. transactionKey is
        // the primary key, which the DAO's INSERT OR REPLACE relies on.
        context.execSQL("CREATE TABLE IF NOT EXISTS `credits_bit_info` (`transactionKey` TEXT NOT NULL, `acceptedPrivacyPolicy` INTEGER NOT NULL, `state` TEXT NOT NULL, PRIMARY KEY(`transactionKey`))");
        // SQLite cannot change column constraints in place, so the table is rebuilt: create a copy
        // under a temporary name, copy the rows, drop the old table, then rename. IF NOT EXISTS
        // means a leftover _new_transactions from an earlier run is reused with its existing
        // shape. Any column added here must also be added to the insert below, or be nullable, or
        // the copy fails on NOT NULL.
        context.execSQL("CREATE TABLE IF NOT EXISTS `_new_transactions` (`id` TEXT NOT NULL, `key` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `operationType` TEXT NOT NULL, `mccCode` TEXT, `type` TEXT NOT NULL, `fixedFee` TEXT, `rateFee` TEXT, `status` TEXT NOT NULL, `statusReason` TEXT, `reachedLimit` TEXT, `description` TEXT NOT NULL, `descriptionDetails` TEXT, `rawType` TEXT, `hidden` INTEGER NOT NULL, `previousTransactionKey` TEXT, `index` TEXT NOT NULL, `merchantName` TEXT, `senderName` TEXT, `localisedDescriptionKey` TEXT, `localisedDescriptionDetailsKey` TEXT, `reachedLimitParty` TEXT, `amount` TEXT NOT NULL, `currency` TEXT NOT NULL, `reward_rewardId` TEXT, `reward_type` TEXT, `reward_subscriptionStatus` TEXT, `reward_creationDate` INTEGER, `reward_purchaseExternalId` TEXT, `reward_rewardTransactionDate` INTEGER, `reward_merchantId` TEXT, `reward_name` TEXT, `reward_logo` TEXT, `reward_termsAndConditionsUrl` TEXT, `reward_amount_amount` TEXT, `reward_amount_currency` TEXT, `reward_configuration_rate` TEXT, `reward_configuration_expirationDate` INTEGER, `reward_configuration_limitamount` TEXT, `reward_configuration_limitcurrency` TEXT, `reward_redeemed_amount` TEXT, `reward_redeemed_currency` TEXT, `reward_earned_amount` TEXT, `reward_earned_currency` TEXT, `sender_phoneNumber` TEXT, `sender_name` TEXT, `sender_iban` TEXT, `sender_bank` TEXT, `sender_brandId` TEXT, `receiver_accountAlias` TEXT, `receiver_iban` TEXT, `receiver_displayName` TEXT, `receiver_phoneNumber` TEXT, `receiver_brandId` TEXT, `bank_transfer_date` INTEGER, `bank_transfer_detailsLine1` TEXT, `bank_transfer_detailsLine2` TEXT, `ub_providerName` TEXT, `ub_subscriptionAlias` TEXT, `ub_accountNumber` TEXT, `ub_recipient` TEXT, `ub_providerLogo` TEXT, `vignette_duration` TEXT, `vignette_durationCode` TEXT, `vignette_vehicleLicensePlate` TEXT, `vignette_vehicleType` TEXT, `vignette_vehicleTypeCode` TEXT, `vignette_validFrom` INTEGER, `vignette_validTo` INTEGER, `credit_receiverName` TEXT, `credit_contractSignatureDate` INTEGER, `fee_classifier` TEXT, `fee_fee_period_from` INTEGER, `fee_fee_period_to` INTEGER, PRIMARY KEY(`id`))");
        // Both column lists must name the same columns in the same order, because values are
        // matched by position. The SELECT reads these names from the old table, so each of them
        // must already exist there. A row missing a NOT NULL value aborts the copy before the old
        // table is dropped.
        context.execSQL("INSERT INTO `_new_transactions` (`id`,`key`,`timestamp`,`operationType`,`mccCode`,`type`,`fixedFee`,`rateFee`,`status`,`statusReason`,`reachedLimit`,`description`,`descriptionDetails`,`rawType`,`hidden`,`previousTransactionKey`,`index`,`merchantName`,`senderName`,`localisedDescriptionKey`,`localisedDescriptionDetailsKey`,`reachedLimitParty`,`amount`,`currency`,`reward_rewardId`,`reward_type`,`reward_subscriptionStatus`,`reward_creationDate`,`reward_purchaseExternalId`,`reward_rewardTransactionDate`,`reward_merchantId`,`reward_name`,`reward_logo`,`reward_termsAndConditionsUrl`,`reward_amount_amount`,`reward_amount_currency`,`reward_configuration_rate`,`reward_configuration_expirationDate`,`reward_configuration_limitamount`,`reward_configuration_limitcurrency`,`reward_redeemed_amount`,`reward_redeemed_currency`,`reward_earned_amount`,`reward_earned_currency`,`sender_phoneNumber`,`sender_name`,`sender_iban`,`sender_bank`,`sender_brandId`,`receiver_accountAlias`,`receiver_iban`,`receiver_displayName`,`receiver_phoneNumber`,`receiver_brandId`,`bank_transfer_date`,`bank_transfer_detailsLine1`,`bank_transfer_detailsLine2`,`ub_providerName`,`ub_subscriptionAlias`,`ub_accountNumber`,`ub_recipient`,`ub_providerLogo`,`vignette_duration`,`vignette_durationCode`,`vignette_vehicleLicensePlate`,`vignette_vehicleType`,`vignette_vehicleTypeCode`,`vignette_validFrom`,`vignette_validTo`,`credit_receiverName`,`credit_contractSignatureDate`,`fee_classifier`,`fee_fee_period_from`,`fee_fee_period_to`) SELECT `id`,`key`,`timestamp`,`operationType`,`mccCode`,`type`,`fixedFee`,`rateFee`,`status`,`statusReason`,`reachedLimit`,`description`,`descriptionDetails`,`rawType`,`hidden`,`previousTransactionKey`,`index`,`merchantName`,`senderName`,`localisedDescriptionKey`,`localisedDescriptionDetailsKey`,`reachedLimitParty`,`amount`,`currency`,`reward_rewardId`,`reward_type`,`reward_subscriptionStatus`,`reward_creationDate`,`reward_purchaseExternalId`,`reward_rewardTransactionDate`,`reward_merchantId`,`reward_name`,`reward_logo`,`reward_termsAndConditionsUrl`,`reward_amount_amount`,`reward_amount_currency`,`reward_configuration_rate`,`reward_configuration_expirationDate`,`reward_configuration_limitamount`,`reward_configuration_limitcurrency`,`reward_redeemed_amount`,`reward_redeemed_currency`,`reward_earned_amount`,`reward_earned_currency`,`sender_phoneNumber`,`sender_name`,`sender_iban`,`sender_bank`,`sender_brandId`,`receiver_accountAlias`,`receiver_iban`,`receiver_displayName`,`receiver_phoneNumber`,`receiver_brandId`,`bank_transfer_date`,`bank_transfer_detailsLine1`,`bank_transfer_detailsLine2`,`ub_providerName`,`ub_subscriptionAlias`,`ub_accountNumber`,`ub_recipient`,`ub_providerLogo`,`vignette_duration`,`vignette_durationCode`,`vignette_vehicleLicensePlate`,`vignette_vehicleType`,`vignette_vehicleTypeCode`,`vignette_validFrom`,`vignette_validTo`,`credit_receiverName`,`credit_contractSignatureDate`,`fee_classifier`,`fee_fee_period_from`,`fee_fee_period_to` FROM `transactions`");
        // The drop must follow the copy, or the rows are lost. It must come before the rename,
        // because the target name has to be free.
        context.execSQL("DROP TABLE `transactions`");
        // After the rename, later code sees the rebuilt table under the original name.
        context.execSQL("ALTER TABLE `_new_transactions` RENAME TO `transactions`");
        schemaHelper.getClass();
        context.execSQL(
                "BEGIN TRANSACTION;\n" +
                        "DROP TABLE IF EXISTS transactions;\n" +
                        "CREATE TABLE IF NOT EXISTS `transactions` (`id` TEXT NOT NULL, `key` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `operationType` TEXT NOT NULL, `mccCode` TEXT, `type` TEXT NOT NULL, `fixedFee` TEXT, `rateFee` TEXT, `status` TEXT NOT NULL, `statusReason` TEXT, `reachedLimit` TEXT, `description` TEXT NOT NULL, `descriptionDetails` TEXT, `rawType` TEXT, `hidden` INTEGER NOT NULL, `previousTransactionKey` TEXT, `index` TEXT NOT NULL, `merchantName` TEXT, `senderName` TEXT, `localisedDescriptionKey` TEXT, `localisedDescriptionDetailsKey` TEXT, `reachedLimitParty` TEXT, `amount` TEXT NOT NULL, `currency` TEXT NOT NULL, `reward_rewardId` TEXT, `reward_type` TEXT, `reward_subscriptionStatus` TEXT, `reward_creationDate` INTEGER, `reward_purchaseExternalId` TEXT, `reward_rewardTransactionDate` INTEGER, `reward_merchantId` TEXT, `reward_name` TEXT, `reward_logo` TEXT, `reward_termsAndConditionsUrl` TEXT, `reward_amount_amount` TEXT, `reward_amount_currency` TEXT, `reward_configuration_rate` TEXT, `reward_configuration_expirationDate` INTEGER, `reward_configuration_limitamount` TEXT, `reward_configuration_limitcurrency` TEXT, `reward_redeemed_amount` TEXT, `reward_redeemed_currency` TEXT, `reward_earned_amount` TEXT, `reward_earned_currency` TEXT, `sender_phoneNumber` TEXT, `sender_name` TEXT, `sender_iban` TEXT, `sender_bank` TEXT, `sender_brandId` TEXT, `receiver_accountAlias` TEXT, `receiver_iban` TEXT, `receiver_displayName` TEXT, `receiver_phoneNumber` TEXT, `receiver_brandId` TEXT, `bank_transfer_date` INTEGER, `bank_transfer_detailsLine1` TEXT, `bank_transfer_detailsLine2` TEXT, `ub_providerName` TEXT, `ub_subscriptionAlias` TEXT, `ub_accountNumber` TEXT, `ub_recipient` TEXT, `ub_providerLogo` TEXT, `vignette_duration` TEXT, `vignette_durationCode` TEXT, `vignette_vehicleLicensePlate` TEXT, `vignette_vehicleType` TEXT, `vignette_vehicleTypeCode` TEXT, `vignette_validFrom` INTEGER, `vignette_validTo` INTEGER, `credit_receiverName` TEXT, `credit_contractSignatureDate` INTEGER, `fee_classifier` TEXT, `fee_fee_period_from` INTEGER, `fee_fee_period_to` INTEGER, PRIMARY KEY(`id`));\n" +
                        "COMMIT;"
        );
    }
}
