/*
 * Holds the SQL that deletes the provider fields of one subscription. The caller binds the
 * subscription id at placeholder 1.
 */
package app.velrenix;

import s5.o_2;
import s5.v_2;

public final class DeleteProviderFieldsBySubscriptionStatement extends v_2 {
    public DeleteProviderFieldsBySubscriptionStatement(o_2 __db) {
        super(__db);
    }

    @Override // s5.v_2
    public final String c() {
        String _query = "DELETE FROM utility_bill_provider_fields WHERE subscriptionId = ?";
        return _query;
    }
}
