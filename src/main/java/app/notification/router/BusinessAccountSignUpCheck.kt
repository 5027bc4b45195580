/*
 * Checks a configuration result. It sets a Unit value on the presenter's business account sign-up
 * event only for a Right whose business account sign-up status is NO_ACTION. Left results and any
 * other status do nothing.
 */
package app.notification.router

import app.either2.Either
import app.livedata.setUnitValue
import com.galnobex.configuration.domain.model.BusinessAccountStatus
import com.galnobex.configuration.domain.model.ConfigurationModel

class BusinessAccountSignUpCheck(private val presenter: PaymentHomePresenter) :
    (Either<Any, ConfigurationModel>) -> Unit {
    override operator fun invoke(either: Either<Any, ConfigurationModel>) {
        if (either is Either.Right &&
            either.value.businessAccountSignUpStatus == BusinessAccountStatus.NO_ACTION
        ) {
            presenter._businessAccountSignUpEvent
                .setUnitValue()
        }
    }
}
