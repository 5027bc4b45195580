/*
 * Builds the analytics event sent when a transaction in the history is opened, carrying the
 * transaction's type, status, amount, currency and description.
 */
package analytics.events

import java.math.BigDecimal

/**
 * A transaction in the history was opened, with what kind of transaction it is.
 */
class TransactionHistoryTappedEvent(
    private val transactionType: String,
    private val transactionStatus: String,
    private val amount: BigDecimal,
    private val currency: String,
    private val description: String?,
) : AnalyticsEvent("Transaction History Tapped") {
    /**
     * This is a getter, so the date is taken each time the properties are read, not when the event
     * is built; a null description goes into the map as null.
     */
    override val properties: Map<String, Any?>
        get() = mapOf(
            "date_transaction_history_tapped" to EventDate(),
            "transaction_history_tapped_type" to transactionType,
            "transaction_history_tapped_status" to transactionStatus,
            "transaction_history_tapped_amount" to amount,
            "transaction_history_tapped_currency" to currency,
            "transaction_history_tapped_description" to description,
        )
}
