/*
 * Returns SQL that sets status to parameter 1 on every transactions row whose key equals parameter
 * 2.
 */
package app.transaction;

import s5.o_2;
import s5.v_2;

public final class UpdateStatusAdapter extends v_2 {
    public UpdateStatusAdapter(final o_2 sqlDatabase) {
        super(sqlDatabase);
    }

    @Override
    public final String c() {
        return "UPDATE transactions SET status = ? WHERE `key` = ?";
    }
}
