/*
 * On subscribe, calls the DAO's reset, then calls a() on the emitter cast to nj0.b_2.a_2.
 */
package app.transaction

class DatabaseResetCompletable(
    val database: TransactionDao
) : dj0.e_2 {

    override fun subscribe(emitter: dj0.c_2) {
        database.reset()
        (emitter as nj0.b_2.a_2).a()
    }
}
