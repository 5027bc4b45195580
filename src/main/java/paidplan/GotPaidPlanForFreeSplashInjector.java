package paidplan;

import com.galnobex.freemium.paid_plan_for_Free.ui.GotPaidPlanForFreeSplashActivity;

/** Injector of the "got a paid plan for free" splash; the activity graph implements it. */
public interface GotPaidPlanForFreeSplashInjector {
    void injectGotPaidPlanForFreeSplashActivity(GotPaidPlanForFreeSplashActivity activity);
}
