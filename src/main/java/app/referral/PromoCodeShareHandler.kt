/*
 * Shares the referral link once it arrives as Either.Right; a Left or null result is ignored.
 */
package app.referral

import app.either2.Either
import com.galnobex.GalnoBex
import com.galnobex.network_2.response.PromoCodeInfo
import com.galnobex.ui.referrals.referral_code.ReferralCodeFragment

class PromoCodeShareHandler (
    val info: PromoCodeInfo,
    val viewModel: PromoCodePresenter,
) :
    Function1<Either<*, *>?, Unit> {
    override fun invoke(t: Either<*, *>?) {
        val b = t as? Either.Right<*> ?: return
        val a: String? = b.value as String?
        val app: GalnoBex = GalnoBex.getAppContext()
        val promoCode = info.promoCode
        // A null promo code is passed on as an empty string, while the link itself may stay null.
        val promo = promoCode ?: ""

        val referralLink = a
        val referralCode = promo
        // SmsShareAction is passed to the share call as its action, bound to the same presenter.
        val action: Function1<String, Unit> =
            SmsShareAction(viewModel)
        ReferralCodeFragment.shareReferralLink(
            app,
            referralLink,
            referralCode,
            action
        )
    }

}
