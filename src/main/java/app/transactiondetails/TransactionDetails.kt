/*
 * Holds a transaction together with its amount, status, description and date, an optional extra
 * description, and the label and value rows shown for it.
 */
package app.transactiondetails

import com.galnobex.domain.money.Money
import com.galnobex.transactions.domain.model.Transaction
import com.galnobex.transactions.domain.model.TransactionStatus
import java.time.LocalDateTime

data class TransactionDetails(
    val transaction: Transaction,
    val amount: Money,
    val status: TransactionStatus,
    val description: String,
    val date: LocalDateTime,
    val descriptionDetails: String?,
    val detailItems: List<TransactionDetailItem>,
)
