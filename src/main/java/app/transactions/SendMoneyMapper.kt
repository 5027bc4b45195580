/*
 * Turns a send-money result into a t_2 value. A Left goes to t_2.e unchanged. A Right becomes a
 * Transaction2 keyed by the response's transaction key, carrying the mapper's amount and
 * description.
 */
package app.transactions

import com.galnobex.domain.money.Money
import com.galnobex.mpsdk.api.io.Contact
import com.galnobex.mpsdk.api.io.Transaction2
import com.galnobex.mpsdk.api.io.transaction.TransactionStatus2
import com.galnobex.peer_to_peer.data.network.contract.SendMoneyResponse
import dj0.t_2
import app.either2.Either

class SendMoneyMapper(
    private val amount: Money,
    private val description: String,
    private val repository: TransactionRepository,
    private val recipient: Contact
) : (Either<Any, SendMoneyResponse>) -> t_2<*> {

    // A success stores the recipient for the transaction, then emits the built transaction
    override fun invoke(either: Either<Any, SendMoneyResponse>): t_2<*> = when (either) {
        is Either.Left -> t_2.e(either)
        is Either.Right -> {
            val response = either.value

            // An existing recipient gives PROCESSED and any other case gives PENDING; for example,
            // existingRecipient false yields PENDING.
            val status = if (response.existingRecipient) TransactionStatus2.PROCESSED else TransactionStatus2.PENDING
            val transaction = Transaction2.Builder(response.transactionKey)
                .withAmount(amount)
                .withDescription(description)
                .withStatus(status)
                .build()

            val transactionKey = response.transactionKey
            // The contact is saved under the same transaction key as the built transaction, which
            // links the recipient to it.
            val body = nj0.b_2(ContactSaveCompletable(repository, recipient, transactionKey))
            // When bk0.a_2.b is null the body is used as is; otherwise body.m is applied with that
            // value.
            val scheduled = bk0.a_2.b?.let { body.m(it) } ?: body

            // The Right-wrapped transaction is chained after the contact-saving work through e.
            scheduled.e(t_2.e(Either.Right(transaction)))
        }
    }
}
