package promocode

import app.promocode.mapping.PromoCodeApi
import com.galnobex.ui.promocode.data.network.contract.CheckPromoCode
import io.reactivex.rxjava3.core.Completable

/** The promo code on the wallet server: a code is applied by checking it, and the applied one is read back. */
class PromoCodeRepositoryImpl(private val api: PromoCodeApi) : PromoCodeRepository {

    override fun checkPromoCode(promoCode: CheckPromoCode) = api.applyCode(promoCode).k()

    /** Always asks the server; nothing is kept here to invalidate. */
    override fun loadPromoInfo(invalidateCache: Boolean, applyPromoCode: Boolean) = api.getAppliedCodeInfo().k()

    override fun clear(): Completable = Completable.complete()
}
