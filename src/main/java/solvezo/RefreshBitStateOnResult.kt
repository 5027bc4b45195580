/*
 * Acts on a Boolean result. True invalidates cached bit states, refetches them with null keys,
 * forcing a refresh and bypassing the cache, and reports BitStateRefreshed. False reports
 * UnableToRefreshBitState, and a Left is passed on.
 */
package solvezo

import app.either2.Either
import com.galnobex.credits.back_in_time.domain.model.BitTransactionStateRefreshResult
import io.reactivex.Single

internal class RefreshBitStateOnResult(private val refreshUseCases: RefreshBitTransactionStateUseCase) : (Either<Unit, Boolean>) -> Single<Either<Unit, BitTransactionStateRefreshResult>> {
    /**
     * andThen starts the fetch only after invalidation completes. If invalidation errors, the
     * fetch never runs and the returned Single errors.
     */
    override fun invoke(adjustmentResult: Either<Unit, Boolean>): Single<Either<Unit, BitTransactionStateRefreshResult>> =
        when (adjustmentResult) {
            is Either.Left -> Single.just(adjustmentResult)
            is Either.Right -> if (adjustmentResult.right) refreshUseCases.invalidateBitInfoCacheUseCase.solveZoRepository
                .invalidateBitStates()
                .andThen(refreshUseCases.cacheStore.repository.fetchBitTransactionStates(null, true, true))
                .map(
                    BitStateRefreshedMapper()
                ) else Single.just(
                Either.Right(BitTransactionStateRefreshResult.UnableToRefreshBitState)
            )
        }
}
