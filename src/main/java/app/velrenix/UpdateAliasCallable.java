/*
 * Deferred alias update for one subscription. The constructor captures the DAO, the new alias and
 * the id. call() then takes the DAO's update statement, binds the values, and runs it between the
 * DAO's c()/o()/k() database calls. The statement is handed back to its holder whatever happens.
 */
package app.velrenix;

import java.util.concurrent.Callable;

import x5.f_2;

public final class UpdateAliasCallable implements Callable {
    public final UtilityBillDao dao;

    public final String alias;

    public final String id;

    public UpdateAliasCallable(final UtilityBillDao dao, final String alias, final String id) {
        this.dao = dao;
        this.alias = alias;
        this.id = id;
    }

    @Override
    public final Object call() throws Exception {
        final f_2 _stmt = this.dao.__preparedStmtOfUpdateAlias.a();
        // Index 1 is the SET alias placeholder and index 2 the WHERE id placeholder in
        // UpdateAliasStatement, so the two binds must stay in this order.
        int _argIndex = 1;
        if (alias == null) {
            _stmt.T0(_argIndex);
        } else {
            _stmt.r0(_argIndex, alias);
        }
        _argIndex = 2;
        if (id == null) {
            _stmt.T0(_argIndex);
        } else {
            _stmt.r0(_argIndex, id);
        }
        // o() follows t() inside the try, so it is skipped if t() throws, while k() in the finally
        // runs either way.
        this.dao.__db.c();
        try {
            _stmt.t();
            this.dao.__db.o();
        } finally {
            // Passing the statement to d() after k() happens even when t() throws, so every a()
            // above is matched by a d().
            this.dao.__db.k();
            this.dao.__preparedStmtOfUpdateAlias.d(_stmt);
        }
        // Returns null; the result of the update is not reported to the caller.
        return null;
    }
}
