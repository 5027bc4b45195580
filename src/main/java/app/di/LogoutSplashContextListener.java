/*
 * Runs one-time injection for a LogoutSplashBaseActivity when its context becomes available,
 * through the component cast to LogoutSplashInjector.
 */
package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galnobex.ui.splash.LogoutSplashActivity;

public final class LogoutSplashContextListener implements OnContextAvailableListener {
    public final LogoutSplashBaseActivity activity;

    public LogoutSplashContextListener(LogoutSplashBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        LogoutSplashBaseActivity logoutSplashBaseActivity = this.activity;
        // The flag makes repeat callbacks no-ops, and it is set before inject, so an exception
        // there is not retried.
        if (logoutSplashBaseActivity.injected) {
            return;
        }
        logoutSplashBaseActivity.injected = true;
        // Throws ClassCastException if the component does not implement LogoutSplashInjector.
        LogoutSplashInjector injector = (LogoutSplashInjector) logoutSplashBaseActivity.generatedComponent();
        LogoutSplashActivity logoutSplashActivity = (LogoutSplashActivity) logoutSplashBaseActivity;
        injector.inject();
    }
}
