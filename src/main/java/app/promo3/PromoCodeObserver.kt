/*
 * Reacts to each referral-code update that carries data. It subscribes to the user profile, maps
 * it to a name with PromoStatusMapper, maps errors with ErrorMapper, and lets PromoApplyHandler
 * decide about confirmation.
 */
package app.promo3

import androidx.lifecycle.Observer
import app.resource.Resource
import com.galnobex.network_2.response.PromoCodeInfo
import contactpicker.ConfirmationView

internal class PromoCodeObserver(
        private val presenter: ContactsPresenter,
        private val view: ConfirmationView?
) : Observer<Resource<PromoCodeInfo>> {
    /**
     * Every update with data adds a new subscription, which disposables holds until onDestroy.
     */
    override fun onChanged(it: Resource<PromoCodeInfo>) {
        (it.data)?.let { info: PromoCodeInfo ->
            this.presenter.disposables.a(
                    oj0.n0_2(
                        oj0.h0_2(presenter.sessionSource.observeProfile(), PromoStatusMapper()).x(fj0.a_2.a()),
                        ErrorMapper
                    ).B(PromoApplyHandler(it, view, info, presenter), oj0.f0_2.INSTANCE)
            )
        }
    }
}
