/*
 * Final step of the promo chain. A Right carrying the user's name opens the confirmation, with
 * PromoCodeSetter as its callback. A Left is ignored.
 */
package app.promo3

import app.either2.Either
import app.resource.Resource
import com.galnobex.network_2.response.PromoCodeInfo
import com.galnobex.network_2.response.PromoCodeStatus
import contactpicker.ConfirmationView

internal class PromoApplyHandler(
        private val result: Resource<PromoCodeInfo>,
        private val view: ConfirmationView?,
        private val promoInfo: PromoCodeInfo,
        private val presenter: ContactsPresenter
) : Function1<Either<*, *>, Unit> {
    public override operator fun invoke(either: Either<*, *>) {
        if (either is Either.Right<*>) {
            val name = either.value as String?
            if ((result.data?.status) == PromoCodeStatus.UNLOCKED) {
                view?.showConfirmation(name, promoInfo.promoCode ?: "", PromoCodeSetter(presenter))
            }
        }
    }
}
