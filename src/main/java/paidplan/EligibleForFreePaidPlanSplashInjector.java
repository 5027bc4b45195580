package paidplan;

import com.galnobex.freemium.paid_plan_for_Free.ui.EligibleForFreePaidPlanSplashActivity;

/** Injector of the "eligible for a paid plan for free" splash; the activity graph implements it. */
public interface EligibleForFreePaidPlanSplashInjector {
    void injectEligibleForFreePaidPlanSplashActivity(EligibleForFreePaidPlanSplashActivity activity);
}
