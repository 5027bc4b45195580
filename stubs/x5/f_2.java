// Stand-in for SQLite's SupportSQLiteStatement under its shortened name: wraps the real statement (D0 = bindLong, T0 = bindNull, r0 = bindString, t = executeUpdateDelete, k0 = executeInsert).
package x5;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class f_2 {
    public final SupportSQLiteStatement statement;

    public f_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void D0(int index, long value) {
        statement.bindLong(index, value);
    }

    public void T0(int index) {
        statement.bindNull(index);
    }

    public void r0(int index, String value) {
        statement.bindString(index, value);
    }

    public int t() {
        return statement.executeUpdateDelete();
    }

    public long k0() {
        return statement.executeInsert();
    }
}
