/*
 * Injects a HiltActivityBase the first time its context becomes available. It casts the lazily
 * built component to ActivityInjector and guards the call with the activity's injected flag.
 */
package app.common;

import android.content.Context;

import com.galnobex.loyalty_cards.manage_card.ui.ManageLoyaltyCardActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class HiltActivityListener implements OnContextAvailableListener {
    public final HiltActivityBase activity;

    public HiltActivityListener(HiltActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltActivityBase hiltActivityBase = activity;
        if (!hiltActivityBase.injected) {
            hiltActivityBase.injected = true;
            ActivityInjector injector = (ActivityInjector) hiltActivityBase.generatedComponent();
            // This cast throws ClassCastException unless the activity is a
            // ManageLoyaltyCardActivity.
            ManageLoyaltyCardActivity manageLoyaltyCardActivity = (ManageLoyaltyCardActivity) hiltActivityBase;
            injector.injectActivity();
        }
    }
}
