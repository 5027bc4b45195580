// Stand-in for Room's EntityDeletionOrUpdateAdapter under its shortened name: c = createQuery, e = bind, f = handle.
package s5;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import x5.f_2;

public abstract class d extends EntityDeletionOrUpdateAdapter<Object> {
    public d(o_2 database) {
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

    public final int f(Object entity) {
        return handle(entity);
    }
}
