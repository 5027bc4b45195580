package util

import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.concurrent.Executor

/** Small helpers the database, camera and Compose code share, handing on to the libraries. */
object DbUtil {
    /** Runs callbacks at once on the thread that completes the work. */
    @JvmStatic
    fun callbackExecutor(): Executor = Executor { it.run() }

    /** Compose: the changed flags a restarted group passes on. */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    @JvmStatic
    fun clamp(value: Long, minimum: Long, maximum: Long): Long = value.coerceIn(minimum, maximum)

    /** Room: before a migration, drop the FTS sync triggers. */
    @JvmStatic
    fun prepareMigration(db: SupportSQLiteDatabase) = androidx.room.util.DBUtil.dropFtsSyncTriggers(db)

    @JvmStatic
    fun dropFtsSyncTriggers(db: SupportSQLiteDatabase) = androidx.room.util.DBUtil.dropFtsSyncTriggers(db)
}
