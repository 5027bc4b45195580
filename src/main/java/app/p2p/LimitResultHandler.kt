/*
 * Handles a KYC limit lookup result for SendMoneyPresenter. A Left error is logged through the
 * presenter and puts the view into the NoOpLoadingConfigurer state. A Right value becomes the
 * presenter's kycLimit.
 */
package app.p2p

import app.ui.BasePresenterActivity
import com.galnobex.kyc.data.network.contract.KYCLimit
import app.either2.Either
import errors.ApiError
import errors.ErrorHolder
import app.payment.NoOpLoadingConfigurer

class LimitResultHandler(val presenter: SendMoneyPresenter) : (Either<ApiError<*>, KYCLimit>) -> Unit {
    override fun invoke(value: Either<ApiError<*>, KYCLimit>) {
        val presenter = presenter
        (value as? Either.Left<ApiError<*>>)?.also {
            ErrorHolder<Any>()
            presenter.logError(RuntimeException("getLimitByCurrency failed: ${it.value}"))
            (presenter.view as BasePresenterActivity<*>?)?.configureState(
                NoOpLoadingConfigurer
            )
        }

        (value as? Either.Right<KYCLimit>)?.also { value ->
            presenter.logMessage("getLimitByCurrency success")
            // onBelowMinimumEntered reads this value for the floor limit it shows.
            presenter.kycLimit = value.value
        }
    }
}
