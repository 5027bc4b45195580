/*
 * Turns a retailer download result into a callback. A Right with a non-null value leads to a fresh
 * read from the local database, which is passed to onSuccess. A Right with a null value, or any
 * Left, leads to onError with an UnableToProvideRetailersException. The list given to onSuccess
 * comes from RetailerRepository.loadRetailers, not from the downloaded RetailersList.
 */
package app.home.retailers

import android.melon.com.database.entity.RetailerEntity
import app.either2.Either
import app.functional2.ThrowingConsumer
import com.galnobex.network_2.model.RetailersList
import com.galnobex.ui.save.news.retailers.model.UnableToProvideRetailersException
import errors.ConsumableResult
import app.home.retailers.RetailerInteractor.Callback as RetailersCallback

class RetailersResultConsumer<T>(
    private val callback: RetailersCallback,
    private val repository: RetailerRepository,
) : ThrowingConsumer<Either<Any, RetailersList>> {

    override fun accept(result: Either<Any, RetailersList>) {
        (result as? Either.Right<RetailersList?>)?.let { right ->
            right.value?.let {
                // Reads the database after the result arrives, so rows written earlier, for
                // example by RetailersSyncHandler, are included.
                val retailers: MutableList<RetailerEntity> =
                    repository.loadRetailers() as MutableList<RetailerEntity>
                callback.onSuccess(retailers)
            } ?: run {
                val error =
                    UnableToProvideRetailersException("Failed to parseIso3 retailers")
                callback.onError(error)
            }
        }
        (result as? Either.Left<Any>)?.let {
            ConsumableResult<T>()
            // The Left's content is not used; only a fixed message reaches the callback.
            val error = UnableToProvideRetailersException("Failed to download retailers")
            callback.onError(error)
        }
    }
}
