/*
 * On subscribe, enqueues activation through the presenter's digitizationHelper only when
 * activationEnabled is true, then calls a() on the cast subscriber in both cases.
 */
package activationcode

import com.galnobex.ui.landing.signup.enteractivationcode.presenter.ActivationCodePresenter
import dj0.c_2
import dj0.e_2

class CompletableOnSubscribe(val presenter: ActivationCodePresenter) : e_2 {
    override fun subscribe(p0: c_2) {
        val helper = presenter.digitizationHelper
        if (helper.activationEnabled) {
            helper.enqueueActivation()
        }
        (p0 as nj0.b_2.a_2).a()
    }
}
