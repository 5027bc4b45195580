package paymentsrx

import app.either2.Either
import app.resource.Resource
import app.resource.Status
import errors.AccountErrorSource
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import result.ApiResult
import result.GenericError

/**
 * The first loaded result as an Either: Right with the data, Left with the error; loading results
 * are skipped.
 */
fun <T : Any> Flowable<Resource<T>>.toPaymentEither(): Single<Either<ApiResult<AccountErrorSource>, T>> =
    filter { it.status != Status.LOADING }
        .firstOrError()
        .map { resource ->
            val data = resource.data
            if (resource.status == Status.SUCCESS && data != null) Either.Right(data)
            else Either.Left(GenericError(resource.error ?: Throwable("no data")))
        }
