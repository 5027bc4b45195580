/*
 * Ignores the PromoResponse passed to apply. Each call wraps a fresh PromoCodeProtoEmitter, built
 * over the stored repository and response, in sj0.a_2.
 */
package app.promocode.mapping

import app.promo.model.PromoResponse
import com.galnobex.ui.promocode.data.network.contract.PromoCodeInfoResponse
import dj0.t_2

class PromoCodeObservableFactory(
    internal val repository: PromoCodeRepository,
    internal val response: PromoCodeInfoResponse,
) : ij0.f_2<PromoResponse, t_2<PromoResponse>> {
    override fun apply(t: PromoResponse): t_2<PromoResponse> {
        return sj0.a_2(PromoCodeProtoEmitter(repository, response))
    }
}
