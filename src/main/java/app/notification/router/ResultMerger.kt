package app.notification.router

import app.either2.Either
import app.either2.zipWith
import errors.NetworkError

object ResultMerger :
    Function2<Either<Boolean, NetworkError?>, Either<Boolean, NetworkError?>, Either<Pair<Boolean, Boolean>, NetworkError?>> {

    override fun invoke(
        balanceControl: Either<Boolean, NetworkError?>,
        lock: Either<Boolean, NetworkError?>
    ): Either<Pair<Boolean, Boolean>, NetworkError?> {
        // The pair keeps balance control first, which BalanceLimitConsumer relies on when
        // unpacking it.
        return balanceControl.zipWith(lock, BoolPairCombiner)
    }
}
