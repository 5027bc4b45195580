/*
 * Maps a PackageEntity onto the three placeholders of an INSERT OR REPLACE into plan_packages: c()
 * gives the SQL, and e() fills positions 1 to 3 in the column order packageId, planId, code.
 */
package app.subscription.db;

import s5.e_2;
import s5.o_2;
import x5.f_2;

public final class PlanPackageInsert extends e_2 {
    public PlanPackageInsert(o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `plan_packages` (`packageId`,`planId`,`code`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void e(f_2 statement, Object o) {
        final PackageEntity record = (PackageEntity) o;
        // The SQL wraps this placeholder in nullif(?, 0), so a packageId of 0 is stored as NULL.
        statement.D0(1, record.packageId);
        if (record.planId == null) {
            statement.T0(2);
        } else {
            statement.r0(2, record.planId);
        }
        if (record.code == null) {
            statement.T0(3);
        } else {
            statement.r0(3, record.code);
        }
    }
}
