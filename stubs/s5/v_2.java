// Stand-in for Room's SharedSQLiteStatement under its shortened name: c = createQuery, a = acquire, d = release.
package s5;

import androidx.room.SharedSQLiteStatement;
import x5.f_2;

public abstract class v_2 extends SharedSQLiteStatement {
    public v_2(o_2 database) {
        super(database);
    }

    public abstract String c();

    @Override
    protected final String createQuery() {
        return c();
    }

    public f_2 a() {
        return new f_2(acquire());
    }

    public void d(f_2 statement) {
        release(statement.statement);
    }
}
