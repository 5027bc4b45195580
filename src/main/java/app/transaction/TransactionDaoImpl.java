/*
 * Reads and writes the transactions table and the ub_trnsaction_invoices table over one shared o_2
 * handle. The constructor builds the statement adapters, among them an inline insert whose binder
 * flattens a TransactionEntity and its nested reward, sender, receiver, transfer, bill, vignette,
 * credit, fee and crypto objects into 81 positional parameters. reset, the delete methods and the
 * save methods each call c() before a try that ends with o(), and call k() in finally. Reads bind
 * a q_2 query and pass its query to a loader. populateInvoiceMap appends invoice rows to
 * caller-owned lists keyed by invoiceId.
 */
package app.transaction;

import android.database.Cursor;

import androidx.collection.ArrayMap;

import app.compat2.DateTimeConverter;
import app.dateperiod.DbLocalDatePeriod;
import app.db.migrations.AmountConverter;
import app.db.migrations.CurrencyConverter;
import app.livedata.ConversionUtils;
import app.money.Money2;
import app.util.MiscUtils;
import androidx.room.util.StringUtil;
import s5.e_2;
import s5.o_2;
import s5.q_2;
import unnamed.TextHelper;
import x5.f_2;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Extends TransactionDao. Its reset, saveDbTransaction and saveDbTransactions bodies are reached
 * here only through super calls made inside this class's c()/o()/k() brackets.
 */
public final class TransactionDaoImpl extends TransactionDao {
    /**
     * The one handle passed to every adapter built in the constructor, and used for every bracket
     * and query in this class, so all statements work on the same o_2 instance.
     */
    public final o_2 database;
    /**
     * Typed as e_2 because it is an anonymous subclass defined inline in the constructor. Its c()
     * holds the 81-column INSERT OR REPLACE and its e() holds the matching binder.
     */
    public final e_2 transactionInsertAdapter;
    public final InvoiceInsertAdapter invoiceInsertAdapter;
    public final UpdateHiddenAdapter updateHiddenAdapter;
    /**
     * Used only by deleteTransactions, which takes a statement from it with a() and hands that
     * statement back with d() after the bracket closes.
     */
    public final DeleteAllTransactionsAdapter deleteAllTransactionsAdapter;
    /**
     * Used only by deleteInvoices, in the same a(), then run, then d() order as the transactions
     * delete.
     */
    public final DeleteAllInvoicesAdapter deleteAllInvoicesAdapter;

    /**
     * Within this class the five converter fields are read only by the getters at the end. The
     * insert binder and the read methods call static methods on these classes instead of going
     * through the instances.
     */
    public final DateTimeConverter dateConverter;
    public final MiscUtils stringConverter;
    public final AmountConverter amountConverter;
    public final ConversionUtils instantConverter;
    public final CurrencyConverter currencyConverter;

    /**
     * Creates the converters, stores the handle, then builds each adapter over that same
     * sqlDatabase. Each adapter supplies its SQL through c().
     */
    public TransactionDaoImpl(o_2 sqlDatabase) {
        dateConverter = new DateTimeConverter();
        stringConverter = MiscUtils.INSTANCE;
        amountConverter = new AmountConverter();
        instantConverter = new ConversionUtils(0);
        currencyConverter = new CurrencyConverter();
        database = sqlDatabase;

        transactionInsertAdapter = new e_2(sqlDatabase) {

            @Override
            public final String c() {
                // Column order fixes the parameter numbers: id 1, key 2, timestamp 3, hidden 15,
                // amount 23 and currency 24, reward_* 25 to 44, sender_* 45 to 49, receiver_* 50
                // to 54, bank_transfer_* 55 to 57, ub_* 58 to 62, vignette_* 63 to 69, credit_* 70
                // and 71, fee_* 72 to 75, and crypto_* 76 to 81. The placeholders come to 10 + 60
                // + 11 = 81. Adding a column therefore needs one more ?, plus a call at the same
                // position in e().
                return "INSERT OR REPLACE INTO `transactions` (`id`,`key`,`timestamp`,`operationType`," +
                        "`mccCode`,`type`,`fixedFee`,`rateFee`,`status`," +
                        "`statusReason`,`reachedLimit`,`description`,`descriptionDetails`," +
                        "`rawType`,`hidden`,`previousTransactionKey`,`index`," +
                        "`merchantName`,`senderName`,`localisedDescriptionKey`," +
                        "`localisedDescriptionDetailsKey`,`reachedLimitParty`,`amount`," +
                        "`currency`,`reward_rewardId`,`reward_type`," +
                        "`reward_subscriptionStatus`,`reward_creationDate`," +
                        "`reward_purchaseExternalId`,`reward_rewardTransactionDate`," +
                        "`reward_merchantId`,`reward_name`,`reward_logo`," +
                        "`reward_termsAndConditionsUrl`,`reward_amount_amount`," +
                        "`reward_amount_currency`,`reward_configuration_rate`," +
                        "`reward_configuration_expirationDate`,`reward_configuration_limitamount`," +
                        "`reward_configuration_limitcurrency`,`reward_redeemed_amount`," +
                        "`reward_redeemed_currency`,`reward_earned_amount`,`reward_earned_currency`," +
                        "`sender_phoneNumber`,`sender_name`,`sender_iban`," +
                        "`sender_bank`,`sender_brandId`," +
                        "`receiver_accountAlias`,`receiver_iban`,`receiver_displayName`," +
                        "`receiver_phoneNumber`,`receiver_brandId`," +
                        "`bank_transfer_date`,`bank_transfer_detailsLine1`,`bank_transfer_detailsLine2`," +
                        "`ub_providerName`,`ub_subscriptionAlias`,`ub_accountNumber`," +
                        "`ub_recipient`,`ub_providerLogo`," +
                        "`vignette_duration`,`vignette_durationCode`,`vignette_vehicleLicensePlate`," +
                        "`vignette_vehicleType`,`vignette_vehicleTypeCode`," +
                        "`vignette_validFrom`,`vignette_validTo`," +
                        "`credit_receiverName`,`credit_contractSignatureDate`," +
                        "`fee_feeType`,`fee_classifier`,`fee_fee_period_from`," +
                        "`fee_fee_period_to`,`crypto_symbol`,`crypto_name`," +
                        "`crypto_cryptoIconUrl`,`crypto_quantity`," +
                        "`crypto_crypto_amount`,`crypto_crypto_currency`" +
                        ") VALUES (?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Casts entity to TransactionEntity, so another type throws ClassCastException. Then
            // makes exactly one call, T0, r0 or D0, for each index from 1 to 81. Every nested
            // object has an else branch that lists all of its indexes, so each index gets one call
            // whether or not the sub-object exists.
            @Override
            public final void e(f_2 statement, Object entity) {
                final TransactionEntity transaction = (TransactionEntity) entity;
                if (transaction.id == null) {
                    statement.T0(1);
                } else {
                    statement.r0(1, transaction.id);
                }

                if (transaction.key == null) {
                    statement.T0(2);
                } else {
                    statement.r0(2, transaction.key);
                }

                // The LocalDateTime goes through DateTimeConverter.toTimestamp. A null Long
                // selects T0; otherwise D0 receives the Long. The same pattern handles
                // rewardTransactionDate, validFrom and validTo further down.
                Long instant = DateTimeConverter.toTimestamp(transaction.timestamp);
                if (instant == null) {
                    statement.T0(3);
                } else {
                    statement.D0(3, instant);
                }

                if (transaction.operationType == null) {
                    statement.T0(4);
                } else {
                    statement.r0(4, transaction.operationType);
                }

                if (transaction.mccCode == null) {
                    statement.T0(5);
                } else {
                    statement.r0(5, transaction.mccCode);
                }

                if (transaction.type == null) {
                    statement.T0(6);
                } else {
                    statement.r0(6, transaction.type);
                }

                // fixedFee and rateFee are passed as text from MiscUtils.bigDecimalToString, not
                // as numbers, and a null string takes the T0 branch. The local variable is reused
                // for both, so its value at 204 belongs to rateFee only.
                String bigDecimalString = MiscUtils.bigDecimalToString(transaction.fixedFee);
                if (bigDecimalString == null) {
                    statement.T0(7);
                } else {
                    statement.r0(7, bigDecimalString);
                }

                bigDecimalString = MiscUtils.bigDecimalToString(transaction.rateFee);
                if (bigDecimalString == null) {
                    statement.T0(8);
                } else {
                    statement.r0(8, bigDecimalString);
                }
                if (transaction.status == null) {
                    statement.T0(9);
                } else {
                    statement.r0(9, transaction.status);
                }

                if (transaction.statusReason == null) {
                    statement.T0(10);
                } else {
                    statement.r0(10, transaction.statusReason);
                }

                if (transaction.reachedLimit == null) {
                    statement.T0(11);
                } else {
                    statement.r0(11, transaction.reachedLimit);
                }

                if (transaction.description == null) {
                    statement.T0(12);
                } else {
                    statement.r0(12, transaction.description);
                }

                if (transaction.descriptionDetails == null) {
                    statement.T0(13);
                } else {
                    statement.r0(13, transaction.descriptionDetails);
                }

                if (transaction.rawType == null) {
                    statement.T0(14);
                } else {
                    statement.r0(14, transaction.rawType);
                }

                // hidden has no null branch. D0 gets 1 when it is true and 0 when it is false.
                statement.D0(15, (transaction.hidden) ? 1 : 0);
                if (transaction.previousTransactionKey == null) {
                    statement.T0(16);
                } else {
                    statement.r0(16, transaction.previousTransactionKey);
                }

                if (transaction.index == null) {
                    statement.T0(17);
                } else {
                    statement.r0(17, transaction.index);
                }

                if (transaction.merchantName == null) {
                    statement.T0(18);
                } else {
                    statement.r0(18, transaction.merchantName);
                }

                if (transaction.senderName == null) {
                    statement.T0(19);
                } else {
                    statement.r0(19, transaction.senderName);
                }

                if (transaction.localisedDescriptionKey == null) {
                    statement.T0(20);
                } else {
                    statement.r0(20, transaction.localisedDescriptionKey);
                }

                if (transaction.localisedDescriptionDetailsKey == null) {
                    statement.T0(21);
                } else {
                    statement.r0(21, transaction.localisedDescriptionDetailsKey);
                }

                if (transaction.reachedLimitParty == null) {
                    statement.T0(22);
                } else {
                    statement.r0(22, transaction.reachedLimitParty);
                }
                
                // A Money2 fills two columns: its amount as bigDecimalToString text at 23 and its
                // currency as CurrencyConverter.nameOf text at 24. A null Money2 gives both
                // indexes T0. With a non-null Money2, each half can still get T0 alone if its
                // conversion returns null. The same layout repeats for every Money2 below.
                final Money2 amount = transaction.amount;
                if (amount != null) {
                    final String amountValue = MiscUtils.bigDecimalToString(amount.amount);
                    if (amountValue == null) {
                        statement.T0(23);
                    } else {
                        statement.r0(23, amountValue);
                    }
                    final String amountCurrency = CurrencyConverter.nameOf(amount.currency);
                    if (amountCurrency == null) {
                        statement.T0(24);
                    } else {
                        statement.r0(24, amountCurrency);
                    }
                } else {
                    statement.T0(23);
                    statement.T0(24);
                }
                // The reward block covers indexes 25 to 44, with merchant, amount, configuration,
                // redeemedAmount and earnedAmount nested inside it. The else at the end lists all
                // twenty indexes, because none of the nested checks run when there is no reward.
                final RewardTransactionInfoEntity reward = transaction.reward;
                if (reward != null) {
                    if (reward.rewardId == null) {
                        statement.T0(25);
                    } else {
                        statement.r0(25, reward.rewardId);
                    }
                    if (reward.type == null) {
                        statement.T0(26);
                    } else {
                        statement.r0(26, reward.type);
                    }
                    if (reward.subscriptionStatus == null) {
                        statement.T0(27);
                    } else {
                        statement.r0(27, reward.subscriptionStatus);
                    }
                    // creationDate is converted with ConversionUtils.toEpochMillis, while
                    // rewardTransactionDate just below uses DateTimeConverter.toTimestamp.
                    // Whichever converter runs, a null result picks T0 for that index.
                    final Long instant2 = ConversionUtils.toEpochMillis(reward.creationDate);
                    if (instant2 == null) {
                        statement.T0(28);
                    } else {
                        statement.D0(28, instant2);
                    }
                    if (reward.purchaseExternalId == null) {
                        statement.T0(29);
                    } else {
                        statement.r0(29, reward.purchaseExternalId);
                    }
                    final Long instant3 = DateTimeConverter.toTimestamp(reward.rewardTransactionDate);
                    if (instant3 == null) {
                        statement.T0(30);
                    } else {
                        statement.D0(30, instant3);
                    }
                    final TransactionMerchantEntity merchant = reward.merchant;
                    if (merchant != null) {
                        if (merchant.merchantId == null) {
                            statement.T0(31);
                        } else {
                            statement.r0(31, merchant.merchantId);
                        }
                        if (merchant.name == null) {
                            statement.T0(32);
                        } else {
                            statement.r0(32, merchant.name);
                        }
                        if (merchant.logo == null) {
                            statement.T0(33);
                        } else {
                            statement.r0(33, merchant.logo);
                        }
                        if (merchant.termsAndConditionsUrl == null) {
                            statement.T0(34);
                        } else {
                            statement.r0(34, merchant.termsAndConditionsUrl);
                        }
                    } else {
                        statement.T0(31);
                        statement.T0(32);
                        statement.T0(33);
                        statement.T0(34);
                    }
                    final Money2 amount2 = reward.amount;
                    if (amount2 != null) {
                        final String amount2Value = MiscUtils.bigDecimalToString(amount2.amount);
                        if (amount2Value == null) {
                            statement.T0(35);
                        } else {
                            statement.r0(35, amount2Value);
                        }
                        final String amount2Currency = CurrencyConverter.nameOf(amount2.currency);
                        if (amount2Currency == null) {
                            statement.T0(36);
                        } else {
                            statement.r0(36, amount2Currency);
                        }
                    } else {
                        statement.T0(35);
                        statement.T0(36);
                    }
                    // configuration nests a third level: limit fills 39 and 40 inside
                    // configuration's range of 37 to 40. A null configuration sets all four
                    // indexes through T0, and a null limit sets only the last two.
                    final TransactionRewardConfigurationEntity configuration = reward.configuration;
                    if (configuration != null) {
                        final String rate = MiscUtils.bigDecimalToString(configuration.rate);
                        if (rate == null) {
                            statement.T0(37);
                        } else {
                            statement.r0(37, rate);
                        }
                        final Long instant4 = ConversionUtils.toEpochMillis(configuration.expirationDate);
                        if (instant4 == null) {
                            statement.T0(38);
                        } else {
                            statement.D0(38, instant4);
                        }
                        final Money2 limit = configuration.limit;
                        if (limit != null) {
                            final String limitValue = MiscUtils.bigDecimalToString(limit.amount);
                            if (limitValue == null) {
                                statement.T0(39);
                            } else {
                                statement.r0(39, limitValue);
                            }
                            final String limitCurrency = CurrencyConverter.nameOf(limit.currency);
                            if (limitCurrency == null) {
                                statement.T0(40);
                            } else {
                                statement.r0(40, limitCurrency);
                            }
                        } else {
                            statement.T0(39);
                            statement.T0(40);
                        }
                    } else {
                        statement.T0(37);
                        statement.T0(38);
                        statement.T0(39);
                        statement.T0(40);
                    }
                    final Money2 redeemedAmount = reward.redeemedAmount;
                    if (redeemedAmount != null) {
                        final String redeemedValue = MiscUtils.bigDecimalToString(redeemedAmount.amount);
                        if (redeemedValue == null) {
                            statement.T0(41);
                        } else {
                            statement.r0(41, redeemedValue);
                        }
                        final String redeemedCurrency = CurrencyConverter.nameOf(redeemedAmount.currency);
                        if (redeemedCurrency == null) {
                            statement.T0(42);
                        } else {
                            statement.r0(42, redeemedCurrency);
                        }
                    } else {
                        statement.T0(41);
                        statement.T0(42);
                    }
                    final Money2 earnedAmount = reward.earnedAmount;
                    if (earnedAmount != null) {
                        final String earnedValue = MiscUtils.bigDecimalToString(earnedAmount.amount);
                        if (earnedValue == null) {
                            statement.T0(43);
                        } else {
                            statement.r0(43, earnedValue);
                        }
                        final String earnedCurrency = CurrencyConverter.nameOf(earnedAmount.currency);
                        if (earnedCurrency == null) {
                            statement.T0(44);
                        } else {
                            statement.r0(44, earnedCurrency);
                        }
                    } else {
                        statement.T0(43);
                        statement.T0(44);
                    }
                } else {
                    statement.T0(25);
                    statement.T0(26);
                    statement.T0(27);
                    statement.T0(28);
                    statement.T0(29);
                    statement.T0(30);
                    statement.T0(31);
                    statement.T0(32);
                    statement.T0(33);
                    statement.T0(34);
                    statement.T0(35);
                    statement.T0(36);
                    statement.T0(37);
                    statement.T0(38);
                    statement.T0(39);
                    statement.T0(40);
                    statement.T0(41);
                    statement.T0(42);
                    statement.T0(43);
                    statement.T0(44);
                }
                // sender's five columns run from 45 to 49. Its brandId passes through
                // CurrencyConverter.nameOf before reaching index 49, while receiver.brandId at 54
                // is passed as the field stands.
                final TransactionSenderEntity sender = transaction.sender;
                if (sender != null) {
                    if (sender.phoneNumber == null) {
                        statement.T0(45);
                    } else {
                        statement.r0(45, sender.phoneNumber);
                    }
                    if (sender.name == null) {
                        statement.T0(46);
                    } else {
                        statement.r0(46, sender.name);
                    }
                    if (sender.iban == null) {
                        statement.T0(47);
                    } else {
                        statement.r0(47, sender.iban);
                    }
                    if (sender.bank == null) {
                        statement.T0(48);
                    } else {
                        statement.r0(48, sender.bank);
                    }
                    final String brandId = CurrencyConverter.nameOf(sender.brandId);
                    if (brandId == null) {
                        statement.T0(49);
                    } else {
                        statement.r0(49, brandId);
                    }
                } else {
                    statement.T0(45);
                    statement.T0(46);
                    statement.T0(47);
                    statement.T0(48);
                    statement.T0(49);
                }
                final TransactionReceiverEntity receiver = transaction.receiver;
                if (receiver != null) {
                    if (receiver.accountAlias == null) {
                        statement.T0(50);
                    } else {
                        statement.r0(50, receiver.accountAlias);
                    }
                    if (receiver.iban == null) {
                        statement.T0(51);
                    } else {
                        statement.r0(51, receiver.iban);
                    }
                    if (receiver.displayName == null) {
                        statement.T0(52);
                    } else {
                        statement.r0(52, receiver.displayName);
                    }
                    if (receiver.phoneNumber == null) {
                        statement.T0(53);
                    } else {
                        statement.r0(53, receiver.phoneNumber);
                    }
                    if (receiver.brandId == null) {
                        statement.T0(54);
                    } else {
                        statement.r0(54, receiver.brandId);
                    }
                } else {
                    statement.T0(50);
                    statement.T0(51);
                    statement.T0(52);
                    statement.T0(53);
                    statement.T0(54);
                }
                // The transfer date at 55 uses ConversionUtils.toEpochMillis. The two detail lines
                // are passed as strings at 56 and 57.
                final BankTransferTransactionInfoEntity bankTransfer = transaction.bankTransfer;
                if (bankTransfer != null) {
                    final Long instant5 = ConversionUtils.toEpochMillis(bankTransfer.date);
                    if (instant5 == null) {
                        statement.T0(55);
                    } else {
                        statement.D0(55, instant5);
                    }
                    if (bankTransfer.detailsLine1 == null) {
                        statement.T0(56);
                    } else {
                        statement.r0(56, bankTransfer.detailsLine1);
                    }
                    if (bankTransfer.detailsLine2 == null) {
                        statement.T0(57);
                    } else {
                        statement.r0(57, bankTransfer.detailsLine2);
                    }
                } else {
                    statement.T0(55);
                    statement.T0(56);
                    statement.T0(57);
                }
                final UtilityBillTransactionEntity ub = transaction.utilityBill;
                if (ub != null) {
                    if (ub.providerName == null) {
                        statement.T0(58);
                    } else {
                        statement.r0(58, ub.providerName);
                    }
                    if (ub.subscriptionAlias == null) {
                        statement.T0(59);
                    } else {
                        statement.r0(59, ub.subscriptionAlias);
                    }
                    if (ub.accountNumber == null) {
                        statement.T0(60);
                    } else {
                        statement.r0(60, ub.accountNumber);
                    }
                    if (ub.recipient == null) {
                        statement.T0(61);
                    } else {
                        statement.r0(61, ub.recipient);
                    }
                    if (ub.providerLogo == null) {
                        statement.T0(62);
                    } else {
                        statement.r0(62, ub.providerLogo);
                    }
                } else {
                    statement.T0(58);
                    statement.T0(59);
                    statement.T0(60);
                    statement.T0(61);
                    statement.T0(62);
                }
                // The vignette uses seven indexes, 63 to 69. validFrom and validTo are the only
                // two that go through DateTimeConverter.toTimestamp, and the rest are passed as
                // they stand.
                final TransactionVignetteEntity vignette = transaction.vignette;
                if (vignette != null) {
                    if (vignette.duration == null) {
                        statement.T0(63);
                    } else {
                        statement.r0(63, vignette.duration);
                    }
                    if (vignette.durationCode == null) {
                        statement.T0(64);
                    } else {
                        statement.r0(64, vignette.durationCode);
                    }
                    if (vignette.vehicleLicensePlate == null) {
                        statement.T0(65);
                    } else {
                        statement.r0(65, vignette.vehicleLicensePlate);
                    }
                    if (vignette.vehicleType == null) {
                        statement.T0(66);
                    } else {
                        statement.r0(66, vignette.vehicleType);
                    }
                    if (vignette.vehicleTypeCode == null) {
                        statement.T0(67);
                    } else {
                        statement.r0(67, vignette.vehicleTypeCode);
                    }
                    final Long instant6 = DateTimeConverter.toTimestamp(vignette.validFrom);
                    if (instant6 == null) {
                        statement.T0(68);
                    } else {
                        statement.D0(68, instant6);
                    }
                    final Long instant7 = DateTimeConverter.toTimestamp(vignette.validTo);
                    if (instant7 == null) {
                        statement.T0(69);
                    } else {
                        statement.D0(69, instant7);
                    }
                } else {
                    statement.T0(63);
                    statement.T0(64);
                    statement.T0(65);
                    statement.T0(66);
                    statement.T0(67);
                    statement.T0(68);
                    statement.T0(69);
                }
                final TransactionCreditInstallmentEntity creditInstallment = transaction.creditInstallment;
                if (creditInstallment != null) {
                    if (creditInstallment.receiverName == null) {
                        statement.T0(70);
                    } else {
                        statement.r0(70, creditInstallment.receiverName);
                    }
                    final Long instant8 = ConversionUtils.toEpochMillis(creditInstallment.contractSignatureDate);
                    if (instant8 == null) {
                        statement.T0(71);
                    } else {
                        statement.D0(71, instant8);
                    }
                } else {
                    statement.T0(70);
                    statement.T0(71);
                }
                // feeInfo.period is a DbLocalDatePeriod whose from and to fill 74 and 75 through
                // ConversionUtils.toEpochMillis. A fee without a period still writes feeType and
                // classifier, and sends only 74 and 75 to T0.
                final FeeTransactionEntity feeInfo = transaction.feeInfo;
                if (feeInfo != null) {
                    if (feeInfo.feeType == null) {
                        statement.T0(72);
                    } else {
                        statement.r0(72, feeInfo.feeType);
                    }
                    if (feeInfo.classifier == null) {
                        statement.T0(73);
                    } else {
                        statement.r0(73, feeInfo.classifier);
                    }
                    final DbLocalDatePeriod period = feeInfo.period;
                    if (period != null) {
                        final Long instant9 = ConversionUtils.toEpochMillis(period.from);
                        if (instant9 == null) {
                            statement.T0(74);
                        } else {
                            statement.D0(74, instant9);
                        }
                        final Long instant10 = ConversionUtils.toEpochMillis(period.to);
                        if (instant10 == null) {
                            statement.T0(75);
                        } else {
                            statement.D0(75, instant10);
                        }
                    } else {
                        statement.T0(74);
                        statement.T0(75);
                    }
                } else {
                    statement.T0(72);
                    statement.T0(73);
                    statement.T0(74);
                    statement.T0(75);
                }
                // The crypto block ends the list: quantity is bigDecimalToString text at 79, and
                // price is a Money2 at 80 and 81. Index 81 matches the last placeholder in c().
                final TransactionCryptoTradeEntity cryptoTradeDetails = transaction.cryptoTradeDetails;
                if (cryptoTradeDetails != null) {
                    if (cryptoTradeDetails.symbol == null) {
                        statement.T0(76);
                    } else {
                        statement.r0(76, cryptoTradeDetails.symbol);
                    }
                    if (cryptoTradeDetails.name == null) {
                        statement.T0(77);
                    } else {
                        statement.r0(77, cryptoTradeDetails.name);
                    }
                    if (cryptoTradeDetails.cryptoIconUrl == null) {
                        statement.T0(78);
                    } else {
                        statement.r0(78, cryptoTradeDetails.cryptoIconUrl);
                    }
                    final String quantity = MiscUtils.bigDecimalToString(cryptoTradeDetails.quantity);
                    if (quantity == null) {
                        statement.T0(79);
                    } else {
                        statement.r0(79, quantity);
                    }

                    final Money2 price = cryptoTradeDetails.price;
                    if (price != null) {
                        final String priceValue = MiscUtils.bigDecimalToString(price.amount);
                        if (priceValue == null) {
                            statement.T0(80);
                        } else {
                            statement.r0(80, priceValue);
                        }
                        final String priceCurrency = CurrencyConverter.nameOf(price.currency);
                        if (priceCurrency == null) {
                            statement.T0(81);
                        } else {
                            statement.r0(81, priceCurrency);
                        }
                    } else {
                        statement.T0(80);
                        statement.T0(81);
                    }
                } else {
                    statement.T0(76);
                    statement.T0(77);
                    statement.T0(78);
                    statement.T0(79);
                    statement.T0(80);
                    statement.T0(81);
                }
            }
        };
        invoiceInsertAdapter = new InvoiceInsertAdapter(sqlDatabase);
        new UpdateStatusAdapter(sqlDatabase);
        updateHiddenAdapter = new UpdateHiddenAdapter(sqlDatabase);
        deleteAllTransactionsAdapter = new DeleteAllTransactionsAdapter(sqlDatabase);
        deleteAllInvoicesAdapter = new DeleteAllInvoicesAdapter(sqlDatabase);
    }

    /**
     * The superclass reset runs between c() and k(). o() is reached only when super.reset()
     * returns normally, and k() runs either way. Unlike the delete and save methods, no b() call
     * comes first.
     */
    @Override
    public final void reset() {
        database.c();
        try {
            super.reset();
            database.o();
        } finally {
            database.k();
        }
    }

    /**
     * b() runs before the statement is taken from the adapter and before c(). The statement runs
     * through t() inside the try. In finally, k() comes first and then d(statement) hands the same
     * statement back to the adapter, so it goes back even when t() or o() throws.
     */
    @Override
    public final void deleteInvoices() {
        database.b();
        final f_2 statement = deleteAllInvoicesAdapter.a();
        database.c();
        try {
            statement.t();
            database.o();
        } finally {
            database.k();
            deleteAllInvoicesAdapter.d(statement);
        }
    }

    /**
     * Follows exactly the order of deleteInvoices, using the adapter whose SQL has no WHERE, so
     * every row of transactions is targeted.
     */
    @Override
    public final void deleteTransactions() {
        database.b();
        final f_2 statement = deleteAllTransactionsAdapter.a();
        this.database.c();
        try {
            statement.t();
            database.o();
        } finally {
            database.k();
            deleteAllTransactionsAdapter.d(statement);
        }
    }

    /**
     * The query matches key exactly and carries LIMIT 1, so TransactionLoader gets at most one
     * row. The q_2 is created with one slot, and a null key takes the T0 branch for index 1.
     */
    @Override
    public final pj0.k_2 getTransactionsForAccount(String key) {
        final q_2 sqlQuery = q_2.c(1, "SELECT * FROM transactions WHERE `key` = ? LIMIT 1");
        if (key == null) {
            sqlQuery.T0(1);
        } else {
            sqlQuery.r0(1, key);
        }
        TransactionLoader loader = new TransactionLoader(this, sqlQuery.query);
        return new pj0.k_2<>(loader);
    }

    /**
     * The inner query picks the oids of rows with timestamp at or before the given time, newest
     * first, capped by the first LIMIT. The outer query reads those rows and sorts them newest
     * first under the same cap. For example, with index 20 and three hundred qualifying rows, the
     * inner query selects the 20 newest oids and the outer query returns those 20 in descending
     * timestamp order. In SQLite a negative LIMIT means no upper bound.
     */
    @Override
    public final pj0.k_2 getRecentTransactions(LocalDateTime localDateTime, int index) {
        final q_2 sqlQuery = q_2.c(
                3,
                "\n        SELECT * \n        FROM transactions\n        WHERE oid IN (\n            SELECT oid \n            FROM transactions \n            WHERE timestamp <= ? \n            ORDER BY timestamp DESC LIMIT ?\n        )\n        ORDER BY timestamp DESC LIMIT ?\n        ");
        Long instant = DateTimeConverter.toTimestamp(localDateTime);
        if (instant == null) {
            sqlQuery.T0(1);
        } else {
            sqlQuery.D0(1, instant);
        }
        // index is widened to long and placed twice, as the inner LIMIT at 2 and the outer LIMIT
        // at 3, so both cuts use the same count.
        long idx = index;
        sqlQuery.D0(2, idx);
        sqlQuery.D0(3, idx);
        TransactionListLoader loader = new TransactionListLoader(this, sqlQuery.query);
        return new pj0.k_2<>(loader);
    }

    /**
     * The range is half-open, timestamp >= first and < second. A row stamped exactly at
     * localDateTime2 is left out, back-to-back ranges that share an end point never both return
     * it, and equal bounds return nothing. Each bound goes through DateTimeConverter.toTimestamp,
     * and a null result takes T0. There is no ORDER BY, so rows come in whatever order SQLite
     * yields.
     */
    @Override
    public final pj0.k_2 getTransactionsBetween(LocalDateTime localDateTime, LocalDateTime localDateTime2) {
        final q_2 sqlQuery = q_2.c(
                2, "\n        SELECT *\n        FROM transactions\n        WHERE timestamp >= ? AND timestamp < ?\n    ");
        Long instant = DateTimeConverter.toTimestamp(localDateTime);
        if (instant == null) {
            sqlQuery.T0(1);
        } else {
            sqlQuery.D0(1, instant);
        }
        Long instant2 = DateTimeConverter.toTimestamp(localDateTime2);
        if (instant2 == null) {
            sqlQuery.T0(2);
        } else {
            sqlQuery.D0(2, instant2);
        }
        TransactionsLoader loader = new TransactionsLoader(this, sqlQuery.query);
        return new pj0.k_2<>(loader);
    }

    /**
     * b() then c(). The adapter's f receives the whole list inside one bracket, so o() is reached
     * only after f returns for every element. Because the SQL is INSERT OR REPLACE, an invoice
     * that clashes with an existing row on a unique constraint replaces that row instead of
     * failing.
     */
    @Override
    public final void saveInvoices(List<TransactionInvoiceEntity> invoices) {
        database.b();
        database.c();
        try {
            invoiceInsertAdapter.f(invoices);
            database.o();
        } finally {
            database.k();
        }
    }

    /**
     * Same bracket as saveInvoices, but for a single entity passed to g. The row is built by the
     * 81-parameter binder in the constructor, and a clash on a unique constraint replaces the
     * stored transaction.
     */
    @Override
    public final void saveTransaction(TransactionEntity transaction) {
        database.b();
        database.c();
        try {
            transactionInsertAdapter.g(transaction);
            database.o();
        } finally {
            database.k();
        }
    }

    /**
     * Unlike saveTransaction, no b() call precedes c(). The superclass body runs between c() and
     * k(), and o() is reached only if it returns normally.
     */
    @Override
    public final void saveDbTransaction(DBTransaction dbTransaction) {
        database.c();
        try {
            super.saveDbTransaction(dbTransaction);
            database.o();
        } finally {
            database.k();
        }
    }

    /**
     * Same bracket as saveDbTransaction, wrapped once around the superclass call for the whole
     * list, not once per element.
     */
    @Override
    public final void saveDbTransactions(List<DBTransaction> transactions) {
        database.c();
        try {
            super.saveDbTransactions(transactions);
            database.o();
        } finally {
            database.k();
        }
    }

    /**
     * Builds no SQL here. The key goes straight to CardEventHandler together with this DAO, and
     * the handler is wrapped in nj0.f_2.
     */
    @Override
    public final nj0.f_2 observeTransactions(String key) {
        CardEventHandler loader = new CardEventHandler(this, key);
        return new nj0.f_2(loader);
    }

    /**
     * Fills the caller's lists in place and returns nothing. Map keys are invoiceId values, and
     * each value is the list that receives the TransactionInvoiceEntity rows matching that key. An
     * empty map returns before any SQL is built, and lists whose keys match no row stay as they
     * were.
     */
    public final void populateInvoiceMap(ArrayMap<String, ArrayList<TransactionInvoiceEntity>> map) {
        final Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // Process large maps in chunks of at most 999 keys per query
        if (map.size() > 999) {
            // map2 holds the same ArrayList objects as map, not copies, so rows appended by the
            // recursive call land in the caller's lists. A chunk never exceeds 999 keys, so the
            // recursive call skips this branch and goes straight to the query path.
            ArrayMap<String, ArrayList<TransactionInvoiceEntity>> map2 = new ArrayMap<>(999);
            final int size = map.size();
            int i = 0;
            int mapCount = 0;
            // With 2500 keys, the loop sends chunks of 999 and 999, and the trailing mapCount
            // check sends the last 502. With exactly 1998 keys, the second chunk is sent inside
            // the loop and mapCount resets to 0, so no empty chunk follows.
            while (i < size) {
                map2.put(map.keyAt(i), map.valueAt(i));
                i += 1;
                mapCount += 1;
                if (mapCount == 999) {
                    this.populateInvoiceMap(map2);
                    map2 = new ArrayMap<>(999);
                    mapCount = 0;
                }
            }
            if (mapCount > 0) {
                this.populateInvoiceMap(map2);
            }
            return;
        }
        // One ? is appended per key, so three keys give IN (?,?,?). The q_2 is created with size +
        // 0 slots, so the slot count equals the placeholder count.
        final StringBuilder builder = TextHelper.newBuilder("SELECT `invoiceId`,`transactionId` FROM `ub_trnsaction_invoices` WHERE `invoiceId` IN (");
        final int size = keys.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        final q_2 sqlQuery = q_2.c(size + 0, builder.toString());
        int stmtIdx = 1;
        // Keys are placed in keySet iteration order starting at index 1. Order does not matter to
        // IN; what matters is that every slot from 1 to size is filled.
        for (String key : keys) {
            if (key == null) {
                sqlQuery.T0(stmtIdx);
            } else {
                sqlQuery.r0(stmtIdx, key);
            }
            stmtIdx += 1;
        }
        final Cursor query = b2.g_2.j0(database, sqlQuery, false);
        try {
            // columnIndex is looked up by name and used only to read the key for the map lookup. A
            // -1 result returns early with no list touched, and the finally still closes the
            // cursor.
            final int columnIndex = ba.h_2.r(query, "invoiceId");
            if (columnIndex == -1) {
                return;
            }
            // Rows whose invoiceId has no list in map are skipped. The entity is read from fixed
            // columns 0 and 1, which follow the SELECT order invoiceId, transactionId, and null
            // cells become null fields. A row that appears twice in the result is appended twice.
            while (query.moveToNext()) {
                final ArrayList<TransactionInvoiceEntity> list = map.get(query.getString(columnIndex));
                if (list != null) {
                    String transactionId = null;
                    String invoiceId;
                    if (query.isNull(0)) {
                        invoiceId = null;
                    } else {
                        invoiceId = query.getString(0);
                    }
                    if (!query.isNull(1)) {
                        transactionId = query.getString(1);
                    }
                    list.add(new TransactionInvoiceEntity(invoiceId, transactionId));
                }
            }
        } finally {
            query.close();
        }
    }

    // Accessors the loaders read the handle, converters and invoice fill through.
    public static o_2 getDb(TransactionDaoImpl dao) { return dao.database; }
    /**
     * Static forms of the instance getters below, each taking the DAO explicitly and returning the
     * same field.
     */
    public static DateTimeConverter getDateConverter(TransactionDaoImpl dao) { return dao.dateConverter; }
    public static MiscUtils getStringConverter(TransactionDaoImpl dao) { return dao.stringConverter; }
    public static AmountConverter getAmountConverter(TransactionDaoImpl dao) { return dao.amountConverter; }
    public static ConversionUtils getInstantConverter(TransactionDaoImpl dao) { return dao.instantConverter; }
    public static CurrencyConverter getCurrencyConverter(TransactionDaoImpl dao) { return dao.currencyConverter; }
    /**
     * populateInvoiceLists, populateInvoices and fetchRelatedLists all forward a raw ArrayMap to
     * populateInvoiceMap. Keys must therefore be String and values
     * ArrayList<TransactionInvoiceEntity>, or the key iteration or the list lookup throws
     * ClassCastException at run time.
     */
    public static void populateInvoiceLists(TransactionDaoImpl dao, ArrayMap map) { dao.populateInvoiceMap(map); }
    public static void populateInvoices(TransactionDaoImpl dao, ArrayMap map) { dao.populateInvoiceMap(map); }
    public final o_2 getDatabase() { return database; }
    public final DateTimeConverter getDateConverter() { return dateConverter; }
    public final MiscUtils getStringConverter() { return stringConverter; }
    public final AmountConverter getAmountConverter() { return amountConverter; }
    public final ConversionUtils getInstantConverter() { return instantConverter; }
    public final CurrencyConverter getCurrencyConverter() { return currencyConverter; }
    public final void fetchRelatedLists(ArrayMap map) { populateInvoiceMap(map); }
}
