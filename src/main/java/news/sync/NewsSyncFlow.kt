/*
 * Syncs news on top of the base sync flow. It reports the NEWS sync type, builds its observable
 * from the news cache's repository load and a cache function, and writes the NewsList response to
 * the database. The cache comes from the application's dependency graph through NewsDependencies,
 * obtained in the init block during construction.
 */
package news.sync

import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.melon.com.database.core.execution.DBOperationExecutor
import android.melon.com.database.entity.news.NewsEntity
import app.db.operation.NewsBatchUpsert
import app.db.operation.NewsDeleteByIds
import app.either2.Either
import app.functional2.ThrowingFunction
import app.settings2.AppPreferences
import app.sync3.SyncType
import com.galnobex.network_2.model.NewsList
import di.ApplicationComponentProvider
import errors.AccountErrorSource
import errors.ApiError
import flows.BaseSyncFlow
import newscache.NewsCache
import newscache.NewsCacheFunction
import queries.BitCreditsRepository
import reactive.Single2
import sj0.l_2
import sync.RetailersSyncTask
import verification2.VerificationEvent

class NewsSyncFlow(context: Context, sharedPrefs: AppPreferences, dependency: RetailersSyncTask) : BaseSyncFlow<AccountErrorSource, NewsList, Single2<Either<ApiError<AccountErrorSource>, NewsList>>>(context, sharedPrefs, dependency) {

    private val cache: NewsCache

    @Override
    override fun getSyncType(): SyncType {
        return SyncType.NEWS
    }

    @Override
    override fun createObservable(): l_2<*, NewsList> {
        return l_2(cache.repository.load(), NewsCacheFunction(cache))
    }

    @Override
    override fun getLastSyncTime(): Long {
        // Uses the creation time of the entity returned by the repository operation; if there is
        // no entity, or it has no date, the current time is used.
        return (DBOperationExecutor.executeOperation(BitCreditsRepository()) as NewsEntity?)?.getCreationDate()?.getTime()
                ?: System.currentTimeMillis()
    }

    @Override
    override fun saveResponse(response: Any) {
        val newsList: NewsList = response as NewsList
        // Modified items are upserted only if the list is non-null and non-empty, and deleted ids
        // are removed under the same check; the verification event is posted between the two
        // steps.
        if (newsList.getModified() != null && !newsList.getModified().isEmpty()) {
            DBOperationExecutor.executeOperation(NewsBatchUpsert(newsList.getModified()))
        }
        EventBus.getDefault().post(VerificationEvent())
        if (newsList.getDeleted() != null && !newsList.getDeleted().isEmpty()) {
            DBOperationExecutor.executeOperation(NewsDeleteByIds(newsList.getDeleted()))
        }
    }

    interface NewsDependencies {
        fun getNewsCache(): NewsCache
    }

    init {
        cache = ApplicationComponentProvider.get(mContext.getApplicationContext(), NewsDependencies::class.java).getNewsCache()
    }
}
