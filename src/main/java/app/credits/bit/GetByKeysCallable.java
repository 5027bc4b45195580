/*
 * Reads the rows picked by the keyed IN query that deleteCredits builds, and produces the same
 * SolveZoEntity list as GetAllCallable, so both copies of the row mapping must change together
 * when a column changes. Keys with no row are simply absent from the result, and duplicate keys
 * still yield each matching row once. The bound query belongs to this callable and is released in
 * finalize.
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
 * Maps the keyed query's rows to SolveZoEntity objects. Success is marked only after every row
 * has been mapped, so a bad state value ends the transaction without success.
 */
public final class GetByKeysCallable implements Callable {
    public GetByKeysCallable(CreditsBitInfoDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase _db = this.dao.database;
        _db.beginTransaction();
        try {
            // The cursor is not copied first and no cancellation signal is given.
            Cursor _cursorIndices = DBUtil.query(_db, this.statement, false, null);
            List<SolveZoEntity> mResult;
            try {
                int keyIdx = CursorUtil.getColumnIndex(_cursorIndices, "transactionKey");
                int acceptedPrivacyPolicyIdx = CursorUtil.getColumnIndex(_cursorIndices, "acceptedPrivacyPolicy");
                int stateIdx = CursorUtil.getColumnIndex(_cursorIndices, "state");
                // getCount sizes the list exactly, so adding rows never grows it, and no match
                // gives an empty list.
                mResult = new ArrayList<>(_cursorIndices.getCount());

                while (_cursorIndices.moveToNext()) {
                    SolveZoEntity item;
                    String _tmpKey;
                    // A NULL key column gives a null key in the entity instead of throwing.
                    if (_cursorIndices.isNull(keyIdx)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursorIndices.getString(keyIdx);
                    }

                    boolean _tmpAcceptedPrivacyPolicy;
                    // Any nonzero stored integer reads as true.
                    _tmpAcceptedPrivacyPolicy = _cursorIndices.getInt(acceptedPrivacyPolicyIdx) != 0;
                    item = new SolveZoEntity(_tmpKey, _tmpAcceptedPrivacyPolicy, CreditsBitInfoDaoImpl.parseState(this.dao, _cursorIndices.getString(stateIdx)));
                    mResult.add(item);
                }
                _db.setTransactionSuccessful();
            } finally {
                // Closed whether mapping succeeds or throws, before the transaction ends.
                _cursorIndices.close();
            }
            return mResult;
        } finally {
            // Ends without success if the body threw before setTransactionSuccessful.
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
