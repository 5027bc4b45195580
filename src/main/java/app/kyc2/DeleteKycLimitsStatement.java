/*
 * Supplies SQL that deletes every kyc_limits row, for a statement built on the given database.
 */
package app.kyc2;

import s5.o_2;
import s5.v_2;

public final class DeleteKycLimitsStatement extends v_2 {

    public DeleteKycLimitsStatement(o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM kyc_limits";
    }
}
