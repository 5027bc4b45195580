package rxutil

import app.either2.Either
import errors.ApiError
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import result.NetworkError

/** What the payment module adds to each of its server calls. */
object SingleDecorators {
    /** The call, made on the I/O scheduler; a Left's ApiError comes as the ApiResult (NetworkError) the module's consumers read. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> decorate(single: Single<T>): Single<T> = single.subscribeOn(Schedulers.io())
        .map { if (it is Either.Left<*>) Either.Left(NetworkError(it.value as ApiError<*>)) as T else it }
}
