/*
 * Holds the SQL that deletes one subscription row by id. The caller binds that id at placeholder
 * 1.
 */
package app.velrenix;

import s5.o_2;
import s5.v_2;

public final class DeleteSubscriptionStatement extends v_2 {
    public DeleteSubscriptionStatement(o_2 __db) {
        super(__db);
    }

    @Override // s5.v_2
    public final String c() {
        String _query = "DELETE FROM utility_bill_subscriptions WHERE id = ?";
        return _query;
    }
}
