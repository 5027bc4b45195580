package subscription;

import com.galnobex.freemium.plans.domain.SubscriptionPlan;

/**
 * The plans a free user is offered by default: the paid plan, null when the plan list has none (a
 * success without data, which the splash's ValidResourceFlowMapper drops).
 */
public final class DefaultSubscriptionPlans {
    private final SubscriptionPlan paidForPlan;

    public DefaultSubscriptionPlans(SubscriptionPlan paidForPlan) {
        this.paidForPlan = paidForPlan;
    }

    public SubscriptionPlan getPaidForPlan() {
        return paidForPlan;
    }
}
