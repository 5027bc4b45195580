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
    private var subscribed = false

    /**
     * Runs for each item passing through doOnNext; the first call subscribes observer to
     * kycInfoSubject, later calls leave it as it is.
     */
    override fun invoke(either: Either<ApiError<AccountErrorSource>, KYCInfo>) {
        if (!subscribed) {
            subscribed = true
            repository.kycInfoSubject.subscribe(observer)
        }
    }
}
