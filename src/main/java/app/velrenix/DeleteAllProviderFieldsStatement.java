/*
 * Holds the SQL that empties utility_bill_provider_fields. The statement has no placeholders, so
 * callers bind nothing.
 */
package app.velrenix;

import s5.o_2;
import s5.v_2;

public final class DeleteAllProviderFieldsStatement extends v_2 {
    public DeleteAllProviderFieldsStatement(o_2 __db) {
        super(__db);
    }

    @Override // s5.v_2
    public final String c() {
        String _query = "DELETE FROM utility_bill_provider_fields";
        return _query;
    }
}
