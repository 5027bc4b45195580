package query

import android.content.Context
import app.settings2.AppPreferences
import sync.CategorySyncTask
import sync.RetailersSyncTask
import sync.SegmentsSyncTask

/**
 * Builds the reference-data sync chain that ends in the retailers sync. The bits of parts pick the
 * syncs run before it: 1 categories, 2 segments (7 = all).
 */
class WhereClause(private val context: Context, private val prefs: AppPreferences, private val parts: Int) {

    fun build(): RetailersSyncTask {
        val categories = if (parts and 1 != 0) CategorySyncTask(context, prefs) else null
        val segments = if (parts and 2 != 0) SegmentsSyncTask(context, prefs, categories) else null
        return RetailersSyncTask(context, prefs, segments)
    }
}
