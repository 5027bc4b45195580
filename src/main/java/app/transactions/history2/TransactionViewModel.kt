/*
 * Turns one SimpleTransaction into display state for a history row, with each piece pushed into
 * its own LiveData for an observer to render. bind is the only entry point: it records the
 * transaction, derives three credit-request flags from the payload, picks status and operation
 * colors, copies title and description, converts the timestamp to local time, formats the amount
 * and chooses an icon. Every value is written through setValue, so bind has to run on the main
 * thread. A later bind replaces the values of an earlier one, except the credit-request flags in
 * the unhandled-state case noted below.
 */
package app.transactions.history2

import androidx.lifecycle.MutableLiveData
import app.image.ImageSource
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import com.galnobex.R
import com.galnobex.credits.back_in_time.domain.model.TransactionBitInfo
import com.galnobex.credits.back_in_time.domain.model.TransactionBitState
import com.galnobex.transactions.domain.model.SimpleTransaction
import com.galnobex.transactions.domain.model.TransactionOperationType
import com.galnobex.transactions.domain.model.TransactionStatus
import com.galnobex.transactions.domain.model.TransactionType
import util.InstallmentPaidHandler
import dates.format
import java.time.LocalDateTime
import java.time.ZoneId
import money2.formatDefault

/**
 * Implements ResourceProvider by delegating every call to resourceManager, so callers can use the
 * view model itself as a ResourceProvider.
 */
class TransactionViewModel(
    private val resourceManager: ResourceProvider,
) : ResourceProvider by resourceManager {
    internal val mutableIcon = MutableLiveData<ImageSource>()
    /**
     * Each exposed property is the same object as its backing field and is typed as
     * MutableLiveData rather than LiveData, so code outside the class can also write to it.
     */
    internal val icon: MutableLiveData<ImageSource> = mutableIcon
    internal val mutableTitle = MutableLiveData<String>()
    internal val title: MutableLiveData<String> = mutableTitle
    private val mutableDescription = MutableLiveData<String>()
    internal val description: MutableLiveData<String> = mutableDescription
    private val mutableAmount = MutableLiveData<String>()
    internal val amount: MutableLiveData<String> = mutableAmount
    private val mutableTime = MutableLiveData<String>()
    internal val time: MutableLiveData<String> = mutableTime
    private val mutableStatusColor = MutableLiveData<Int>()
    internal val statusColor: MutableLiveData<Int> = mutableStatusColor
    private val mutableOperationColor = MutableLiveData<Int>()
    internal val operationColor: MutableLiveData<Int> = mutableOperationColor
    val mutableEvents: SingleEventMutableLiveData<InstallmentPaidHandler<String, Boolean, LocalDateTime>> =
        SingleEventMutableLiveData()
    internal val events:
            SingleEventMutableLiveData<InstallmentPaidHandler<String, Boolean, LocalDateTime>> =
        mutableEvents

    // Bit
    private val mutableBitRequestable = MutableLiveData<Boolean>()
    /**
     * These three flags describe the credit-request state of the bound transaction; every handled
     * case in bind sets all three together.
     */
    internal val bitRequestable: MutableLiveData<Boolean> = mutableBitRequestable
    private val mutableBitInProgress = MutableLiveData<Boolean>()
    internal val bitInProgress: MutableLiveData<Boolean> = mutableBitInProgress
    private val mutableBitUnavailable = MutableLiveData<Boolean>()
    internal val bitUnavailable: MutableLiveData<Boolean> = mutableBitUnavailable

    // Attributes
    var currentTransaction: SimpleTransaction? = null

    internal fun bind(transaction: SimpleTransaction) {
        // Stored first, so code reading currentTransaction after bind sees the transaction whose
        // values are now shown.
        currentTransaction = transaction

        // The safe cast yields null both when the payload has no "bit-credit-info" entry and when
        // the entry is of another type, so both cases fall into the null branch.
        when (val tranBitInfo = transaction.payload["bit-credit-info"] as? TransactionBitInfo) {
            is TransactionBitInfo -> {
                // Any state not listed below reaches the empty else branch, which writes none of
                // the three flags, so they keep whatever an earlier bind set.
                when (tranBitInfo.state) {
                    // These four states mark the transaction as requestable and as neither in
                    // progress nor unavailable.
                    TransactionBitState.REJECTED, TransactionBitState.PENDING, TransactionBitState.APPROVED, TransactionBitState.CURRENTLY_NOT_ELIGIBLE -> {
                        mutableBitRequestable.value = true
                        mutableBitInProgress.value = false
                        mutableBitUnavailable.value = false
                    }

                    // NOT_REQUESTED is the only state that sets the in-progress flag, and it still
                    // leaves the transaction requestable.
                    TransactionBitState.NOT_REQUESTED -> {
                        mutableBitRequestable.value = true
                        mutableBitInProgress.value = true
                        mutableBitUnavailable.value = false
                    }

                    // UNKNOWN produces the same flags as a missing payload entry: not requestable,
                    // not in progress, unavailable.
                    TransactionBitState.UNKNOWN -> {
                        mutableBitRequestable.value = false
                        mutableBitInProgress.value = false
                        mutableBitUnavailable.value = true
                    }

                    else -> {}
                }
            }

            null -> {
                mutableBitRequestable.value = false
                mutableBitInProgress.value = false
                mutableBitUnavailable.value = true
            }
        }

        // Status color
        mutableStatusColor.value = when (transaction.status) {
            // Colors are resource ids. PENDING, DECLINED and REVERSED map to fixed colors, while
            // PROCESSED splits by operation type, with CREDIT shown as inbound and DEBIT as
            // outbound.
            TransactionStatus.PENDING -> R.color.pendingTransaction
            TransactionStatus.PROCESSED -> {
                when (transaction.operationType) {
                    TransactionOperationType.CREDIT -> R.color.inboundTransaction
                    TransactionOperationType.DEBIT -> R.color.outboundTransaction
                }
            }

            TransactionStatus.DECLINED -> R.color.declinedTransaction
            // CANCELED is the only status whose two colors differ: grey900 here and grey500 for
            // the operation color.
            TransactionStatus.CANCELED -> R.color.grey900
            TransactionStatus.REVERSED -> R.color.revertedTransaction
        }

        // Same mapping as the status color above, except for CANCELED.
        mutableOperationColor.value = when (transaction.status) {
            TransactionStatus.PENDING -> R.color.pendingTransaction
            TransactionStatus.PROCESSED -> {
                when (transaction.operationType) {
                    TransactionOperationType.CREDIT -> R.color.inboundTransaction
                    TransactionOperationType.DEBIT -> R.color.outboundTransaction
                }
            }

            TransactionStatus.DECLINED -> R.color.declinedTransaction
            TransactionStatus.CANCELED -> R.color.grey500
            TransactionStatus.REVERSED -> R.color.revertedTransaction
        }

        // Title & Description
        mutableTitle.value = transaction.title
        // Title and description are copied as they are, with no fallback when either is empty or
        // null.
        mutableDescription.value = transaction.description

        // Time & Amount
        mutableTime.value = transaction.timestamp.atZone(ZoneId.of("UTC"))
            .withZoneSameInstant(ZoneId.systemDefault())
            .format("HH:mm")
        // The time above reads the timestamp in UTC and converts the same instant to the device's
        // default zone, so 22:30 UTC on a device at UTC+2 becomes 00:30 before it is formatted as
        // HH:mm. The amount uses the default money formatting.
        mutableAmount.value = formatDefault(transaction.amount)

        // A non-null iconUrl always takes priority and becomes a URL image; only when it is null
        // does the transaction type choose a drawable.
        val iconUrl = transaction.iconUrl
        mutableIcon.value = if (iconUrl != null) {
            ImageSource.Url(iconUrl)
        } else {
            // This when has no else branch, so each transaction type needs its own case.
            when (transaction.type) {
                TransactionType.CASHBACK -> {
                    ImageSource.DrawableRes(R.drawable.ic_rewards_cashback_image)
                }

                TransactionType.CRYPTO_TRADE -> {
                    val cryptoIconUrl = transaction.iconUrl
                    if (cryptoIconUrl != null) {
                        ImageSource.Url(cryptoIconUrl)
                    } else {
                        ImageSource.Empty
                    }
                }

                // For P2P transfers and payouts, the status chooses the drawable: pending,
                // processed or reversed show the transfer icon, while declined or canceled show
                // the canceled icon.
                TransactionType.P2P_TRANSFER, TransactionType.PAYOUT -> {
                    when (transaction.status) {
                        TransactionStatus.PENDING, TransactionStatus.PROCESSED, TransactionStatus.REVERSED -> {
                            ImageSource.DrawableRes(
                                R.drawable.ic_history_p2p
                            )
                        }

                        TransactionStatus.DECLINED, TransactionStatus.CANCELED -> {
                            ImageSource.DrawableRes(R.drawable.ic_trn_canceled)
                        }
                    }
                }

                TransactionType.CREDIT_DISBURSEMENT, TransactionType.TOP_UP, TransactionType.BRIVATEC -> {
                    ImageSource.DrawableRes(R.drawable.ic_history_top_up)
                }

                TransactionType.REVERT, TransactionType.REFUND -> {
                    ImageSource.DrawableRes(R.drawable.ic_history_revert)
                }

                TransactionType.ORDER_CARD -> {
                    ImageSource.DrawableRes(R.drawable.ic_history_order_card)
                }

                TransactionType.WEB_PAYMENT -> {
                    ImageSource.DrawableRes(R.drawable.ic_web_payment)
                }

                TransactionType.UTILITY_BILL_PAYMENT -> {
                    ImageSource.DrawableRes(R.drawable.ic_history_utility_bill)
                }

                TransactionType.VIGNETTE_PAYMENT, TransactionType.POS -> {
                    ImageSource.DrawableRes(R.drawable.ic_history_payment)
                }

                // Cash-out and loading via a bank account share the bank account drawable.
                TransactionType.CASHOUT, TransactionType.LOAD_VIA_BANK_ACCOUNT -> {
                    ImageSource.DrawableRes(R.drawable.ic_history_bank_account)
                }

                TransactionType.ATM, TransactionType.ATM_BALANCE_CHECK -> {
                    ImageSource.DrawableRes(R.drawable.ic_history_atm)
                }

                TransactionType.CREDIT_INSTALLMENT -> {
                    ImageSource.DrawableRes(R.drawable.ic_monthly_installment)
                }

                TransactionType.REFERRAL -> {
                    ImageSource.DrawableRes(R.drawable.ic_referral)
                }

                TransactionType.PROMO -> {
                    ImageSource.DrawableRes(R.drawable.ic_promo_code)
                }

                TransactionType.FEE -> {
                    ImageSource.DrawableRes(R.drawable.ic_fee)
                }

                // UNKNOWN falls back to a grey logo drawable instead of an empty image.
                TransactionType.UNKNOWN -> {
                    ImageSource.DrawableRes(R.drawable.phyre_logo_grey)
                }
            }
        }
    }
}
