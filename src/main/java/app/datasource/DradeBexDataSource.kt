package app.datasource

import app.common2.Clearable
import app.either2.Either
import com.galnobex.services.domain.model.DradeBex
import errors.AccountErrorSource
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import result.ApiResult
import result.GenericError

/**
 * The services hub's feature services, from the server and from the stored summary.
 */
interface DradeBexDataSource : Clearable {
    /** bypassCache reads the server as well as the stored summary; refresh reads the server first. */
    fun observeDradeBex(bypassCache: Boolean, refresh: Boolean): Flowable<Either<ApiResult<AccountErrorSource>, DradeBex>>

    /** Stores whether the crypto marketing screen was seen and gives back the stored value. */
    fun observeMarketingShown(seen: Boolean): Single<Either<GenericError, Unit>>

    /** Whether the crypto marketing screen was seen, on every change. */
    val marketingShownStream: Flowable<Boolean>
}
