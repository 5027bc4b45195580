/*
 * Supplies, through c(), SQL that deletes every row from ub_trnsaction_invoices, with no filter.
 */
package app.transaction;

import s5.o_2;
import s5.v_2;

public final class DeleteAllInvoicesAdapter extends v_2 {
    public DeleteAllInvoicesAdapter(final o_2 sqlDatabase) {
        super(sqlDatabase);
    }

    @Override
    public final String c() {
        return "DELETE FROM ub_trnsaction_invoices";
    }
}
