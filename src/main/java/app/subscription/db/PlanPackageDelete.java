/*
 * Holds the SQL that deletes every row of plan_packages; SubscriptionDao keeps one instance for
 * clearPackages.
 */
package app.subscription.db;

import s5.o_2;
import s5.v_2;

public final class PlanPackageDelete extends v_2 {
    public PlanPackageDelete(o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM plan_packages";
    }
}
