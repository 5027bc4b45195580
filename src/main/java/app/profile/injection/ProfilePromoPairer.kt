/*
 * Stateless function that nests the profile–KYC pair with the promo-code response. The result is
 * the Right value shape that ProfileResultCombiner produces and ProfileStateReducer takes apart.
 */
package app.profile.injection

import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.profile.domain.model.Profile
import com.galnobex.ui.promocode.data.network.contract.PromoCodeInfoResponse

object ProfilePromoPairer : (Pair<Profile, KYCInfo>, PromoCodeInfoResponse) -> Pair<Pair<Profile, KYCInfo>, PromoCodeInfoResponse> {

    override fun invoke(
        p1: Pair<Profile, KYCInfo>,
        p2: PromoCodeInfoResponse,
    ): Pair<Pair<Profile, KYCInfo>, PromoCodeInfoResponse> {
        return Pair(p1, p2)
    }
}
