/*
 * Runs Hilt member injection on a send-money activity once its context exists;
 * SendMoneyBaseActivity registers this listener in its constructor.
 */
package app.p2p2;

import android.content.Context;

import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity;

/**
 * Injects the activity the first time its context becomes available.
 */
public final class ComponentContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final SendMoneyBaseActivity activityRef;

    public ComponentContextListener(SendMoneyBaseActivity activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public void onContextAvailable(Context context) {
        SendMoneyBaseActivity activity = activityRef;
        // The flag is set before injecting, so a repeat callback skips; the casts throw
        // ClassCastException unless the activity is a SendMoneyActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((SendMoneyActivityInjector) activity.generatedComponent())
                    .injectActivity((SendMoneyActivity) activity);
        }
    }
}
