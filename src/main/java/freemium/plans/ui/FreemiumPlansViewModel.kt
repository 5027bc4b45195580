/*
 * Shared state for plan rows. The adapter writes the shown subscription, the user and promotion
 * plans, the plan code and the promotional flag, then calls notifyChange. planChangeType
 * re-derives from those fields on every read whether the change is an upgrade, a downgrade or
 * neither. changePlanEvent carries PlanSubscription values to the observer the header holder
 * registers.
 */
package freemium.plans.ui

import androidx.compose.ui.platform.m2_2
import androidx.databinding.BaseObservable
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.subscription.plans2.ActivePlanSubscription
import app.subscription.plans2.PlanChange
import app.subscription.plans2.PlanSubscription
import com.galnobex.freemium.plans.domain.SubscriptionPlan
import java.text.SimpleDateFormat
import java.util.Locale

abstract class FreemiumPlansViewModel(
    val resourceManager: ResourceProvider
) : BaseObservable() {
    // Names the plan-change dialog's binding reads: the shown subscription and the resources.
    val trackingAttempts: PlanSubscription? get() = detailedSubscription
    val resourceManager4: ResourceProvider get() = resourceManager

    var detailedSubscription: PlanSubscription? = null
    var userPlan: SubscriptionPlan? = null
    var promotionPlan: SubscriptionPlan? = null

    var isPromotional: Boolean = false

    var planCode: String? = null

    /**
     * Formats dates as day.month.year using the device's default locale.
     */
    val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    val changePlanEvent = SingleEventMutableLiveData<PlanSubscription>()
    /**
     * Same instance as changePlanEvent, under the name the header holder observes.
     */
    val changePlanData = changePlanEvent

    val planChangeType: PlanChangeType
        get() {
            // A missing subscription or user plan gives NONE. For a PlanChange, the user plan only
            // gates: m2_2.B is tested before m2_2.A on the new and old plans, and a missing new
            // plan gives NONE.
            val subscription = detailedSubscription ?: return PlanChangeType.NONE
            val userPlan = userPlan ?: return PlanChangeType.NONE
            return when (subscription) {
                is PlanChange -> {
                    val newPlan = subscription.newPlan ?: return PlanChangeType.NONE
                    val oldPlan = subscription.plan
                    when {
                        m2_2.B(newPlan, oldPlan) -> PlanChangeType.UPGRADE
                        m2_2.A(newPlan, oldPlan) -> PlanChangeType.DOWNGRADE
                        else -> PlanChangeType.NONE
                    }
                }
                is ActivePlanSubscription -> {
                    val plan = subscription.plan
                    // An enabled active subscription gives NONE; otherwise m2_2.B on the
                    // subscription plan and user plan maps to DOWNGRADE, and m2_2.A maps to
                    // UPGRADE.
                    if (subscription.enabled) return PlanChangeType.NONE
                    when {
                        m2_2.B(plan, userPlan) -> PlanChangeType.DOWNGRADE
                        m2_2.A(plan, userPlan) -> PlanChangeType.UPGRADE
                        else -> PlanChangeType.NONE
                    }
                }
            }
        }

    enum class PlanChangeType {
        UPGRADE,
        DOWNGRADE,
        NONE
    }
}
