/*
 * Raises the presenter's consentPending event only when a configuration result is a Right whose
 * businessAccountSignUpStatus is WALLET_REGISTRATION_CONSENT_PENDING. A Left or any other status
 * returns without effect.
 */
package app.notification.router

import app.either2.Either
import com.galnobex.configuration.domain.model.BusinessAccountStatus
import com.galnobex.configuration.domain.model.ConfigurationModel
import app.livedata.setUnitValue

internal class ConsentPendingHandler(private val notificationPresenter: NotificationPresenter) : (Either<*, ConfigurationModel>) -> Unit {
    override fun invoke(value: Either<*, ConfigurationModel>) {
        val result = value
        if (!(result is Either.Right && result.value.businessAccountSignUpStatus == BusinessAccountStatus.WALLET_REGISTRATION_CONSENT_PENDING)
        ) return
        notificationPresenter.mutableConsentPending.setUnitValue()
    }
}
