/*
 * Normalises an Either: a Right is rewrapped with the same value. A Left holding a NetworkError
 * with a DomainApiError gets that domain error converted by Union.U2.toU2First and wrapped in a
 * new NetworkError.
 */
package app.physicalcard.viewmodel

import app.either2.Either
import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.data_types.union.toU2First
import errors.DomainApiError
import result.ApiResult
import result.NetworkError

class UnionErrorMapper : Function1<Either<*, *>, Either<*, *>> {
    override fun invoke(p1: Either<*, *>): Either<*, *> {
        return when (p1) {
            is Either.Left<*> -> {
                Either.Left(
                    (p1.value as? NetworkError<*>)
                        ?.error
                        ?.let { error ->
                            if (error is DomainApiError<*>) {
                                NetworkError(DomainApiError(Union.U2.toU2First(error.error)))
                            } else {
                                // Non-domain errors fall back to the original value, which must be
                                // an ApiResult or the cast throws.
                                null
                            }
                        } ?: p1.value as ApiResult<*>
                )
            }

            is Either.Right<*> -> {
                Either.Right(p1.value)
            }
        }

    }
}
