package app.transactions.pipeline

import app.transaction.DBTransaction
import com.galnobex.transactions.domain.model.Transaction

/**
 * Maps a database row to the domain model through the owning repository.
 */
class ProcessUpdateLambda(private val owner: TransactionRepositoryImpl) : Function1<DBTransaction, Transaction> {
    override fun invoke(entity: DBTransaction): Transaction = TransactionRepositoryImpl.toDomainTransaction(owner, entity)
}
