/*
 * Supplies, through c(), SQL that deletes every row from transactions, with no WHERE clause.
 */
package app.transaction;

import s5.o_2;
import s5.v_2;

public final class DeleteAllTransactionsAdapter extends v_2 {
    public DeleteAllTransactionsAdapter(final o_2 sqlDatabase) {
        super(sqlDatabase);
    }

    @Override
    public final String c() {
        return "DELETE FROM transactions";
    }
}
