/*
 * Reads retailers from the local database, limited to one segment when one is given. At
 * construction it fetches a RetailersClient from the application's dependency graph through the
 * RepositoryComponent entry point. It exposes that client as repository and the context as
 * context, which RetailersSyncHandler uses for preferences.
 */
package app.home.retailers

import android.content.Context
import android.melon.com.database.core.execution.DBOperationExecutor
import android.melon.com.database.entity.RetailerEntity
import android.melon.com.database.entity.SegmentsEntity
import api.RetailersApi
import app.common.AppHelpers
import app.db.operation.RetailerSegmentQuery
import com.galnobex.GalnoBex
import di.ApplicationComponentProvider
import network.RetailersClient

class RetailerRepository(
    mContext: GalnoBex,
    private val segment: SegmentsEntity?
) : RetailerInteractor {
    val context: Context

    val repository: RetailersApi

    /**
     * With a segment it runs RetailerSegmentQuery for it, otherwise the AppHelpers operation; the
     * executor's result is cast to a list and returned directly.
     */
    override fun loadRetailers(): List<RetailerEntity> {
        val retailers: List<RetailerEntity> = if (segment != null) {
            DBOperationExecutor.executeOperation(RetailerSegmentQuery(segment!!)) as List<RetailerEntity>
        } else {
            DBOperationExecutor.executeOperation(AppHelpers()) as List<RetailerEntity>
        }
        return retailers
    }

    init {
        context = mContext
        val applicationContext: Context = mContext.applicationContext
        // Looked up through the application context; repository is assigned here, so it is set
        // once construction ends.
        val repositoryComponent: RepositoryComponent = ApplicationComponentProvider.getEntryPoint(
            applicationContext,
            RepositoryComponent::class.java
        )
        repository = repositoryComponent.getRetailersClient()
    }

    /**
     * Entry-point interface whose implementation getEntryPoint returns; it provides the
     * RetailersClient assigned to repository.
     */
    interface RepositoryComponent {
        fun getRetailersClient(): RetailersClient
    }
}
