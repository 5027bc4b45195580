/*
 * Syncs retailers as a ChainedSyncTask that receives a SegmentsSyncTask listener. createObservable
 * wraps the API's getRetailers call and RetailersResponseMapper in a MappedSingle. persist upserts
 * the active retailers, then deletes the retailers whose ids the response lists as deleted.
 */
package sync

import android.content.Context
import android.melon.com.database.core.execution.DBOperationExecutor
import com.galnobex.network_2.model.RetailersList
import datasource.SyncDataSource
import di.ApplicationComponentProvider
import errors.AccountErrorSource
import errors.ApiError
import app.functional2.ThrowingFunction
import app.db.operation.RetailerBatchUpsert
import app.db.operation.RetailerDeleteByIds
import app.either2.Either as Outcome
import dj0.t_2 as Single2
import reactiveops.MappedSingle
import remote.RemoteSyncDataSource
import remote.RetailersResponseMapper
import app.settings2.AppPreferences
import syncchain.ChainedSyncTask
import app.sync3.SyncType

/**
 * Listener types link the tasks: this one takes a SegmentsSyncTask, which in turn takes a
 * CategorySyncTask.
 */
class RetailersSyncTask(
        context: Context,
        sharedPrefs: AppPreferences,
        listener: SegmentsSyncTask?)
    : ChainedSyncTask<AccountErrorSource,
        RetailersList,
        Single2<Outcome<ApiError<AccountErrorSource>,
        RetailersList>>>(context, sharedPrefs, listener) {

    interface RetailersProvider {
        val repository: RemoteSyncDataSource
    }

    /**
     * Has no initializer; it is assigned only in the init block at the end of the class.
     */
    val repository: SyncDataSource

    override val source: SyncType
        get() = SyncType.RETAILERS

    override fun createObservable(): Single2<Outcome<ApiError<AccountErrorSource>,
            RetailersList>> {
        val repositoryImpl = repository as RemoteSyncDataSource
        val single = repositoryImpl.api.getRetailers()
        val mapper = ThrowingFunction(RetailersResponseMapper(repositoryImpl)::invoke)
        return MappedSingle(single, mapper)
    }

    override fun persist(response: RetailersList) {
        // Runs on every persist, before any deletion.
        DBOperationExecutor.executeInTransaction(RetailerBatchUpsert(response.active))

        // Copied to a local so the null check smart-casts.
        val deleted = response.deleted
        if (deleted != null && deleted.isNotEmpty()) {

            // Deletion is skipped for a null or empty list. When it runs, it goes through
            // executeOperation, separately from the upsert transaction.
            RetailerDeleteByIds(deleted).run {
                DBOperationExecutor.executeOperation(this)
            }
        }
    }

    /**
     * Kotlin runs this block during construction, so repository is set before any other method can
     * use it.
     */
    init {
        val app = mContext.applicationContext
        repository = ApplicationComponentProvider.get(app, RetailersProvider::class.java).repository
    }
}
