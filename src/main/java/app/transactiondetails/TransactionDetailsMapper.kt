/*
 * Turns one transaction domain object into the TransactionDetails model for a details screen: a
 * title, a description and an ordered list of label/value rows. buildDetails is the only public
 * method. It calls the private buildInfo extension for the rows, buildTitle for the heading and
 * buildDescription, which hands the transaction to the injected TransactionDescriptions. Rows and
 * titles are chosen by matching the concrete Transaction subtype and reading localized strings
 * from a ResourceProvider. Row labels come from the injected provider, and titles come from the
 * provider exposed by the TransactionLabels instance. Apart from the injected collaborators, the
 * only field is a DecimalFormat used for crypto quantities.
 */
package app.transactiondetails

import com.galnobex.domain.money.toMoney
import com.galnobex.R
import com.galnobex.transactions.domain.model.AtmBalanceCheckTransaction
import com.galnobex.transactions.domain.model.AtmTransaction
import com.galnobex.transactions.domain.model.BasicTransaction
import com.galnobex.transactions.domain.model.CashbackTransaction
import com.galnobex.transactions.domain.model.CashoutTransaction
import com.galnobex.transactions.domain.model.BrivatecTransaction
import com.galnobex.transactions.domain.model.CreditDisbursementTransaction
import com.galnobex.transactions.domain.model.CreditInstallmentTransaction
import com.galnobex.transactions.domain.model.CryptoTradeTransaction
import com.galnobex.transactions.domain.model.FeeTransaction
import com.galnobex.transactions.domain.model.FeeTransactionClassifier
import com.galnobex.transactions.domain.model.FeeTransactionType
import com.galnobex.transactions.domain.model.LoadViaBankAccountTransaction
import com.galnobex.transactions.domain.model.OrderPhysicalCardTransaction
import com.galnobex.transactions.domain.model.P2PReceiveTransaction
import com.galnobex.transactions.domain.model.P2PSendTransaction
import com.galnobex.transactions.domain.model.PaymentOnPOSTransaction
import com.galnobex.transactions.domain.model.PayoutTransaction
import com.galnobex.transactions.domain.model.PromoTransaction
import com.galnobex.transactions.domain.model.ReachedLimitParty
import com.galnobex.transactions.domain.model.ReferralTransaction
import com.galnobex.transactions.domain.model.RefundTransaction
import com.galnobex.transactions.domain.model.RevertTransaction
import com.galnobex.transactions.domain.model.TopUpTransaction
import com.galnobex.transactions.domain.model.Transaction
import com.galnobex.transactions.domain.model.TransactionOperationType.CREDIT
import com.galnobex.transactions.domain.model.TransactionOperationType.DEBIT
import com.galnobex.transactions.domain.model.TransactionStatus.CANCELED
import com.galnobex.transactions.domain.model.TransactionStatus.DECLINED
import com.galnobex.transactions.domain.model.TransactionStatus.PENDING
import com.galnobex.transactions.domain.model.TransactionStatus.PROCESSED
import com.galnobex.transactions.domain.model.TransactionStatus.REVERSED
import com.galnobex.transactions.domain.model.TransactionStatusReason.INCORRECT_PIN
import com.galnobex.transactions.domain.model.TransactionStatusReason.INSUFFICIENT_FUNDS
import com.galnobex.transactions.domain.model.TransactionStatusReason.KYC_LEVEL1_LIMIT_REACHED
import com.galnobex.transactions.domain.model.TransactionStatusReason.MISSING_BALANCE
import com.galnobex.transactions.domain.model.TransactionStatusReason.MISSING_USER
import com.galnobex.transactions.domain.model.TransactionStatusReason.NO_3D_PASS_ENTERED
import com.galnobex.transactions.domain.model.TransactionStatusReason.PIN_TRIES_EXCEEDED
import com.galnobex.transactions.domain.model.TransactionStatusReason.SERVICE_LIMIT
import com.galnobex.transactions.domain.model.TransactionStatusReason.UNKNOWN
import com.galnobex.transactions.domain.model.TransactionStatusReason.USER_NOT_VERIFIED
import com.galnobex.transactions.domain.model.UtilityBillTransaction
import com.galnobex.transactions.domain.model.VignetteTransaction
import com.galnobex.transactions.domain.model.WebPaymentTransaction
import com.galnobex.transactions.domain.model.reachedLimitParty
import currency.MoneyFormatter
import utils.formatLocalDate
import dates.formatLocalDateTime
import app.image.ImageSource
import money2.formatDecimal
import money2.formatDefault
import payment.provider.PaymentProvider
import app.resources.ResourceProvider
import app.transactions.history.TransactionDescriptions
import app.transactions.history.TransactionHistoryInteractor
import app.transactions.history.TransactionLabels
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.ZoneId
import java.util.Locale

/**
 * Keeps no per-call state. Each buildDetails call rebuilds the title, the description and every
 * row from the transaction it is given.
 */
class TransactionDetailsMapper(
    private val resourceManager: ResourceProvider,
    private val getTransactionsUseCase: TransactionHistoryInteractor,
    private val getTransactionDetailsTitleUseCase: TransactionLabels,
    private val getTransactionDetailsDescriptionDetailsUseCase: TransactionDescriptions
) {

    /**
     * The pattern keeps at least one integer digit, groups the integer part in threes, and shows
     * at least 2 and at most 8 fraction digits. For example, 1234.5 becomes "1,234.50" and 0.1
     * becomes "0.10".
     */
    private val amountFormat: DecimalFormat =
        DecimalFormat("###,###,##0.00######", DecimalFormatSymbols(Locale.getDefault()).apply {
            // Both separators are fixed here, so the grouping and decimal marks stay the same
            // under any default locale. The other symbols still come from Locale.getDefault().
            decimalSeparator = '.'
            groupingSeparator = ','
        }).apply {
            // UP rounds away from zero at the eighth fraction digit. For example, 0.123456781 is
            // shown as 0.12345679, not truncated, so a displayed quantity is never smaller than
            // the stored one.
            roundingMode = RoundingMode.UP
        }

    /**
     * Builds the rows first and then passes the transaction, its amount, status and timestamp, the
     * title and the description to the TransactionDetails constructor in that positional order.
     * Reordering these arguments would put values into the wrong fields wherever their types
     * match.
     */
    fun buildDetails(transaction: Transaction): TransactionDetails {
        val info = transaction.buildInfo()
        return TransactionDetails(
            transaction,
            transaction.amount,
            transaction.status,
            buildTitle(transaction),
            transaction.timestamp,
            buildDescription(transaction),
            info
        )
    }

    /**
     * Works in two stages. The first when builds the rows specific to each subtype. The result is
     * then extended with common rows in a fixed order: fee, rate fee, status and status reason.
     * Any of these common rows may be absent except status.
     */
    private fun Transaction.buildInfo(): List<TransactionDetailItem> {
        // This when is used as a value and has no else branch, so it compiles only while it names
        // every Transaction subtype. A new subtype must also be added to the fee when below and to
        // buildTitle.
        val info: List<TransactionDetailItem> = when (this) {
            is AtmBalanceCheckTransaction -> {
                // For a balance check, the type value is the atm_withdrawal string, not the ATM
                // type string used by the next branch.
                val type = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_details_transaction_type),
                    resourceManager.getString(R.string.atm_withdrawal)
                )
                listOf(type)
            }

            is AtmTransaction -> {
                // Branches are tested top to bottom and the first match wins. This plain ATM
                // branch therefore applies only to transactions that are not balance checks.
                val type = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_details_transaction_type),
                    resourceManager.getString(R.string.transaction_details_transaction_type_atm)
                )
                listOf(type)
            }

            is CashbackTransaction,
            is BasicTransaction -> emptyList()

            is CashoutTransaction -> listOfNotNull(
                TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_details_transaction_type),
                    resourceManager.getString(R.string.transaction_details_transaction_type_send_bank)
                ),
                recipient?.name?.let {
                    // This recipient-name row is created only when both the recipient and its name
                    // are non-null. A null result is dropped by listOfNotNull.
                    TransactionDetailItem(
                        resourceManager.getString(R.string.transaction_history_my_iban_recipient),
                        it
                    )
                },
                recipient?.let {
                    // The IBAN row depends only on the recipient being present. A recipient
                    // without a name therefore still yields the type and IBAN rows.
                    TransactionDetailItem(
                        resourceManager.getString(R.string.transaction_details_iban),
                        it.iban
                    )
                },
            )

            is BrivatecTransaction -> {
                // The value shown for the top-up method is the transaction's own description text,
                // not a resource string.
                val type = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_details_top_up_method),
                    description
                )
                listOf(type)
            }

            is CreditDisbursementTransaction -> {
                // Credit disbursements are shown as a top-up, with the credit string as the
                // method.
                val type = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_details_top_up_method),
                    resourceManager.getString(R.string.transaction_credit)
                )
                // The sender row uses fixed label and value strings and reads nothing from the
                // transaction.
                val sender = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_credit_sender),
                    resourceManager.getString(R.string.transaction_credit_sender_value)
                )
                // A disbursement always yields exactly these two rows before the common rows are
                // appended.
                listOf(type, sender)
            }
            is CreditInstallmentTransaction -> {
                // Installments use the transaction-type label, unlike disbursements, which use the
                // top-up method label.
                val type = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_details_transaction_type),
                    resourceManager.getString(R.string.transaction_details_transaction_type_credit_installment)
                )
                // The beneficiary value reuses the same fixed string that disbursements show as
                // their sender.
                val beneficiary = TransactionDetailItem(
                    resourceManager.getString(R.string.beneficiary),
                    resourceManager.getString(R.string.transaction_credit_sender_value)
                )
                // The contract signature date is formatted as dd/MM/yyyy, meaning a two-digit day,
                // two-digit month and four-digit year. It is then inserted as the argument of the
                // credit-date format string.
                val creditDate = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_credit),
                    resourceManager.getString(
                        R.string.transaction_credit_installment_credit_date,
                        formatLocalDate("dd/MM/yyyy", creditInstallment.contractSignatureDate)
                    )
                )

                listOf(type, beneficiary, creditDate)
            }
            is CryptoTradeTransaction -> {
                // The order direction is taken from the operation type rather than from the trade
                // details, so it is shown even when the details are missing.
                val type = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_details_transaction_type),
                    resourceManager.getString(
                        when (operationType) {
                            // A debit from the account is labelled as a buy order.
                            DEBIT -> R.string.crypto_buy_order_title
                            // A credit to the account is labelled as a sell order. Both enum
                            // values are covered, so no else branch is needed.
                            CREDIT -> R.string.crypto_sell_order_title
                        }
                    )
                )
                // The type row is added first, so it always heads the list.
                buildList {
                    add(type)
                    // When cryptoTradeDetails is null, only the type row is produced. Otherwise
                    // three rows follow it.
                    cryptoTradeDetails?.let { details ->
                        val cryptoCurrency = TransactionDetailItem(
                            resourceManager.getString(R.string.crypto_order_details_key_cryptocurrency),
                            details.symbol,
                            ImageSource.Url(details.cryptoIconUrl)
                        )
                        // The quantity goes through the class-level amountFormat, with up to 8
                        // fraction digits rounded up.
                        val amount = TransactionDetailItem(
                            resourceManager.getString(R.string.transaction_details_info_key_amount),
                            details.quantity.formatDecimal(amountFormat)
                        )
                        // The price uses formatDefault instead of amountFormat, so it follows a
                        // different formatting path from the quantity.
                        val price = TransactionDetailItem(
                            resourceManager.getString(R.string.crypto_buy_sell_price_dialog_title),
                            details.price.formatDefault()
                        )
                        // The rows are added in the order cryptocurrency, amount, price, and that
                        // is the order they appear on screen.
                        add(cryptoCurrency)
                        add(amount)
                        add(price)
                    }

                }
            }
            is FeeTransaction -> {
                // Fee transactions get a type row and a month row, and never receive the common
                // fee row added further down.
                val type = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_details_transaction_type),
                    resourceManager.getString(R.string.transaction_details_transaction_type_fee)
                )

                // The month value depends on the fee classifier. Both classifier values are
                // covered, so the value is never null.
                val forMonth = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_details_for_month),
                    feeInfo.let {
                        // Branches on the classifier of feeInfo.
                        when (it.classifier) {
                            // A monthly fee shows only the month name of the period's end date.
                            FeeTransactionClassifier.MONTHLY ->
                                formatLocalDate("MMMM", it.period.to)
                            // A variable end-date fee shows a "from - to" range of month names. It
                            // reads like "March - April" even when both dates fall in the same
                            // month.
                            FeeTransactionClassifier.MONTHLY_WITH_VARIABLE_END_DATE ->
                                "${formatLocalDate("MMMM", it.period.from)
                                } - ${formatLocalDate("MMMM", it.period.to)}"
                        }
                    }
                )
                listOf(type, forMonth)
            }
            is LoadViaBankAccountTransaction -> {
                // Bank-account loads are labelled as funds received from a bank.
                val type = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_details_transaction_type),
                    resourceManager.getString(R.string.transaction_details_transaction_type_receive_bank)
                )
                // The sender IBAN is optional. When it is null, this row is null and the list
                // below keeps only the type row.
                val iban = sender.iban?.let {
                    TransactionDetailItem(
                        resourceManager.getString(R.string.transaction_details_sender_iban),
                        it
                    )
                }
                // listOfNotNull drops a missing IBAN row instead of showing an empty value.
                listOfNotNull(type, iban)
            }
            is OrderPhysicalCardTransaction -> {
                // For a physical card order, the type value reuses the transaction-fee string.
                listOf(
                    TransactionDetailItem(
                        resourceManager.getString(R.string.transaction_details_transaction_type),
                        resourceManager.getString(R.string.transaction_details_transaction_fee)
                    )
                )
            }
            is P2PReceiveTransaction -> {
                // Received P2P funds show the type row and the sender's phone number.
                val p2pType = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_details_transaction_type),
                    resourceManager.getString(R.string.transaction_details_transaction_type_received_funds)
                )

                // The phone row carries a logo image chosen from the sender's payment provider.
                val phoneNumber = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_details_phone),
                    sender.phoneNumber,
                    when (sender.brandId) {
                        // Each known provider maps to its own drawable logomark. The P2P send and
                        // payout branches repeat this mapping, so all three copies need the same
                        // change when a provider is added.
                        PaymentProvider.PHYRE -> ImageSource.DrawableRes(R.drawable.ic_phyre_logomark)

                        PaymentProvider.A1 -> ImageSource.DrawableRes(R.drawable.ic_a1_logomark)

                        PaymentProvider.VIVACOM -> ImageSource.DrawableRes(R.drawable.ic_vivacom_logomark)

                        PaymentProvider.BACB -> ImageSource.DrawableRes(R.drawable.ic_bacb_logomark)

                        PaymentProvider.WUKI -> ImageSource.DrawableRes(R.drawable.ic_wuki_logomark)

                        PaymentProvider.SECUPAY -> ImageSource.DrawableRes(R.drawable.ic_secupay_logomark)
                        PaymentProvider.DESTREAM -> ImageSource.DrawableRes(R.drawable.ic_destream_logomark)

                        // UNIVERSAL and a null brandId both give ImageSource.Empty, so the row
                        // shows no logo. Null must be listed because the when covers a nullable
                        // value without an else branch.
                        PaymentProvider.UNIVERSAL, null -> ImageSource.Empty
                    }
                )
                listOf(p2pType, phoneNumber)
            }

            is P2PSendTransaction -> {
                // Sent P2P funds mirror the receive branch but read the recipient instead of the
                // sender.
                val p2pType = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_details_transaction_type),
                    resourceManager.getString(R.string.transaction_details_transaction_type_send_funds)
                )

                // The phone number and logo come from the recipient. The provider-to-logo mapping
                // matches the receive branch.
                val phoneNumber = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_details_phone),
                    recipient.phoneNumber,
                    when (recipient.brandId) {
                        PaymentProvider.PHYRE -> ImageSource.DrawableRes(R.drawable.ic_phyre_logomark)

                        PaymentProvider.A1 -> ImageSource.DrawableRes(R.drawable.ic_a1_logomark)

                        PaymentProvider.VIVACOM -> ImageSource.DrawableRes(R.drawable.ic_vivacom_logomark)

                        PaymentProvider.BACB -> ImageSource.DrawableRes(R.drawable.ic_bacb_logomark)

                        PaymentProvider.WUKI -> ImageSource.DrawableRes(R.drawable.ic_wuki_logomark)

                        PaymentProvider.SECUPAY -> ImageSource.DrawableRes(R.drawable.ic_secupay_logomark)
                        PaymentProvider.DESTREAM -> ImageSource.DrawableRes(R.drawable.ic_destream_logomark)

                        // As on the receive side, an unbranded or missing provider yields no logo.
                        PaymentProvider.UNIVERSAL, null -> ImageSource.Empty
                    }
                )
                listOf(p2pType, phoneNumber)
            }

            is PaymentOnPOSTransaction -> {
                // POS payments always get this type row, and a second row only when
                // descriptionDetails can be split.
                val type = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_details_transaction_type),
                    resourceManager.getString(R.string.transaction_details_transaction_type_pos)
                )
                // descriptionDetails is split on single spaces, and at least two pieces are
                // required. For example, "12.50 EUR" splits into ["12.50", "EUR"], so "EUR" fills
                // the label argument and the full "12.50 EUR" becomes the value. A string with no
                // space, including an empty one, yields one piece and no row.
                val realAmount = descriptionDetails?.let { details ->
                    val split = details.split(" ").takeIf { it.size >= 2 }
                    split?.let {
                        TransactionDetailItem(
                            resourceManager.getString(R.string.transaction_details_real_amount, it[1]),
                            details
                        )
                    }
                }

                // A null realAmount is dropped, leaving only the type row.
                listOfNotNull(type, realAmount)
            }
            is PayoutTransaction -> {
                // Payouts reuse the received-funds type string and show the sender's phone and
                // provider logo, the same as an incoming P2P transfer.
                val p2pType = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_details_transaction_type),
                    resourceManager.getString(R.string.transaction_details_transaction_type_received_funds)
                )
                // The provider-to-logo mapping is the third copy of the one in the P2P branches.
                val phoneNumber = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_details_phone),
                    sender.phoneNumber,
                    when (sender.brandId) {
                        PaymentProvider.PHYRE -> ImageSource.DrawableRes(R.drawable.ic_phyre_logomark)

                        PaymentProvider.A1 -> ImageSource.DrawableRes(R.drawable.ic_a1_logomark)

                        PaymentProvider.VIVACOM -> ImageSource.DrawableRes(R.drawable.ic_vivacom_logomark)

                        PaymentProvider.BACB -> ImageSource.DrawableRes(R.drawable.ic_bacb_logomark)

                        PaymentProvider.WUKI -> ImageSource.DrawableRes(R.drawable.ic_wuki_logomark)

                        PaymentProvider.SECUPAY -> ImageSource.DrawableRes(R.drawable.ic_secupay_logomark)
                        PaymentProvider.DESTREAM -> ImageSource.DrawableRes(R.drawable.ic_destream_logomark)

                        PaymentProvider.UNIVERSAL, null -> ImageSource.Empty
                    }
                )
                // Exactly two rows, as in both P2P branches.
                listOf(p2pType, phoneNumber)
            }
            is PromoTransaction,
            is ReferralTransaction -> emptyList()

            is RefundTransaction,
            is RevertTransaction -> {
                // Refunds and reverts share the POS type string and produce a single row.
                val type = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_details_transaction_type),
                    resourceManager.getString(R.string.transaction_details_transaction_type_pos)
                )
                listOf(type)
            }

            is TopUpTransaction -> {
                // The card value is filled with the last four characters of the description.
                // takeLast returns the whole string when it is shorter than four characters.
                val type = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_details_top_up_method),
                    resourceManager.getString(
                        R.string.transaction_details_top_up_method_card,
                        description.takeLast(4)
                    )
                )
                listOf(type)
            }
            is UtilityBillTransaction -> {
                // Utility bills show type, recipient and account number, in that order.
                val type = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_details_transaction_type),
                    resourceManager.getString(R.string.transaction_details_transaction_type_utiliy_bills)
                )
                // The recipient label reuses the string the cashout branch uses for its recipient
                // name.
                val recipient = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_history_my_iban_recipient),
                    utilityBill.recipient
                )
                val accountNumber = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_details_utility_bill_account_number),
                    utilityBill.accountNumber
                )
                listOf(type, recipient, accountNumber)
            }
            is VignetteTransaction -> {
                // "Z" is UTC, so the validity dates are formatted in UTC rather than the device's
                // time zone. Near midnight, a dd.MM.yyyy date can therefore differ from the local
                // calendar day.
                val zoneId = ZoneId.of("Z")
                val type = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_details_transaction_type),
                    resourceManager.getString(R.string.transaction_details_transaction_type_pos)
                )
                // The category row for vignettes is always the fixed transport category.
                val category = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_category),
                    resourceManager.getString(R.string.transaction_category_transport)
                )

                // Validity is shown as "validFrom - validTo", each formatted as dd.MM.yyyy in the
                // UTC zone chosen above.
                val validity = TransactionDetailItem(
                    resourceManager.getString(R.string.vignette_validity),
                    "${vignette.validFrom.formatLocalDateTime(
                        "dd.MM.yyyy", zoneId
                    )} - ${vignette.validTo.formatLocalDateTime(
                        "dd.MM.yyyy", zoneId
                    )}"
                )
                listOf(type, category, validity)
            }
            is WebPaymentTransaction -> {
                // Web payments show a single type row built from the QR description string.
                val type = TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_details_transaction_type),
                    resourceManager.getString(R.string.history_qr_description_details)
                )
                listOf(type)
            }
        }
        // Appends the common rows to the type-specific list. listOfNotNull removes the fee, rate
        // fee and reason entries when they are null, while the status row is always present.
        return info.plus(
            listOfNotNull(
                // The fee row is left out for crypto, fee, physical card, promo and referral transactions
                when (this) {
                    is P2PSendTransaction,
                    is CashoutTransaction,
                    is CreditDisbursementTransaction,
                    is CreditInstallmentTransaction,
                    is LoadViaBankAccountTransaction,
                    is P2PReceiveTransaction,
                    is PaymentOnPOSTransaction,
                    is PayoutTransaction,
                    is RefundTransaction,
                    is RevertTransaction,
                    is TopUpTransaction,
                    is UtilityBillTransaction,
                    is VignetteTransaction,
                    is WebPaymentTransaction,
                    is CashbackTransaction,
                    is AtmBalanceCheckTransaction,
                    is AtmTransaction,
                    is BrivatecTransaction,
                    is BasicTransaction -> {
                        // The fee is turned into money in the transaction amount's currency, so it
                        // is shown in the same currency as the amount.
                        val feeItem = TransactionDetailItem(
                            resourceManager.getString(R.string.transaction_details_transaction_fee),
                            fee.toMoney(amount.currency).formatDefault()
                        )
                        feeItem
                    }

                    is CryptoTradeTransaction,
                    is OrderPhysicalCardTransaction,
                    is FeeTransaction,
                    is PromoTransaction,
                    is ReferralTransaction -> null
                },
                rateFee.takeIf { !(it.compareTo(BigDecimal.ZERO) == 0) }
                    ?.let { rateFee ->
                        val rateFeeMoney = rateFee.toMoney(amount.currency)
                        // Reached only when rateFee is non-zero. compareTo ignores scale, so both
                        // 0 and 0.00 skip the row. The value goes through
                        // MoneyFormatter.amountFormat rather than formatDefault.
                        return@let TransactionDetailItem(
                            resourceManager.getString(R.string.transaction_details_rate_fee),
                            MoneyFormatter.formatAmount(rateFeeMoney, MoneyFormatter.amountFormat)
                        )
                    },
                TransactionDetailItem(
                    resourceManager.getString(R.string.transaction_details_transaction_status),
                    when (status) {
                        // Every status value is mapped, so the status row is never missing.
                        PENDING -> resourceManager.getString(R.string.transaction_details_transaction_status_pending)
                        PROCESSED -> resourceManager.getString(R.string.transaction_details_transaction_status_success)
                        DECLINED -> resourceManager.getString(R.string.transaction_details_transaction_status_declined)
                        // Canceled and reversed transactions show the same reversed text.
                        CANCELED, REVERSED -> resourceManager.getString(R.string.transaction_details_transaction_status_reversed)
                    }
                ),
                statusReason?.let {
                    // The reason row depends only on statusReason being non-null, not on the
                    // status. It is always the last row.
                    TransactionDetailItem(
                        resourceManager.getString(R.string.transaction_details_reason),
                        when (it) {
                            // Insufficient funds and missing balance share one message.
                            INSUFFICIENT_FUNDS,
                            MISSING_BALANCE -> resourceManager.getString(R.string.trn_history_subtitle_missing_balance)

                            INCORRECT_PIN -> resourceManager.getString(R.string.trn_history_decline_status_reason_incorrect_pin)

                            PIN_TRIES_EXCEEDED -> resourceManager.getString(R.string.trn_history_decline_status_reason_pin_tries_exceeded)

                            MISSING_USER -> resourceManager.getString(R.string.trn_history_subtitle_missing_user)

                            SERVICE_LIMIT -> resourceManager.getString(R.string.trn_history_subtitle_service_limit)

                            NO_3D_PASS_ENTERED -> resourceManager.getString(R.string.trn_history_subtitle_no_3d_pass)

                            USER_NOT_VERIFIED -> resourceManager.getString(R.string.trn_history_subtitle_user_not_verified)

                            // For the KYC level-1 limit, the message depends on which party
                            // reached the limit, read through the reachedLimitParty extension on
                            // this transaction.
                            KYC_LEVEL1_LIMIT_REACHED -> this
                                .reachedLimitParty
                                .let {
                                    when (it) {
                                        // THIS selects the received-funds wording.
                                        ReachedLimitParty.THIS -> resourceManager.getString(R.string.transaction_details_pending_received_funds_reason_kyc_l1_limit_reached)
                                        // THEM selects the sent-funds wording.
                                        ReachedLimitParty.THEM -> resourceManager.getString(R.string.transaction_details_pending_sent_funds_reason_kyc_l1_limit_reached)
                                        // NONE falls back to the general error text.
                                        ReachedLimitParty.NONE -> resourceManager.getString(R.string.general_error)
                                    }
                                }

                            // An unknown reason shows the general error text, the same as NONE
                            // above.
                            UNKNOWN -> resourceManager.getString(R.string.general_error)
                        }
                    )
                }
            )
        )
    }

    /**
     * Uses the same subtype matching as buildInfo, but with the title provider. CryptoTrade falls
     * back to an empty string when details are missing, and Refund uses an empty merchant name
     * when it is null. For Vignette, durationCode is passed to getString as a resource id, with ""
     * used when the lookup returns null.
     */
    private fun buildTitle(transaction: Transaction): String {
        // Titles are resolved with the title use case's own resource provider
        val resourceManager = getTransactionDetailsTitleUseCase.resourceManager
        // This when is also exhaustive without an else branch, so a new Transaction subtype needs
        // a branch here.
        return when (transaction) {
            is AtmBalanceCheckTransaction -> resourceManager.getString(
                R.string.atm_balance_check_transaction_details,
                transaction.description
            )
            is AtmTransaction ->
                resourceManager.getString(R.string.transaction_details_title_withdrawal_at, transaction.description)
            is BasicTransaction -> transaction.description
            is CashbackTransaction -> resourceManager.getString(R.string.rewardsDetailsCashback)
            is CashoutTransaction -> {
                // The account alias is preferred over the recipient name, and both are null when
                // there is no recipient.
                val name = transaction.recipient?.accountAlias ?: transaction.recipient?.name
                // With no alias and no name, the title falls back to the raw description.
                name?.let {
                    resourceManager.getString(R.string.history_p2p_send_description, name)
                } ?: transaction.description
            }
            is BrivatecTransaction -> resourceManager.getString(R.string.trn_history_top_up_description)
            is CreditDisbursementTransaction -> resourceManager.getString(R.string.trn_history_top_up_description)
            is CreditInstallmentTransaction -> resourceManager.getString(R.string.transaction_details_title_credit_installment)
            is CryptoTradeTransaction -> transaction.cryptoTradeDetails?.name ?: ""
            is FeeTransaction -> resourceManager.getString(
                when (transaction.feeInfo.feeType) {
                    // A subscription plan fee reuses the fee type string as its title.
                    FeeTransactionType.SUBSCRIPTION_PLAN_MONTHLY_FEE -> R.string.transaction_details_transaction_type_fee
                    // A physical card fee has its own description string. Both fee types are
                    // covered.
                    FeeTransactionType.PHYSICAL_CARD_MONTHLY_FEE -> R.string.transaction_details_description_fee_physical_card_fee
                }
            )

            is LoadViaBankAccountTransaction -> resourceManager.getString(
                R.string.history_p2p_receive_description,
                "\n${transaction.sender.name ?: transaction.description}"
            )
            is OrderPhysicalCardTransaction -> resourceManager.getString(R.string.transaction_details_title_order_card)
            is P2PReceiveTransaction -> when (transaction.status) {
                // Pending incoming transfers use the "from, pending" wording. Each branch here
                // prefers the sender's display name and falls back to the phone number.
                PENDING -> resourceManager.getString(
                    R.string.trn_history_p2p_from_pending,
                    transaction.sender.displayName ?: transaction.sender.phoneNumber
                )
                // Canceled incoming transfers use the declined wording.
                CANCELED -> resourceManager.getString(
                    R.string.trn_history_p2p_from_declined,
                    transaction.sender.displayName ?: transaction.sender.phoneNumber
                )
                // Processed, declined and reversed transfers all share the plain receive
                // description.
                PROCESSED,
                DECLINED,
                REVERSED -> resourceManager.getString(
                    R.string.history_p2p_receive_description,
                    transaction.sender.displayName ?: transaction.sender.phoneNumber
                )
            }
            is P2PSendTransaction -> when (transaction.status) {
                // Pending outgoing transfers use the "to, pending" wording, with the recipient's
                // display name or phone number.
                PENDING -> resourceManager.getString(
                    R.string.trn_history_p2p_to_pending,
                    transaction.recipient.displayName ?: transaction.recipient.phoneNumber
                )
                // Canceled outgoing transfers have their own canceled description.
                CANCELED -> resourceManager.getString(
                    R.string.trn_history_canceled_p2p_send_desc,
                    transaction.recipient.displayName ?: transaction.recipient.phoneNumber
                )
                // Processed, declined and reversed transfers share the plain send description.
                PROCESSED,
                DECLINED,
                REVERSED -> resourceManager.getString(
                    R.string.history_p2p_send_description,
                    transaction.recipient.displayName ?: transaction.recipient.phoneNumber
                )
            }
            is PaymentOnPOSTransaction -> resourceManager.getString(
                R.string.transaction_details_title_pos,
                transaction.description
            )
            is PayoutTransaction -> resourceManager.getString(
                R.string.history_p2p_receive_description,
                transaction.sender.displayName ?: transaction.sender.phoneNumber
            )
            is PromoTransaction -> resourceManager.getString(R.string.transaction_details_title_promo_code)
            is ReferralTransaction -> resourceManager.getString(R.string.transaction_details_title_referral_bonus)
            is RefundTransaction -> resourceManager.getString(
                R.string.transaction_details_title_refunded_by,
                transaction.merchantName ?: ""
            )
            is RevertTransaction -> resourceManager.getString(
                R.string.transaction_details_title_reverted_by,
                transaction.description
            )
            is TopUpTransaction -> when (transaction.status) {
                // Only declined top-ups get a distinct title.
                DECLINED -> resourceManager.getString(R.string.trn_history_top_up_declined)
                // Every other status uses the standard top-up description.
                PENDING,
                CANCELED,
                PROCESSED,
                REVERSED -> resourceManager.getString(R.string.trn_history_top_up_description)
            }
            is UtilityBillTransaction -> resourceManager.getString(
                R.string.transaction_details_title_utility_bill,
                transaction.utilityBill.providerName
                    ?: resourceManager.getString(R.string.transaction_details_utility_bill_unsubscribed_provider)
            )
            is VignetteTransaction -> resourceManager.getString(
                R.string.vignette_duratio_for_number_info,
                resourceManager.getString(transaction.vignette.durationCode) ?: "",
                transaction.vignette.vehicleLicensePlate
            )
            is WebPaymentTransaction -> resourceManager.getString(
                R.string.transaction_details_title_pos,
                transaction.merchantName
            )
        }
    }

    /**
     * The description comes entirely from the injected TransactionDescriptions. This mapper adds
     * nothing to it.
     */
    private fun buildDescription(transaction: Transaction) = getTransactionDetailsDescriptionDetailsUseCase.describe(transaction)
}
