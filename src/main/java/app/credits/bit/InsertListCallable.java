/*
 * Writes the list the DAO handed over through its insert adapter in one transaction, so either
 * every row is inserted or replaced, or, if binding any element throws, none are kept; call
 * returns null.
 */
package app.credits.bit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

public final class InsertListCallable implements Callable {
    public InsertListCallable(CreditsBitInfoDaoImpl dao, List transactions) {
        this.dao = dao;
        this.transactions = transactions;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            this.dao.insertStatement.insert(this.transactions);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return null;
    }

    public final CreditsBitInfoDaoImpl dao;
    public final List transactions;
}
