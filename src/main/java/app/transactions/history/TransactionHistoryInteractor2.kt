/*
 * Loads transactions from the repository and passes each successful result through every
 * registered TransactionProcessor, in the set's iteration order.
 */
package app.transactions.history

import com.google.common.collect.ImmutableSet as z_2
import java.time.LocalDate
import java.time.LocalDateTime

class TransactionHistoryInteractor2(
        private val transactionsRepository: TransactionsRepository,
        private val transactionProcessors: z_2<TransactionProcessor>
) {

    /**
     * The single transaction is wrapped as a one-element list so the list processors can run, and
     * is then unwrapped to its first element; an empty Maybe from the repository stays empty.
     */
    fun loadTransaction(
            transactionKey: String,
            date: LocalDateTime?
    ) = transactionsRepository
            .fetchTransaction(transactionKey, date)
            .map(TransactionListMapper2())
            .flatMap(
                    ProcessorChainFlatMapper(transactionProcessors.map { ProcessorFunctionReference(it) }, this)
            )
            .map(FirstTransactionMapper())

    /**
     * Each page the Flowable emits goes through the whole processor chain.
     */
    fun loadTransactions(
            forceRefresh: Boolean,
            asOf: LocalDate?,
            page: Int
    ) = transactionsRepository
            .fetchTransactions(forceRefresh, asOf, page)
            .flatMap(
                    ProcessorChainMapper2(
                            transactionProcessors.map { ProcessorReference(it) },
                            this
                    )
            )

}
