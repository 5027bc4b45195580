/*
 * Injects an InjectableActivity the first time its context becomes available, casting its
 * component to ActivityInjector.
 */
package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class InjectingContextListener implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public InjectingContextListener(InjectableActivity injectableActivity) {
        this.activity = injectableActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity injectableActivity = this.activity;
        // Guards against injecting twice if the listener fires again for the same activity.
        if (injectableActivity.injected) {
            return;
        }
        // The flag is set before injecting, so a failed inject is not retried. The cast to
        // SplashActivity2 throws ClassCastException for any other InjectableActivity subclass.
        injectableActivity.injected = true;
        ((ActivityInjector) injectableActivity.generatedComponent()).inject((SplashActivity2) injectableActivity);
    }
}
