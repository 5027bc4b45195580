package app.transaction;

import java.util.concurrent.Callable;

import x5.f_2;

/**
 * Marks the transactions with the given key hidden in the local table (the Completable behind
 * TransactionDaoImpl.observeTransactions), so the history drops them like the server does.
 */
public final class CardEventHandler implements Callable<Void> {
    public final TransactionDaoImpl dao;

    public final String key;

    public CardEventHandler(TransactionDaoImpl dao, String key) {
        this.dao = dao;
        this.key = key;
    }

    @Override
    public final Void call() {
        final f_2 statement = dao.updateHiddenAdapter.a();
        statement.D0(1, 1L);
        if (key == null) {
            statement.T0(2);
        } else {
            statement.r0(2, key);
        }
        dao.database.c();
        try {
            statement.t();
            dao.database.o();
        } finally {
            dao.database.k();
            dao.updateHiddenAdapter.d(statement);
        }
        return null;
    }
}
