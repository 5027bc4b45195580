/*
 * Context-available callback that injects an InjectedActivity exactly once. It sets the activity's
 * injected flag before fetching the component and calling injectActivity, so any later callback
 * skips injection. The activity must be a Pending3dAuthPaymentActivity, or the cast throws.
 */
package injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galnobex.payment.auth_3d.ui.Pending3dAuthPaymentActivity;

public final class Pending3dAuthContextListener implements OnContextAvailableListener {
    public final InjectedActivity activity;

    public Pending3dAuthContextListener(InjectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Setting the flag before injecting means a repeated or re-entrant callback does nothing.
        if (!activity.injected) {
            activity.injected = true;
            ActivityInjector injector = (ActivityInjector) activity.generatedComponent();
            // The cast checks that the activity is the expected concrete type.
            Pending3dAuthPaymentActivity paymentActivity = (Pending3dAuthPaymentActivity) activity;
            injector.injectActivity();
        }
    }
}
