package app.reactive2

import app.either2.Either
import errors.ApiError
import java.util.concurrent.TimeUnit
import result.ApiResult

/**
 * Each ApiError Left is rewrapped as NetworkError by EitherRetypeMapper; Right values pass through
 * unchanged.
 */
public fun <T> dj0.t_2<T>.toBoundedSingle() =
    sj0.l_2(this, FunctionAdapterAlphaTwo(EitherRetypeMapper()))

/** [toBoundedSingle] keeping the types: the ApiError Left comes out as the ApiResult that wraps it. */
@JvmName("toBoundedEitherSingle")
@Suppress("UNCHECKED_CAST")
fun <E, T> dj0.t_2<Either<ApiError<E>, T>>.toBoundedSingle(): dj0.t_2<Either<ApiResult<E>, T>> =
    sj0.l_2(this, FunctionAdapterAlphaTwo(EitherRetypeMapper())) as dj0.t_2<Either<ApiResult<E>, T>>

/**
 * time is in milliseconds. EitherLeftSelector keeps the source Either and ignores the timer's
 * Unit.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Either<*, *>> dj0.t_2<T>.delayBy(time: Long): dj0.t_2<T> =
    (this as dj0.t_2<Either<Any?, Any?>>).m(
        dj0.t_2.e(Unit).d(time, TimeUnit.MILLISECONDS),
        SwitchBiFunction(EitherLeftSelector, 0),
    ) as dj0.t_2<T>

/** Success becomes a Right and an error a Left, so the Single itself no longer fails. */
fun <T : Any> io.reactivex.rxjava3.core.Single<T>.toEitherSingle(): io.reactivex.rxjava3.core.Single<Either<Throwable, T>> =
    map<Either<Throwable, T>> { Either.Right(it) }.onErrorReturn { Either.Left(it) }

/** [toBoundedSingle] typed as the result its caller declares (an ApiError Left comes out as a NetworkError ApiResult). */
@Suppress("UNCHECKED_CAST")
fun <T> dj0.t_2<*>.bounded(): dj0.t_2<T> = toBoundedSingle() as dj0.t_2<T>
