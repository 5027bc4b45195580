/*
 * Function object mapping a Boolean result to a k_2 value: a Left goes whole to k_2.d, and a Right
 * is decided by its flag.
 */
package wallet3

import app.either2.Either
import dj0.k_2
import kyc2.KycInfoUseCase
import oj0.p_2
import pj0.e_2

class TransactionHistoryMapper(
    private val repository: KycInfoUseCase
) : (Either<Throwable, Boolean>) -> k_2<*> {

    override fun invoke(either: Either<Throwable, Boolean>): k_2<*> {
        return when (either) {
            is Either.Left -> k_2.d(either)

            is Either.Right -> {
                if (either.value) {
                    // For Right(true) the default KYC info is observed without forcing a network
                    // sync, wrapped by p_2; Right(false) never calls the repository.
                    p_2(repository.observeDefaultInfo(forceNetworkSync = false))
                } else {
                     e_2.a
                }
            }
        }
    }
}
