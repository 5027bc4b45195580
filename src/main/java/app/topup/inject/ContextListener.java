/*
 * Injects its activity the first time a context becomes available, using the activity's generated
 * component as an ActivityInjector.
 */
package app.topup.inject;

import android.content.Context;

import com.galnobex.top_up_prompt.ui.TopUpPromptActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextListener
        implements OnContextAvailableListener {
    public final InjectedActivity activity;

    public ContextListener(InjectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before injecting, so later context callbacks on the same activity skip
        // injection.
        if (!activity.injected) {
            activity.injected = true;
            ActivityInjector injector = (ActivityInjector) activity.generatedComponent();
            TopUpPromptActivity topUpPromptActivity = (TopUpPromptActivity) activity;
            injector.inject();
        }
    }
}
