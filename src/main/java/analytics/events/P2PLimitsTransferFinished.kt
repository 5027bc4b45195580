/*
 * Reports a completed P2P transfer as one timestamped property map holding its status, recipient
 * phone, recipient flag, amount and currency.
 */
package analytics.events

import java.math.BigDecimal
import money.Currency

class P2PLimitsTransferFinished(
    val status: P2PTransferStatus,
    val recipientPhone: String?,
    val recipientIsAppUser: Boolean,
    val amount: BigDecimal?,
    val currency: Currency?,
) : AnalyticsEvent("P2PLimits Transfer Finished") {
    /**
     * The status contributes its value property rather than the object itself. The amount and
     * currency go in as given and may be null, keeping their keys.
     */
    override val properties get() = mapOf(
        "date_p2p_transfer_finished" to EventDate(),
        "p2p_transfer_finished_status" to status.value,
        "p2p_transfer_finished_recipient_phone" to recipientPhone,
        "p2p_transfer_finished_recipient_is_phyre_user" to recipientIsAppUser,
        "p2p_transfer_finished_amount" to amount,
        "p2p_transfer_finished_currency" to currency,
    )
}
