/*
 * Maps the service's answer to a personal-data confirmation into a Single, deleting the stored KYC
 * information only after a success.
 */
package app.kyc

import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import io.reactivex.rxjava3.core.Single

class SourcesOfFundsSubmitMapper(private val repository: KycRepositoryImpl) : (
    Either<ApiError<AccountErrorSource>, Unit>
) -> Single<Either<ApiError<AccountErrorSource>, Unit>> {
    /**
     * A Left is re-emitted unchanged; a Right yields Right(Unit) only once the deletion completes,
     * and a failed deletion fails the Single.
     */
    override fun invoke(it: Either<ApiError<AccountErrorSource>, Unit>): Single<Either<ApiError<AccountErrorSource>, Unit>> = when (it) {
        is Either.Left -> Single.just<Either<ApiError<AccountErrorSource>, Unit>>(it)
        is Either.Right -> repository.kycDao.deleteKycInfo()
            .andThen(Single.just<Either<ApiError<AccountErrorSource>, Unit>>(Either.Right(Unit)))
    }
}
