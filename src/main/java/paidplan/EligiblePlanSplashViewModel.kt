/*
 * Splash screen model offered after sign-in. It passes a title, subtitle, image and two button
 * labels from resources to DualTextViewModel. It re-exposes five state holders of the injected
 * SubscriptionPlanViewModel. The primary event combines the card status flow with the default
 * paid-for plan and starts a purchase on the main thread. The secondary event defers the base
 * secondary behaviour behind the card status flow. Both subscriptions are registered with
 * disposeInOnCleared.
 */
package paidplan

import app.resource.flow.ValidResourceFlowMapper
import app.resource.flow.mapResource
import app.resource.flow.observeOnMain
import app.resources.ResourceProvider
import app.subscription.plans.PlansUseCaseHolder
import app.ui2.DualTextViewModel
import com.galnobex.R
import com.galnobex.freemium.plans.domain.SubscriptionPlan
import payments.gateway.GPayPaymentsGateway
import subscription.plans.SubscriptionPlanViewModel
import mj0.e_2

class EligiblePlanSplashViewModel(
    resourceManager: ResourceProvider,
    private val flow: SubscriptionPlanViewModel,
    private val navigator: PlansUseCaseHolder,
    private val subscriptionPlansRepository: GPayPaymentsGateway,
) : DualTextViewModel(
    resourceManager.getString(R.string.free_paid_plan_after_sign_in_splash_title),
    resourceManager.getString(R.string.free_paid_plan_after_sign_in_splash_subtitle),
    R.drawable.paid_plan_for_free_img,
    resourceManager.getString(R.string.free_paid_plan_after_sign_in_primary_button),
    resourceManager.getString(R.string.free_paid_plan_after_sign_in_secondary_button),

    ) {
    /**
     * These fields hold the flow's own state objects, so observers see the flow's updates
     * directly. Their names do not match the flow members they alias.
     */
    val titleLiveData = flow.refreshState
    val subtitleLiveData = flow.successState
    val primaryButtonLiveData = flow.confirmState
    val secondaryButtonLiveData = flow.errorState
    val loadingLiveData = flow.dialogState

    // Runs the repository call first, then starts the purchase of the default plan it resolves to.
    override fun firePrimaryEvent() {
        // The plan flow is called with false and mapped to paidForPlan before joining the card
        // status flow. The emitted value is cast to SubscriptionPlan, which throws if it is
        // another type.
        disposeInOnCleared(
            dj0.g_2.u(
                ValidResourceFlowMapper(
                    qj0.a_2(
                        subscriptionPlansRepository.getCardStatusFlow(),
                        navigator.plansUseCase
                            .getAllDefaultSubscriptionPlanFlow(false)
                            .mapResource { it.paidForPlan },
                    )
                )
            )
                .observeOnMain { subscriptionPlan ->
                    flow.startPurchase(subscriptionPlan as SubscriptionPlan)
                }
                .A()
        )
    }


    override fun fireSecondaryEvent() {

        // super.fireSecondaryEvent is not called directly here. It sits in a lambda given to e_2,
        // and that object is passed to completable.a.
        val completable = subscriptionPlansRepository.getCardStatusFlow()
            .i(fj0.a_2.a())
        val d = e_2 { super.fireSecondaryEvent() }
        completable.a(d)

        // This cast throws ClassCastException unless the e_2 instance is also a gj0.b_2.
        disposeInOnCleared(d as gj0.b_2)
    }
}
