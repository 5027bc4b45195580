package app.credits.bit;

import java.util.concurrent.Callable;

import app.persistence.LocalDatabase;
import app.persistence.SharedStatement;
import app.sqlite.SqlStatement;

/**
 * Deletes all rows in one transaction, using the statement borrowed from the shared
 * DeleteAllStatement.
 */
public final class DeleteAllCallable implements Callable {

    public DeleteAllCallable(CreditsBitInfoDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        SharedStatement _statement = this.dao.deleteStatement;
        SqlStatement _stmt = _statement.acquire();
        LocalDatabase _db = this.dao.database;
        _db.beginTransaction();
        try {
            _stmt.execute();
            _db.setTransactionSuccessful();
        } finally {
            _db.endTransaction();
            // Runs after endTransaction, even on failure, so the shared statement is always given
            // back.
            _statement.release(_stmt);
        }
        return null;
    }

    public final CreditsBitInfoDaoImpl dao;
}
