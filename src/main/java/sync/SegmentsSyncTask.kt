/*
 * Syncs segments as a ChainedSyncTask that receives a CategorySyncTask listener. createObservable
 * wraps the API's getSegments call and SegmentsResponseMapper in a MappedSingle yielding an
 * ApiError or the segment list. persist hands the whole list to MiscUtils.
 */
package sync

import android.content.Context
import android.melon.com.database.entity.SegmentsEntity
import datasource.SyncDataSource
import di.ApplicationComponentProvider
import errors.AccountErrorSource
import errors.ApiError
import app.functional2.ThrowingFunction
import app.either2.Either as Outcome
import dj0.t_2 as Single2
import reactiveops.MappedSingle
import remote.RemoteSyncDataSource
import remote.SegmentsResponseMapper
import app.settings2.AppPreferences
import syncchain.ChainedSyncTask
import app.sync3.SyncType
import app.util.MiscUtils

class SegmentsSyncTask(
        context: Context,
        sharedPrefs: AppPreferences,
        listener: CategorySyncTask?) : ChainedSyncTask<AccountErrorSource, List<SegmentsEntity>, Single2<Outcome<ApiError<AccountErrorSource>, List<SegmentsEntity>>>>(context, sharedPrefs, listener) {

    interface SegmentsProvider {
        val repository: RemoteSyncDataSource
    }

    /**
     * Assigned in the init block at the end of the class.
     */
    val repository: SyncDataSource

    override val source: SyncType
        get() = SyncType.SEGMENTS

    override fun createObservable(): Single2<Outcome<ApiError<AccountErrorSource>,
            List<SegmentsEntity>>> {
        // The cast holds because init always stores a RemoteSyncDataSource.
        val repositoryImpl = repository as RemoteSyncDataSource
        val single = repositoryImpl.api.getSegments()
        val mapper = ThrowingFunction(SegmentsResponseMapper(repositoryImpl)::invoke)
        return MappedSingle(single, mapper)
    }

    override fun persist(response: List<SegmentsEntity>) {
        // Unlike the category and retailer tasks, the whole list is passed on in one call.
        MiscUtils.executeSegmentsInTransaction(response)
    }

    init {
        // The lookup uses the application context, not the context given to the constructor.
        val app = mContext.applicationContext
        repository = ApplicationComponentProvider.get(app, SegmentsProvider::class.java).repository
    }
}
