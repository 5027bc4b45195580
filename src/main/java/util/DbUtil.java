package util;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.Executor;

/** Small helpers the database, camera and Compose code share, handing on to the libraries. */
public final class DbUtil {
    private DbUtil() {
    }

    /** Runs callbacks at once on the thread that completes the work. */
    public static Executor callbackExecutor() {
        return Runnable::run;
    }

    /** Compose: the changed flags a restarted group passes on. */
    public static int updateChangedFlags(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static long clamp(long value, long minimum, long maximum) {
        return Math.max(minimum, Math.min(value, maximum));
    }

    /** Room: before a migration, drop the FTS sync triggers. */
    public static void prepareMigration(SupportSQLiteDatabase db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
    }

    public static void dropFtsSyncTriggers(SupportSQLiteDatabase db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
    }
}
