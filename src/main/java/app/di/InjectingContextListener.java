package app.di;

import android.content.Context;

import b.b_2;

/**
 * Runs injection on the first context callback for its activity, and skips all later ones.
 */
public final class InjectingContextListener implements b_2 {
    public final InjectableActivity activity;

    public InjectingContextListener(InjectableActivity injectableActivity) {
        this.activity = injectableActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity injectableActivity = this.activity;
        if (injectableActivity.injected) {
            return;
        }
        // The flag is set before injecting, so a throwing inject is not retried on a later
        // callback.
        injectableActivity.injected = true;
        ((ActivityInjector) injectableActivity.generatedComponent()).inject((SplashActivity2) injectableActivity);
    }
}
