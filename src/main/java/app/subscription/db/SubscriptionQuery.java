/*
 * Maps the first row of its statement to a SubscriptionEntity, or returns null when the cursor has
 * no rows; SubscriptionDao.observePlans builds it over SELECT * FROM subscription LIMIT 1. Unlike
 * PlansQuery, call() does not wrap the read in c()/o()/k(), and the statement is released only in
 * finalize.
 */
package app.subscription.db;

import android.database.Cursor;

import b2.g_2;
import ba.h_2;
import s5.q_2;

import java.util.Date;
import java.util.concurrent.Callable;

public final class SubscriptionQuery implements Callable<SubscriptionEntity> {
    public final q_2 statement;

    public final SubscriptionDao dao;

    public SubscriptionQuery(SubscriptionDao dao, q_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final SubscriptionEntity call() throws Exception {
        SubscriptionEntity _result=null;
        final Cursor _cursor = g_2.j0(dao.__db, statement, false);
        try {
            final int _cursorIndexOfId = h_2.s(_cursor, "id");
            final int _cursorIndexOfPlanId = h_2.s(_cursor, "planId");
            final int _cursorIndexOfEndDate = h_2.s(_cursor, "endDate");
            final int _cursorIndexOfNextPlanId = h_2.s(_cursor, "nextPlanId");
            // Only the first row is used; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                // id is read with getInt and has no isNull check, unlike the other columns.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpPlanId;
                if (_cursor.isNull(_cursorIndexOfPlanId)) {
                    _tmpPlanId = null;
                } else {
                    _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
                }
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfEndDate);
                }
                final Date _tmpEndDate;
                dao.__dateConverter.getClass();
                // endDate holds epoch milliseconds as written from getTime(); a stored 1500
                // becomes new Date(1500), 1.5 seconds after the epoch, while NULL gives a null
                // Date.
                if (_tmp != null) {
                    _tmpEndDate = new Date(_tmp);
                } else {
                    _tmpEndDate = null;
                }
                final String _tmpNextPlanId;
                if (_cursor.isNull(_cursorIndexOfNextPlanId)) {
                    _tmpNextPlanId = null;
                } else {
                    _tmpNextPlanId = _cursor.getString(_cursorIndexOfNextPlanId);
                }
                _result = new SubscriptionEntity(_tmpId,_tmpPlanId,_tmpEndDate,_tmpNextPlanId);
            } else {
                _result = null;
            }
        } finally {
            // Closes the cursor whether or not mapping throws; the statement stays open for later
            // calls.
            _cursor.close();
        }
        return _result;
    }

    @Override
    public final void finalize() {
        // Runs on garbage collection; call() itself never releases the statement, so it can run
        // more than once.
        statement.release();
    }
}
