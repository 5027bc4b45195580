// Stand-in for Room's RoomSQLiteQuery under its shortened name: wraps the real query (c = acquire, D0 = bindLong, T0 = bindNull, r0 = bindString).
package s5;

import androidx.room.RoomSQLiteQuery;

public final class q_2 {
    public final RoomSQLiteQuery query;

    private q_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static q_2 c(int argumentCount, String sql) {
        return new q_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void D0(int index, long value) {
        query.bindLong(index, value);
    }

    public void T0(int index) {
        query.bindNull(index);
    }

    public void r0(int index, String value) {
        query.bindString(index, value);
    }

    public void release() {
        query.release();
    }
}
