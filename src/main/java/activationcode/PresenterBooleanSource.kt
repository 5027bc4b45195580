/*
 * On subscribe, reads isDigitalWalletActive from the presenter's walletState once and passes that
 * Boolean to a() on the cast emitter.
 */
package activationcode

import com.galnobex.ui.landing.signup.enteractivationcode.presenter.ActivationCodePresenter
import dj0.u_2
import dj0.w_2

class PresenterBooleanSource<T>(val presenter: ActivationCodePresenter) : w_2<Boolean> {

    override fun subscribe(emitter: u_2<Boolean>) {
        val active = presenter.walletState.isDigitalWalletActive()
        (emitter as sj0.a_2.a_3<Boolean>).a(active)
    }
}
