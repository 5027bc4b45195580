/*
 * Reads and writes the wallet_balances table for WalletBalancesDao. Two statement objects built in
 * the constructor do the writes: one binds a BalanceWrapper to the four insert placeholders, the
 * other deletes every row. insertBalances calls clearBalances and then inserts the list, so
 * afterwards the table holds only the given balances. getBalances wraps loadBalances in a Flowable
 * that loads the list again whenever the table's invalidation observer fires.
 */
package walletdb;

import android.database.Cursor;

import androidx.room.InvalidationTracker;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import b2.g_2;
import ba.h_2;
import s5.e_2;
import s5.o_2;
import s5.q_2;
import s5.v_2;
import wallet.balances.BalanceWrapper;
import x5.f_2;

/**
 * The wallet database's balances DAO. Each write runs between c() and k(), with k() in a finally
 * block; o() runs only after the work succeeds.
 */
public final class WalletBalancesDaoImpl implements WalletBalancesDao {
    public final o_2 database;
    public final e_2 insertAdapter;
    public final v_2 deleteAllStatement;

    public WalletBalancesDaoImpl(o_2 database) {
        this.database = database;
        // Placeholders 1 to 4 follow the column list in c(): index, value, currency code and
        // isLocal.
        this.insertAdapter = new e_2(database) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `wallet_balances` (`index`,`value`,`currencyCode`,`isLocal`) VALUES (?,?,?,?)";
            }

            @Override
            public void e(f_2 statement, Object o) {
                BalanceWrapper balance = (BalanceWrapper) o;
                statement.D0(1, balance.getIndex());
                // The amount is kept as its plain decimal text, so no digits are lost.
                statement.r0(2, balance.getValue().toPlainString());
                statement.r0(3, balance.getCurrencyCode());
                // Stored as 1 or 0; loadBalances reads any non-zero value back as true.
                statement.D0(4, balance.isLocal() ? 1L : 0L);
            }
        };
        this.deleteAllStatement = new v_2(database) {
            @Override
            public String c() {
                return "DELETE FROM wallet_balances";
            }
        };
    }

    /** Emits the stored balances at once and again after each change to wallet_balances. */
    @Override
    public Flowable<List<BalanceWrapper>> getBalances() {
        // With LATEST backpressure, a slow subscriber gets only the newest list, not every reload.
        return Flowable.create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer("wallet_balances") {
                @Override
                public void onInvalidated(Set<String> tables) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(loadBalances());
                    }
                }
            };
            // The observer is added before the first load, so a change that lands between the two
            // still triggers a reload and is not missed.
            database.getInvalidationTracker().addObserver(observer);
            emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            emitter.onNext(loadBalances());
        }, BackpressureStrategy.LATEST);
    }

    /** The stored balances in index order. */
    public List<BalanceWrapper> loadBalances() {
        // `index` is backquoted because it is an SQL keyword.
        q_2 query = q_2.c(0, "SELECT * FROM wallet_balances ORDER BY `index`");
        Cursor cursor = g_2.j0(database, query, false);
        try {
            // Columns are looked up by name, so the order in which SELECT * returns them doesn't
            // matter.
            int indexColumn = h_2.s(cursor, "index");
            int valueColumn = h_2.s(cursor, "value");
            int currencyColumn = h_2.s(cursor, "currencyCode");
            int localColumn = h_2.s(cursor, "isLocal");
            List<BalanceWrapper> balances = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The text parses back to the same number: 1E+3 was stored as "1000" and returns
                // as 1000. An empty table gives an empty list.
                balances.add(new BalanceWrapper(cursor.getInt(indexColumn), new BigDecimal(cursor.getString(valueColumn)),
                        cursor.getString(currencyColumn), cursor.getInt(localColumn) != 0));
            }
            return balances;
        } finally {
            // Runs even when a column is missing or a stored amount fails to parse.
            cursor.close();
            query.release();
        }
    }

    /** Replaces the stored balances with these, in one transaction. */
    @Override
    public void insertBalances(List<BalanceWrapper> balances) {
        database.b();
        database.c();
        try {
            // With an empty list, this leaves the table empty.
            clearBalances();
            insertAdapter.f(balances);
            database.o();
        } finally {
            database.k();
        }
    }

    @Override
    public void clearBalances() {
        database.b();
        // The statement is taken before c() and passed to d() in the finally block after k(),
        // whether or not the delete throws.
        f_2 statement = deleteAllStatement.a();
        database.c();
        try {
            statement.t();
            database.o();
        } finally {
            database.k();
            deleteAllStatement.d(statement);
        }
    }
}
