/*
 * On subscription, reads the stored date of one transaction, sets that transaction's status to
 * CANCELED in persistence, and then hands the date to the emitter. An exception from the read or
 * the update stops the steps after it.
 */
package app.transactions

import com.galnobex.mpsdk.api.io.transaction.TransactionStatus2
import dj0.u_2
import dj0.w_2
import java.time.LocalDate
import paymentdb.TransactionUpdateData
import app.reactive2.NullableWrapper

class CancelTransactionSingle(
    private val repository: TransactionRepository,
    private val transactionId: String
) : w_2<NullableWrapper<LocalDate>> {

    override fun subscribe(emitter: u_2<NullableWrapper<LocalDate>>) {
        val date: LocalDate? = repository.persistence.getTransactionDate(transactionId)
        val update = TransactionUpdateData(transactionId, TransactionStatus2.CANCELED)
        repository.persistence.updateStatus(update)
        val wrapper = NullableWrapper<LocalDate>(date)
        // The wrapper is passed even when no date was stored, because it carries the null rather
        // than rejecting it.
        emitter.a(wrapper)
    }
}
