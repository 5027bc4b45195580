/*
 * Holds the SQL that sets a subscription's alias by id, with the alias at placeholder 1 and the id
 * at placeholder 2.
 */
package app.velrenix;

import s5.o_2;
import s5.v_2;

public final class UpdateAliasStatement extends v_2 {
    public UpdateAliasStatement(o_2 __db) {
        super(__db);
    }

    @Override // s5.v_2
    public final String c() {
        String _query = "UPDATE utility_bill_subscriptions SET alias = ? WHERE id = ?";
        return _query;
    }
}
