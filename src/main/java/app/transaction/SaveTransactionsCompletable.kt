/*
 * On subscribe, stores the held list through the DAO's batch save, then calls a() on the cast
 * emitter.
 */
package app.transaction

class SaveTransactionsCompletable(
    val database: TransactionDao,
    val transactions: ArrayList<DBTransaction>
) : dj0.e_2 {

    override fun subscribe(emitter: dj0.c_2) {
        database.saveDbTransactions(transactions)
        (emitter as nj0.b_2.a_2).a()
    }
}
