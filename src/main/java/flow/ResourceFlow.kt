package flow

import app.either2.Either
import app.resource.Resource
import app.resource.Status2
import dj0.Interop
import dj0.g_2
import errors.AccountErrorSource
import io.reactivex.rxjava3.core.Flowable
import org.reactivestreams.Publisher
import result.ApiResult
import result.GenericError

/**
 * A resource stream as Either values: the data of each SUCCESS as a Right, the error of each ERROR
 * as a Left; LOADING resources and successes without data are skipped.
 */
fun <T : Any> Publisher<out Resource<T>>.asFlow(): g_2<Either<ApiResult<AccountErrorSource>, T>> =
    Interop.flowable(Flowable.fromPublisher(this).concatMap { resource ->
        val data = resource.data
        when {
            resource.status == Status2.SUCCESS && data != null -> Flowable.just(Either.Right(data))
            resource.status == Status2.ERROR -> Flowable.just(Either.Left(GenericError(resource.error ?: Throwable())))
            else -> Flowable.empty()
        }
    })
