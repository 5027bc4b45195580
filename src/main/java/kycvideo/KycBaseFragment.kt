package kycvideo

import app.core.mvp.Presenter
import app.payment.BaseDaldaLixFragment

/** Base of the KYC video screen: [setupView] runs once the view and the presenter are ready. */
abstract class KycBaseFragment : BaseDaldaLixFragment<Presenter>() {
    abstract fun setupView()

    override fun onViewReady() = setupView()
}
