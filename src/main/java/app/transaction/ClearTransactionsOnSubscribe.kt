package app.transaction

/**
 * Deletes the stored transactions and invoices, then completes.
 */
class ClearTransactionsOnSubscribe(val database: TransactionDao) : dj0.e_2 {
    override fun subscribe(emitter: dj0.c_2) {
        database.reset()
        (emitter as nj0.b_2.a_2).a()
    }
}
