/*
 * Holds the SQL that empties utility_bill_subscriptions. The statement has no placeholders, so
 * callers bind nothing.
 */
package app.velrenix;

import s5.o_2;
import s5.v_2;

public final class DeleteAllSubscriptionsStatement extends v_2 {
    public DeleteAllSubscriptionsStatement(o_2 __db) {
        super(__db);
    }

    @Override // s5.v_2
    public final String c() {
        String _query = "DELETE FROM utility_bill_subscriptions";
        return _query;
    }
}
