/*
 * Lifts an ApiResult Left one level deeper, to Left(Left(error)), and keeps a Right value
 * unchanged. Because the inner right type is Nothing, the output always fits a two-level error
 * type such as DeepLinkKycFlowMapper's.
 */
package app.ixvaza.flow

import app.either2.Either
import result.ApiResult

internal class WrapEitherResult<L, R> : (Either<ApiResult<L>, R>) -> Either<Either<ApiResult<L>, Nothing>, R> {

    override fun invoke(result: Either<ApiResult<L>, R>): Either<Either<ApiResult<L>, Nothing>, R> = when (result) {
        is Either.Left -> Either.Left(Either.Left(result.value))
        is Either.Right -> Either.Right(result.value)
    }

}
