package sendmoneypresenter

import app.either2.Either
import app.p2p.SendMoneyPresenter
import com.galnobex.kyc.data.network.contract.KYCLimit

/** Keeps the KYC limit fetched again after verification; a failure is only logged. */
class KycLimitUpdatedHandler(private val presenter: SendMoneyPresenter) : (Either<*, *>) -> Unit {
    override fun invoke(result: Either<*, *>) {
        when (result) {
            is Either.Right -> presenter.kycLimit = result.value as KYCLimit
            is Either.Left -> presenter.logError(RuntimeException("get limit by currency failed: ${result.value}"))
        }
    }
}
