// Stand-in for a shortened class that merges static helpers of several libraries (Flow operators, Room's DBUtil, Compose, CameraX, DataStore keys); each hands on to the real one.
package b2;

import android.database.Cursor;
import androidx.compose.runtime.Composer;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.concurrent.Executor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharingStarted;

/**
 * Static helpers that each hand their arguments straight to one library function and return its
 * result unchanged.
 */
public final class g_2 {
    /** CameraXExecutors.directExecutor. */
    public static Executor E() {
        return androidx.camera.core.impl.utils.executor.CameraXExecutors.directExecutor();
    }

    /** Flow.distinctUntilChanged. */
    public static <V> Flow<V> F(Flow<? extends V> flow) {
        return FlowKt.distinctUntilChanged(flow);
    }

    /** Room's DBUtil.dropFtsSyncTriggers. */
    public static void H(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    /** Compose's updateChangedFlags. */
    public static int I0(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** Flow.flattenMerge with the default concurrency. */
    public static <V> Flow<V> S(Flow<? extends Flow<? extends V>> flows) {
        return FlowKt.flattenMerge(flows, FlowKt.getDEFAULT_CONCURRENCY());
    }

    /** Flow.flowOn. */
    public static <V> Flow<V> T(Flow<? extends V> flow, CoroutineContext context) {
        return FlowKt.flowOn(flow, context);
    }

    /** Compose's Size(width, height), packed. */
    public static long g(float width, float height) {
        return androidx.compose.ui.geometry.SizeKt.Size(width, height);
    }

    /** Room's DBUtil.query. */
    public static Cursor j0(s5.o_2 db, s5.q_2 query, boolean maybeCopy) {
        return DBUtil.query(db, query.query, maybeCopy);
    }

    /** DataStore's booleanKey. */
    public static Preferences.Key<Boolean> k(String name) {
        return PreferencesKeys.booleanKey(name);
    }

    /** coerceIn for floats. */
    public static float r(float value, float min, float max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }

    /** Flow.shareIn. */
    public static <V> SharedFlow<V> s0(Flow<? extends V> flow, CoroutineScope scope, SharingStarted started, int replay) {
        return FlowKt.shareIn(flow, scope, started, replay);
    }

    /** Compose's stringResource. */
    public static String x0(int id, Composer composer) {
        return androidx.compose.ui.res.StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** Modifier.imePadding. */
    public static androidx.compose.ui.Modifier g0(androidx.compose.ui.Modifier modifier) {
        return androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.imePadding(modifier);
    }

    /** Modifier.navigationBarsPadding. */
    public static androidx.compose.ui.Modifier v0(androidx.compose.ui.Modifier modifier) {
        return androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.navigationBarsPadding(modifier);
    }
}
