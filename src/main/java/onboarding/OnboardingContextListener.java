/*
 * Runs the onboarding activity's injection once, on the first context-available callback. It sets
 * the host's injected flag, gets the component as an OnboardingInjector, and calls inject().
 */
package onboarding;

import android.content.Context;

import com.galnobex.ui.onboarding.view.OnboardingActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

@SuppressWarnings({"unchecked", "RedundantCast"})
public final class OnboardingContextListener implements OnContextAvailableListener{
    public final OnboardingBaseActivity host;

    public OnboardingContextListener(OnboardingBaseActivity onboardingBaseActivity){
        this.host = onboardingBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before injection, so repeat callbacks skip this block.
        if (!this.host.injected) {
            this.host.injected = true;
            OnboardingInjector injector = (OnboardingInjector) this.host.generatedComponent();
            // Throws ClassCastException unless the host is an OnboardingActivity.
            OnboardingActivity activity = (OnboardingActivity) this.host;
            injector.inject();
        }
    }
}
