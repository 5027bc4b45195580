/*
 * Clears credits_bit_info by running the DAO's shared DELETE statement inside a transaction,
 * committing only if execute returns normally. The statement goes back to the DeleteAllStatement
 * in finally even when execution throws, and call returns null.
 */
package app.credits.bit;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteAllCallable implements Callable {

    public DeleteAllCallable(CreditsBitInfoDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        SharedSQLiteStatement _statement = this.dao.deleteStatement;
        SupportSQLiteStatement _stmt = _statement.acquire();
        RoomDatabase _db = this.dao.database;
        _db.beginTransaction();
        try {
            _stmt.execute();
            _db.setTransactionSuccessful();
        } finally {
            _db.endTransaction();
            _statement.release(_stmt);
        }
        return null;
    }

    public final CreditsBitInfoDaoImpl dao;
}
