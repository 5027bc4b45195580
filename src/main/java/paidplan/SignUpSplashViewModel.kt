/*
 * Splash model shown after sign-up, with a single button labelled from resources. Its primary
 * event runs the gateway's provisioning flow through i. It then passes an e_2 that wraps the base
 * primary event to that flow and registers it for disposal on clear.
 */
package paidplan

import app.resources.ResourceProvider
import app.ui2.DualTextViewModel
import mj0.e_2
import payments.gateway.GPayPaymentsGateway
import com.galnobex.R

class SignUpSplashViewModel(
    resourceManager: ResourceProvider,
    private val subscriptionPlansRepository: GPayPaymentsGateway
) : DualTextViewModel(
    resourceManager.getString(R.string.free_paid_plan_after_sign_up_splash_title),
    resourceManager.getString(R.string.free_paid_plan_after_sign_up_splash_subtitle),
    R.drawable.paid_plan_for_free_img,
    resourceManager.getString(R.string.awesome),
) {

    override fun firePrimaryEvent() {
        val completable = subscriptionPlansRepository
            .getProvisioningFlow()
            .i(fj0.a_2.a())
        val d = e_2 { super.firePrimaryEvent() }
        completable.a(d)
        // Throws ClassCastException unless the e_2 instance is a gj0.b_2.
        disposeInOnCleared(d as gj0.b_2)
    }
}
