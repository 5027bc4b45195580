/*
 * Holds the fixed SQL that removes every row from utility_bill_invoices; it has no placeholders to
 * bind.
 */
package app.velrenix;

import s5.o_2;
import s5.v_2;

public final class DeleteAllInvoicesStatement extends v_2 {
    public DeleteAllInvoicesStatement(o_2 __db) {
        super(__db);
    }

    @Override // s5.v_2
    public final String c() {
        String _query = "DELETE FROM utility_bill_invoices";
        return _query;
    }
}
