/*
 * Runs the DAO's select-all query on its database and turns each cursor row into a SolveZoEntity,
 * reading the key as nullable text, the flag as an integer and the state through
 * CreditsBitInfoDaoImpl.parseState. The query belongs to this callable and is released only in
 * finalize, so repeated calls reuse it.
 */
package app.credits.bit;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * Reads every credits_bit_info row into a list of SolveZoEntity objects. The transaction is
 * marked successful only if all rows map without error.
 */
public final class GetAllCallable implements Callable {
    public GetAllCallable(CreditsBitInfoDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase _db = this.dao.database;
        _db.beginTransaction();
        try {
            // False means the cursor is not copied into memory first, and null passes no
            // cancellation signal.
            Cursor _cursorIndices = DBUtil.query(_db, this.statement, false, null);
            List<SolveZoEntity> mResult;
            try {
                // Indexes are looked up by name once, before the loop, so the order of columns in
                // the table does not matter.
                int keyIdx = CursorUtil.getColumnIndex(_cursorIndices, "transactionKey");
                int acceptedPrivacyPolicyIdx = CursorUtil.getColumnIndex(_cursorIndices, "acceptedPrivacyPolicy");
                int stateIdx = CursorUtil.getColumnIndex(_cursorIndices, "state");
                // getCount sizes the list to the row count, so an empty table gives an empty list,
                // not null.
                mResult = new ArrayList<>(_cursorIndices.getCount());

                while (_cursorIndices.moveToNext()) {
                    SolveZoEntity item;
                    String _tmpKey;
                    if (_cursorIndices.isNull(keyIdx)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursorIndices.getString(keyIdx);
                    }

                    boolean _tmpAcceptedPrivacyPolicy;
                    // Any nonzero value counts as true, matching the 1 the insert adapter writes.
                    _tmpAcceptedPrivacyPolicy = _cursorIndices.getInt(acceptedPrivacyPolicyIdx) != 0;
                    item = new SolveZoEntity(_tmpKey, _tmpAcceptedPrivacyPolicy, CreditsBitInfoDaoImpl.parseState(this.dao, _cursorIndices.getString(stateIdx)));
                    mResult.add(item);
                }
                // Reached only after every row maps; an exception from parseState skips it, so
                // endTransaction ends without success.
                _db.setTransactionSuccessful();
            } finally {
                // Closed before endTransaction runs in the outer finally, and also when mapping
                // throws.
                _cursorIndices.close();
            }
            return mResult;
        } finally {
            _db.endTransaction();
        }
    }


    @Override
    public final void finalize() {
        this.statement.release();
    }

    public final CreditsBitInfoDaoImpl dao;
    public final RoomSQLiteQuery statement;
}
