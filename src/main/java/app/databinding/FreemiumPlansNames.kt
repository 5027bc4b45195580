package app.databinding

import app.subscription.plans2.ActivePlanSubscription
import app.subscription.plans2.PlanChange
import app.subscription.plans2.PlanSubscription
import com.galnobex.freemium.plans.domain.SubscriptionPlan
import java.util.Date

/** The free/paid caveat rows included in the plan-change dialog. */
typealias FreePaidCaveatBinding = TextFieldsBinding

// Plan subscription values under the names the plan-change dialog's binding reads.
internal val ActivePlanSubscription.endDate: Date? get() = expiryDate
internal val ActivePlanSubscription.canChange: Boolean get() = enabled
internal val PlanChange.nextPlan: SubscriptionPlan? get() = newPlan
internal val PlanSubscription.code: String get() = plan.code
