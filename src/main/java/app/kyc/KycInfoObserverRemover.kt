package app.kyc

import app.either2.Either
import com.galnobex.kyc.data.network.contract.KYCInfo
import errors.AccountErrorSource
import errors.ApiError
import io.reactivex.rxjava3.processors.PublishProcessor

/**
 * Subscribes the given observer to the shared KYC information updates.
 */
class KycInfoObserverRemover(
    private val repository: KycRepositoryImpl,
    private val observer: PublishProcessor<Either<ApiError<AccountErrorSource>, KYCInfo>>
) : (Either<ApiError<AccountErrorSource>, KYCInfo>) -> Unit {
    /**
     * Runs for each item passing through doOnNext; every call subscribes observer to
     * kycInfoSubject again.
     */
    override fun invoke(either: Either<ApiError<AccountErrorSource>, KYCInfo>) {
        repository.kycInfoSubject.subscribe(observer)
    }
}
