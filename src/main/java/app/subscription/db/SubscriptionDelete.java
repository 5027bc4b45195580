/*
 * Holds the SQL that deletes every row of subscription; SubscriptionDao keeps one instance for
 * clearSubscription.
 */
package app.subscription.db;

import s5.o_2;
import s5.v_2;

public final class SubscriptionDelete extends v_2 {
    public SubscriptionDelete(o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM subscription";
    }
}
