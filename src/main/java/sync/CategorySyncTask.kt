/*
 * Syncs root categories. Construction looks up a remote data source in the application's DI
 * component. createObservable wraps that source's getCategories call and CategoriesResponseMapper
 * in a MappedSingle yielding either an ApiError or the category list. persist writes only the
 * subcategories, each batch tied to its parent category.
 */
package sync

import android.content.Context
import android.melon.com.database.core.execution.DBOperationExecutor
import com.galnobex.network_2.model.RootCategory
import datasource.SyncDataSource
import di.ApplicationComponentProvider
import errors.AccountErrorSource
import errors.ApiError
import app.functional2.ThrowingFunction
import app.db.operation.SubCategoryBatchUpsert
import app.either2.Either as Outcome
import dj0.t_2 as Single2
import reactiveops.MappedSingle
import remote.CategoriesResponseMapper
import remote.RemoteSyncDataSource
import app.settings2.AppPreferences
import app.sync3.SyncManager
import app.sync3.SyncType

class CategorySyncTask(
        context: Context,
        sharedPrefs: AppPreferences)
    : SyncManager<AccountErrorSource,
        List<RootCategory>,
        Single2<Outcome<ApiError<AccountErrorSource>,
                List<RootCategory>>>>(context, sharedPrefs) {

    /**
     * Lookup type passed to ApplicationComponentProvider.get; only its repository is read.
     */
    interface CategoriesProvider {
        val repository: RemoteSyncDataSource
    }

    /**
     * Always the RemoteSyncDataSource assigned in init, so the cast in createObservable succeeds.
     */
    val repository: SyncDataSource

    init {
        // Uses the application context from SyncManager's mContext for the lookup, not the context
        // passed in.
        val app = mContext.applicationContext
        repository = ApplicationComponentProvider.get(app, CategoriesProvider::class.java).repository
    }

    override val source: SyncType
        get() = SyncType.CATEGORIES

    override fun createObservable(): Single2<Outcome<ApiError<AccountErrorSource>,
            List<RootCategory>>> {
        val repositoryImpl = repository as RemoteSyncDataSource
        val single = repositoryImpl.api.getCategories()
        // The mapper holds the same data source as the API call and is applied to that call's
        // result by MappedSingle.
        val mapper = ThrowingFunction(CategoriesResponseMapper(repositoryImpl)::invoke)
        return MappedSingle(single, mapper)
    }

    override fun persist(response: List<RootCategory>) {
        // An empty response does nothing. Null elements are skipped, as are categories whose
        // subcategory list is null or empty.
        for (i in 0..response.size - 1) {
            val cat = response[i]
            if (cat != null) {
                cat.listSubCategories?.let {
                    if (!it.isEmpty())
                        // Each category's batch runs in its own executeInTransaction call rather
                        // than one shared transaction.
                        DBOperationExecutor.executeInTransaction(SubCategoryBatchUpsert(it, cat))
                }

            }
        }
    }
}
