package app.freemium.splash;

import com.galnobex.freemium.cancelled_free_paid_plan_splash.ui.CancelledFreePaidPlanSplashActivity;

/** Injector of the "free paid plan cancelled" splash; the activity graph implements it. */
public interface CancelledFreePaidPlanSplashInjector {
    void injectCancelledFreePaidPlanSplashActivity(CancelledFreePaidPlanSplashActivity activity);
}
