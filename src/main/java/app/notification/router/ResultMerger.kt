/*
 * Zips a balance-control result with a lock result through zipWith and BoolPairCombiner, giving
 * one Either of (balanceControl, lock) in the shape BalanceLimitConsumer accepts.
 */
package app.notification.router

import app.either2.Either
import app.either2.zipWith
import errors.NetworkError

object ResultMerger :
    Function2<Either<NetworkError?, Boolean>, Either<NetworkError?, Boolean>, Either<NetworkError?, Pair<Boolean, Boolean>>> {

    override fun invoke(
        balanceControl: Either<NetworkError?, Boolean>,
        lock: Either<NetworkError?, Boolean>
    ): Either<NetworkError?, Pair<Boolean, Boolean>> {
        return balanceControl.zipWith(lock, BoolPairCombiner)
    }
}
