/*
 * Applies a successful retailer download to local storage and returns the same result; a Left is
 * returned untouched. On a Right it records the sync time for SyncType.RETAILERS, upserts the
 * active retailers in one transaction, and then deletes the retailers listed as deleted.
 */
package app.home.retailers

import android.melon.com.database.core.execution.DBOperationExecutor
import android.melon.com.database.entity.RetailerEntity
import app.db.operation.RetailerBatchUpsert
import app.db.operation.RetailerDeleteByIds
import app.either2.Either
import app.settings2.AppPreferences
import app.sync3.SyncType
import com.galnobex.network_2.model.RetailersList

class RetailersSyncHandler(private val repository: RetailerRepository) : Function1<Either<Any, RetailersList>, Either<Any, RetailersList>> {
    override fun invoke(p1: Either<Any, RetailersList>): Either<Any, RetailersList> {
        return when (p1) {
            is Either.Left -> p1
            is Either.Right -> {
                // Remember when retailers were last synced
                val currentSyncTime: Long = System.currentTimeMillis()
                // Written before the database changes, so the stored time marks when the response
                // was handled, not when the writes finished.
                AppPreferences(repository.context).setLastSyncTimestamp(SyncType.RETAILERS, currentSyncTime)
                val resultObject: RetailersList = p1.value
                val segments: MutableList<RetailerEntity> = resultObject.getActive()
                // The upsert runs inside a transaction, so the active list is written as one unit.
                DBOperationExecutor.executeInTransaction(RetailerBatchUpsert(segments))
                val deletedIds = resultObject.getDeleted()
                // A null or empty deleted list skips the delete operation entirely.
                if (deletedIds != null) {
                    if (deletedIds.isNotEmpty()) {
                        val isDeleted: Boolean = DBOperationExecutor.executeOperation(RetailerDeleteByIds(deletedIds)) as Boolean
                    }
                }
                // Wraps the same RetailersList again, so the next step receives the downloaded
                // data unchanged.
                Either.Right(resultObject)
            }
        }
    }
}
