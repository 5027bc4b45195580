/*
 * Renders one row of a category expense list, which can be a date header, a footer or a
 * transaction entry. For each role it switches the visibility of the bound container, divider,
 * header text and footer views. For a transaction, displayTransaction sets the category icon,
 * builds title and subtitle from the type, status and status reason, and formats amount and time.
 * It then colors amount and time by status. Later steps overwrite earlier ones: canceled
 * transactions get a canceled title over the type-specific one, and zero-amount fee transactions
 * finally get the fee's icon, texts, amount and color. The views are bound once in init and
 * dereferenced with !!, so every display method needs the inflated layout.
 */
package com.galnobex.ui.expenses.category_trxs

import android.content.Context
import android.melon.com.database.entity.rewards.RewardsEntity
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.RequestManager as j_2
import com.galnobex.R
import com.galnobex.domain.money.Money
import com.galnobex.mpsdk.api.io.Contact
import com.galnobex.mpsdk.api.io.transaction.BankTransaction
import com.galnobex.mpsdk.api.io.transaction.P2PReceiveTransaction
import com.galnobex.mpsdk.api.io.transaction.P2PSendTransaction
import com.galnobex.mpsdk.api.io.transaction.TransactionStatus2.*
import com.galnobex.mpsdk.api.io.transaction.TransactionStatusReason2 as TransactionStatusReason
import com.galnobex.mpsdk.api.io.transaction.TransactionStatusReason2.*
import com.galnobex.mpsdk.api.io.transaction.TransactionType2 as TransactionType
import com.galnobex.mpsdk.api.io.transaction.TransactionType2.*
import com.galnobex.mpsdk.api.io.transaction.WalletTransaction
import currency.MoneyFormatter
import java.math.BigDecimal
import java.text.DateFormat
import java.util.Date

open class ExpenseTransactionView

/**
 * This (Context, AttributeSet) constructor is the form LayoutInflater calls when the view is
 * declared in XML.
 */
constructor(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    // @JvmField exposes a plain field that ButterKnife assigns during bind in init.
    @JvmField
    @BindView(R.id.amount)
    var amount: TextView? = null

    @JvmField
    @BindView(R.id.container)
    var vContainer: LinearLayout? = null

    @JvmField
    @BindView(R.id.divider)
    var vDivider: View? = null

    @JvmField
    @BindView(R.id.footer)
    var vFooter: View? = null

    @JvmField
    @BindView(R.id.header_text)
    var vHeaderText: TextView? = null

    @JvmField
    @BindView(R.id.icon)
    var vIcon: ImageView? = null

    @JvmField
    @BindView(R.id.subtitle)
    var subtitle: TextView? = null

    @JvmField
    @BindView(R.id.time)
    var time: TextView? = null

    @JvmField
    @BindView(R.id.title)
    var title: TextView? = null

    init {
        // The layout must be inflated into this LinearLayout before bind, because bind looks the
        // ids up among the children it created.
        inflate(context, R.layout.view_expense_transaction, this)
        ButterKnife.bind(this, this)
    }

    private fun displayAmount(money: Money?) {
            // money must be non-null. The color of this text is set afterwards by
            // displayTransaction or displayFeeTransaction.
            val formattedAmount: String? = MoneyFormatter.formatAmount(money!!, MoneyFormatter.amountFormat)
            amount!!.text = formattedAmount

    }

    private fun displayCanceledP2PReceiveDesc(transaction: P2PReceiveTransaction) {
        // The argument is the sender's display name, or their phone number when the display name
        // is null.
        title!!.text = getString(
            R.string.trn_history_canceled_p2p_send_desc,
            getSenderName(transaction)
        )
    }

    private fun displayCanceledP2PSendDesc(transaction: P2PSendTransaction) {
        title!!.text = getString(
            R.string.trn_history_canceled_p2p_send_desc,
            getRecipientName(transaction)
        )
    }

    private fun displayCanceledTransactionDesc(transaction: WalletTransaction?) {
        // For P2P transfers the branch depends on the runtime class. A P2PSendTransaction names
        // the recipient; any other P2P_TRANSFER object is cast to P2PReceiveTransaction, which
        // throws ClassCastException if it is not one. Every other type gets the fixed canceled
        // text.
        if (transaction!!.getType() === TransactionType.P2P_TRANSFER) {
            if (transaction is P2PSendTransaction) {
                displayCanceledP2PSendDesc(transaction)
            } else {
                displayCanceledP2PReceiveDesc(transaction as P2PReceiveTransaction)
            }
        } else {
            title!!.setText(R.string.trn_history_canceled_desc)
        }
    }

    private fun displayDescription(transaction: WalletTransaction) {
        // Some branches set only the title, such as P2P_TRANSFER and the payment-type title path.
        // Those branches leave the subtitle with its previous content unless a later step writes
        // it.
        when (transaction.getType()) {
            ATM, WEB_PAYMENT, ATM_BALANCE_CHECK, PAYMENT -> displayPaymentTransactionDesc(transaction)
            // The description is parsed as HTML, so markup in it is rendered as styled text.
            P2P_TRANSFER -> title!!.setText(Html.fromHtml(transaction.description))
            TOP_UP -> displayTopUpDesc(transaction)
            CASHOUT -> if (transaction is BankTransaction) {
                val receiver =
                    transaction.receiver
                // The receiver's alias is used when present. A null receiver or alias falls back
                // to the plain description.
                val accountName: String? =
                    receiver?.accountAlias ?: transaction.description
                title!!.setText(
                    getString(
                        R.string.history_bank_send_description,
                        accountName
                    )
                )
                subtitle!!.setText(R.string.trn_history_cashout)
            } else {
                val descriptionDetails: String? = transaction.descriptionDetails
                // Non-empty details win. A null or empty string falls back to description.
                title!!.setText(
                    if (TextUtils.isEmpty(descriptionDetails)
                    )
                        transaction.description
                    else
                        descriptionDetails
                )
                subtitle!!.setText(R.string.trn_history_cashout)
            }

            LOAD_VIA_BANK_ACCOUNT -> if (transaction is BankTransaction) {
                val sender = transaction.sender
                val senderName: String? =
                    sender?.getName() ?: getString(R.string.word_bank_transfer)
                title!!.setText(
                    getString(
                        R.string.history_bank_receive_description,
                        senderName
                    )
                )

                val bankTransfer = transaction.bankTransfer
                if (bankTransfer != null) {
                    val line1: String? = bankTransfer.getDetailsLine1()
                    val line2: String? = bankTransfer.getDetailsLine2()
                    subtitle!!.setText(
                        line1 ?: ((if (line2 != null) ", " else "") + (line2 ?: ""))
                    )
                } else {
                    subtitle!!.setText(R.string.word_bank_transfer)
                }
            } else {
                val descriptionDetails: String? = transaction.descriptionDetails
                val description: String? =
                    if (TextUtils.isEmpty(descriptionDetails)) getString(R.string.word_bank_transfer) else descriptionDetails
                title!!.setText(
                    getString(
                        R.string.trn_history_load_via_bank_account,
                        description
                    )
                )
                subtitle!!.setText(R.string.word_bank_transfer)
            }

            REVERT -> {
                title!!.setText(transaction.description)
                // This is only a null check, so an empty details string still selects the
                // different-currency text.
                if (transaction.descriptionDetails != null) {
                    subtitle!!.setText(
                        getString(
                            R.string.history_reverted_different_currency,
                            transaction.descriptionDetails
                        )
                    )
                } else {
                    subtitle!!.setText(getString(R.string.history_reverted))
                }
            }

            ORDER_CARD -> {
                title!!.setText(getString(R.string.history_order_card))
                subtitle!!.setText(getString(R.string.history_order_card_description))
            }

            REFERRAL -> {
                title!!.text = getString(R.string.transaction_title_new_user_bonus)
                subtitle!!.text = getString(R.string.transaction_title_bonus)
            }

            PROMO -> {
                title!!.text = getString(R.string.transaction_details_title_promo_code)
                subtitle!!.text = getString(R.string.transaction_title_bonus)
            }

            REWARD -> handleRewardTransaction(transaction)
            FEE -> {
                title!!.setText(R.string.trn_history_fee_title)
                subtitle!!.setText(R.string.trn_history_fee_subtitle)
            }

            else -> {
                title!!.text = getString(R.string.history_default)
                // A null descriptionDetails leaves the subtitle empty.
                subtitle!!.text = transaction.descriptionDetails
            }
        }

        // This runs after every type branch, so a recognized status reason replaces whatever
        // subtitle the type wrote.
        displayGenericStatusReason(transaction)
    }

    // Used only for fee-only transactions and called last from displayTransaction, so its icon,
    // texts, amount and color win. A null viewCategory throws at the !! after let.
    private fun displayFeeTransaction(transaction: WalletTransaction, viewCategory: String?) {
        vIcon!!.setImageResource(viewCategory?.let { getDefaultIcon(it) }!!)

        when (transaction.getType()) {
            ATM_BALANCE_CHECK ->  {
                title!!.setText(R.string.atm_withdrawal)
                subtitle!!.text = transaction.getDescription()
            }


            else -> {
             title!!.setText(R.string.trn_history_fee_title)
                subtitle!!.setText(R.string.trn_history_fee_subtitle)
            }


        }

        val fixedFee: BigDecimal? = transaction.getFixedFee()
        if (fixedFee != null) {
            val currency = transaction.getAmount().currency
            // The fee is shown in the transaction's currency instead of the zero amount. For
            // example, a payment of 0 with fixed fee 1.50 shows 1.50.
            val formattedAmount: String? = MoneyFormatter.formatMoney(Money.from(fixedFee!!, currency))
            amount!!.text = formattedAmount
            val colorRes: Int = R.color.outboundTransaction
            val color: Int = ContextCompat.getColor(
                context,
                colorRes
            )
            // The outbound color overrides whatever status color displayTransaction applied just
            // before.
            amount!!.setTextColor(color)
            time!!.setTextColor(color)
        }
    }

    private fun displayGenericStatusReason(transaction: WalletTransaction) {
        // Only five reasons rewrite the subtitle. A null reason or any other reason leaves it as
        // it was.
        val statusReason: TransactionStatusReason? = transaction.getStatusReason()
        if (statusReason != null) {
            when (statusReason) {
                MISSING_BALANCE -> subtitle!!.setText(R.string.trn_history_subtitle_missing_balance)
                MISSING_USER -> subtitle!!.setText(R.string.trn_history_subtitle_missing_user)
                SERVICE_LIMIT -> subtitle!!.setText(R.string.trn_history_subtitle_service_limit)
                NO_3D_PASS_ENTERED -> subtitle!!.setText(R.string.trn_history_subtitle_no_3d_pass)
                USER_NOT_VERIFIED -> subtitle!!.setText(R.string.trn_history_subtitle_user_not_verified)
                else -> {}
            }
        }
    }

    private fun displayP2PDescriptionDetails(descriptionDetails: String?) {
        if (!descriptionDetails.isNullOrBlank()) {
            subtitle!!.text = descriptionDetails
        } else {
            subtitle!!.setText(R.string.history_p2p_no_description)
        }
    }

    private fun displayP2PReceiveDesc(transaction: P2PReceiveTransaction) {
        val attrResId: Int

        val senderName: String? = getSenderName(transaction)
        // DECLINED and CANCELED share one title, PENDING has its own, and every other status gets
        // the normal receive text. A null status throws at !!.
        when (transaction.status!!) {
            DECLINED, CANCELED -> attrResId = R.string.trn_history_p2p_from_declined
            PENDING -> attrResId = R.string.trn_history_p2p_from_pending
            else -> attrResId = R.string.history_p2p_receive_description
        }

        title!!.text = getString(attrResId, senderName)

        val descriptionDetails: String? = transaction.descriptionDetails
        displayP2PDescriptionDetails(descriptionDetails)
    }

    private fun displayP2PSendDesc(transaction: P2PSendTransaction) {
        val attrResId: Int

        val recipientName: String? = getRecipientName(transaction)
        // Uses the same status split as the receive case, with the recipient name from
        // getRecipientName as the argument.
        when (transaction.status!!) {
            DECLINED, CANCELED -> attrResId = R.string.trn_history_p2p_to_declined
            PENDING -> attrResId = R.string.trn_history_p2p_to_pending
            else -> attrResId = R.string.history_p2p_send_description
        }

        title!!.text = getString(attrResId, recipientName)

        val descriptionDetails: String? = transaction.descriptionDetails
        displayP2PDescriptionDetails(descriptionDetails)
    }

    private fun displayPaymentTransactionDesc(transaction: WalletTransaction) {
        title!!.text = Html.fromHtml(transaction.description)

        val descriptionDetails: String? = transaction.descriptionDetails
        val attrResId: Int
        val statusReason: TransactionStatusReason? = transaction.getStatusReason()
        val isAtm: Boolean = transaction.getType() === TransactionType.ATM
        // The subtitle is chosen first by status and then by type. DECLINED picks a
        // reason-specific text for PIN tries exceeded, insufficient funds or incorrect PIN, and
        // otherwise a POS or ATM declined text. CANCELED reuses the declined texts. PENDING splits
        // ATM from POS. Any other status uses the QR text for web payments, or a plain text unless
        // non-blank details are formatted into a different-currency string.
        when (transaction.status!!) {
            DECLINED -> if (statusReason != null) {
                when (statusReason) {
                    PIN_TRIES_EXCEEDED        -> attrResId = R.string.trn_history_decline_status_reason_pin_tries_exceeded
                    INSUFFICIENT_FUNDS -> attrResId = R.string.trn_history_decline_status_reason_insufficient_funds
                    INCORRECT_PIN -> attrResId = R.string.trn_history_decline_status_reason_incorrect_pin
                    else -> if (!isAtm) {
                        attrResId = R.string.trn_history_pos_declined
                    } else {
                        attrResId = R.string.trn_history_atm_declined
                    }
                }
            } else {
                if (!isAtm) {
                    attrResId = R.string.trn_history_pos_declined
                } else {
                    attrResId = R.string.trn_history_atm_declined
                }
            }


            CANCELED -> if (!isAtm) {
                attrResId = R.string.trn_history_pos_declined
            } else {
                attrResId = R.string.trn_history_atm_declined
            }

            PENDING -> if (isAtm) {
                attrResId = R.string.trn_history_atm_pending
            } else {
                attrResId = R.string.trn_history_pos_pending
            }

           else -> when (transaction.getType()) {
               WEB_PAYMENT -> attrResId = R.string.qr_code_payment
               ATM -> if (descriptionDetails.isNullOrBlank()) {
                   attrResId = R.string.atm_withdrawal
               } else {
                   subtitle!!.text = getString(
                       R.string.history_atm_description_details_different_currency,
                       descriptionDetails
                   )
                   // The subtitle is already written here. Returning also keeps attrResId
                   // unassigned on this path, since every path that reaches the final setText must
                   // have assigned it.
                   return
               }

               else -> if (descriptionDetails.isNullOrBlank()) {
                   attrResId = R.string.history_payment_description_details
               } else {
                   subtitle!!.text = getString(
                       R.string.history_payment_description_details_different_currency,
                       descriptionDetails
                   )
                   return
               }
           }
        }


        subtitle!!.setText(attrResId)
    }

    private fun displaySpecialCases(
        transaction: WalletTransaction,
        viewCategory: String?
    ) {
        // Only transactions that pass isFeeTransaction get extra handling.
        if (isFeeTransaction(transaction)) {
            displayFeeTransaction(transaction, viewCategory)
        }
    }

    private fun displayTime(timestamp: Date?) {
        val timeFormatter: DateFormat =
            android.text.format.DateFormat.getTimeFormat(context)
        time!!.text = timeFormatter.format(timestamp)
    }

    private fun displayTopUpDesc(transaction: WalletTransaction) {
        val attrResId: Int
        when (transaction.status!!) {
            DECLINED, CANCELED -> attrResId = R.string.trn_history_top_up_declined
            PENDING -> attrResId = R.string.trn_history_top_up_pending
            else -> attrResId = R.string.trn_history_top_up_description
        }

        title!!.setText(attrResId)

        val descriptionDetails: String? = transaction.descriptionDetails
        // Details are set as they are, so a null value empties the subtitle.
        subtitle!!.text = descriptionDetails
    }

    private fun displayTransactionIcon(
        transaction: WalletTransaction?,
        viewCategory: String?
    ) {
        // The icon depends only on viewCategory; the transaction argument is not read here. A null
        // category throws at !!, and an unlisted one passes resource 0.
        vIcon!!.setImageResource(viewCategory?.let { getDefaultIcon(it) }!!)
    }

    private fun getDefaultIcon(viewCategory: String): Int {
        var iconRes: Int = 0

            // Matching is exact and case-sensitive. For example, "debt" maps to R.drawable.legal
            // and "housing" to R.drawable.home. Any other key keeps iconRes at 0.
            when (viewCategory) {
                "groceries" -> iconRes = R.drawable.groceries
                "money-sent" -> iconRes = R.drawable.money_sent
                "sports" -> iconRes = R.drawable.sport
                "education" -> iconRes = R.drawable.education
                "debt" -> iconRes = R.drawable.legal
                "kids" -> iconRes = R.drawable.kids
                "pets" -> iconRes = R.drawable.pets
                "insurance" -> iconRes = R.drawable.insurance
                "other" -> iconRes = R.drawable.other
                "entertainment" -> iconRes = R.drawable.entertainment
                "personal-care" -> iconRes = R.drawable.personal_care
                "medical" -> iconRes = R.drawable.medical
                "clothing" -> iconRes = R.drawable.clothing
                "housing" -> iconRes = R.drawable.home
                "utilities" -> iconRes = R.drawable.utilities
                "dining-out" -> iconRes = R.drawable.dining_out
                "transportation" -> iconRes = R.drawable.transportation
            }
        return iconRes
    }

    private fun getRecipientName(transaction: P2PSendTransaction): String? {
        // The first non-null name wins, in this order: the contact display name, the recipient
        // display name, the recipient phone number, then recipientName. The result is null if all
        // of them are missing.
        val contactInfo: Contact? = transaction.contactInfo
        if (contactInfo != null) {
            val displayName: String? = contactInfo.getDisplayName()
            if (displayName != null) {
                return displayName
            }
        }

        var displayName: String? = transaction.recipient?.displayName
        if (displayName == null) {
            displayName = transaction.recipient?.phoneNumber
            if (displayName == null) {
                displayName = transaction.recipientName
            }
        }

        return displayName
    }

    private fun getSenderName(transaction: P2PReceiveTransaction): String? {
        val sender: P2PReceiveTransaction.Sender? = transaction.sender
        // The sender must be non-null, otherwise !! throws. The result is the display name, else
        // the phone number, which may itself be null.
        return if (sender!!.displayName != null) sender!!.displayName else sender!!.phoneNumber
    }

    private fun getString(resId: Int, vararg formatArgs: Any?): String {
        // The format arguments fill the resource's placeholders following String.format rules.
        return resources.getString(resId, *formatArgs)
    }

    private fun handleRewardTransaction(transaction: WalletTransaction) {
        var rewardNameFormat: String? = null
        val properties: RewardsEntity? =

            transaction.getRewardObject() as RewardsEntity?
        if (properties == null || TextUtils.isEmpty(properties.getMerchant().getName())) {
            val description: String? = getString(R.string.history_default)
            title!!.text = description
        } else {
            val description: String? = getString(R.string.transactionRewardsDescription, properties.getMerchant().getName())
            title!!.text = description
        }

        // A null entity or null type throws inside this try. The exception is caught, so
        // rewardNameFormat stays null and the subtitle is emptied. Types other than VOUCHER and
        // CASHBACK also leave it null.
        try {
            val rewardType = properties!!.getType()

                val type: String? = rewardType!!.name
                when (type) {
                    "VOUCHER" -> rewardNameFormat = getString(R.string.rewardsDetailsVoucher)
                    "CASHBACK" -> rewardNameFormat = getString(R.string.rewardsDetailsCashback)
                }

        } catch (ignored: Exception) {
        }

        subtitle!!.text = rewardNameFormat
    }

    private fun isFeeTransaction(transaction: WalletTransaction): Boolean {
        val fixedFee: BigDecimal? = transaction.getFixedFee()

        // True only for PAYMENT or ATM_BALANCE_CHECK with a zero amount and a fee strictly above
        // zero. signum and compareTo ignore scale, so 0.00 counts as zero. Examples: amount 0 with
        // fee 2.50 gives true; amount 0 with fee 0 gives false; amount 5 with fee 1 gives false.
        return (transaction.getType() === PAYMENT ||
                transaction.getType() === ATM_BALANCE_CHECK) &&
                transaction.getAmount().value.signum() == 0 && fixedFee != null &&
                fixedFee!!.compareTo(BigDecimal.ZERO) > 0
    }

    // Footer role: only the footer is visible, and the container, divider and header text are
    // hidden.
    fun displayFooter() {
        if (vContainer!!.visibility == VISIBLE) {
            vContainer!!.visibility = GONE
        }

        if (vDivider!!.visibility != GONE) {
            vDivider!!.visibility = GONE
        }

        if (vHeaderText!!.visibility == VISIBLE) {
            vHeaderText!!.visibility = GONE
        }

        if (vFooter!!.visibility != VISIBLE) {
            vFooter!!.visibility = VISIBLE
        }
    }

    // Header role: only the header text is visible, showing the given title.
    fun displayHeader(title: String?) {
        vHeaderText!!.text = title

        if (vContainer!!.visibility == VISIBLE) {
            vContainer!!.visibility = GONE
        }

        if (vDivider!!.visibility != GONE) {
            vDivider!!.visibility = GONE
        }

        if (vHeaderText!!.visibility != VISIBLE) {
            vHeaderText!!.visibility = VISIBLE
        }

        if (vFooter!!.visibility != GONE) {
            vFooter!!.visibility = GONE
        }
    }

    fun displayTransaction(
        transaction: WalletTransaction,
        manager: j_2?,
        expenseCategory: String?
    ) {
        // Transaction role: the container is shown, while the header text and footer are hidden.
        if (vContainer!!.visibility != VISIBLE) {
            vContainer!!.visibility = VISIBLE
        }

        if (vHeaderText!!.visibility != GONE) {
            vHeaderText!!.visibility = GONE
        }

        if (vFooter!!.visibility != GONE) {
            vFooter!!.visibility = GONE
        }

        // The divider is shown for every transaction row except the last one of its day.
        if (transaction.isLastForADay) {
            if (vDivider!!.visibility != GONE) {
                vDivider!!.visibility = GONE
            }
        } else {
            if (vDivider!!.visibility != VISIBLE) {
                vDivider!!.visibility = VISIBLE
            }
        }

        // The order matters. Type texts come first, the status block may then replace the title
        // for canceled transactions, and displaySpecialCases runs last and can replace icon,
        // texts, amount and colors.
        displayTransactionIcon(transaction, expenseCategory)
        displayDescription(transaction)
        displayAmount(transaction.getAmount())
        displayTime(transaction.getTimestamp())

        // A null status throws at !!. Statuses not listed below get the outbound color.
        when (transaction.status!!) {
            DECLINED -> {
                val declinedTransactionColor: Int =
                    ContextCompat.getColor(context, R.color.declinedTransaction)
                amount!!.setTextColor(declinedTransactionColor)
                time!!.setTextColor(declinedTransactionColor)
            }

            PENDING -> {
                val pendingTransactionColor: Int =
                    ContextCompat.getColor(context, R.color.pendingTransaction)
                amount!!.setTextColor(pendingTransactionColor)
                time!!.setTextColor(pendingTransactionColor)
            }

            CANCELED -> {
                val revertedTransactionColor: Int =
                    ContextCompat.getColor(context, R.color.revertedTransaction)
                amount!!.setTextColor(revertedTransactionColor)
                time!!.setTextColor(revertedTransactionColor)
                // Runs after displayDescription, so the canceled text replaces the type-specific
                // title while the subtitle stays.
                displayCanceledTransactionDesc(transaction)
            }

            else -> {
                val outboundTransactionColor: Int =
                    ContextCompat.getColor(context, R.color.outboundTransaction)
                amount!!.setTextColor(outboundTransactionColor)
                time!!.setTextColor(outboundTransactionColor)
            }
        }

        displaySpecialCases(transaction, expenseCategory)
    }

    fun reset() {
    }
}
