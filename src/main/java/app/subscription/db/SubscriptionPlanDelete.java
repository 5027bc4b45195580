/*
 * Holds the SQL that deletes every row of subscription_plans; SubscriptionDao keeps one instance
 * for clearPlans.
 */
package app.subscription.db;

import s5.o_2;
import s5.v_2;

public final class SubscriptionPlanDelete extends v_2 {
    public SubscriptionPlanDelete(o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM subscription_plans";
    }
}
