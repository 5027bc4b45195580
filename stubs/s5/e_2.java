// Stand-in for Room's EntityInsertionAdapter under its shortened name: c = createQuery, e = bind, g = insert(entity), f = insert(entities), a = acquire, d = release.
package s5;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import x5.f_2;

public abstract class e_2 extends EntityInsertionAdapter<Object> {
    public e_2(o_2 database) {
        super(database);
    }

    public abstract String c();

    public abstract void e(f_2 statement, Object entity);

    @Override
    protected final String createQuery() {
        return c();
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) {
        e(new f_2(statement), entity);
    }

    public final void g(Object entity) {
        insert(entity);
    }

    public final void f(Iterable<?> entities) {
        insert(entities);
    }

    public f_2 a() {
        return new f_2(acquire());
    }

    public void d(f_2 statement) {
        release(statement.statement);
    }
}
