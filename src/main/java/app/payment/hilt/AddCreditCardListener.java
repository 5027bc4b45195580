/*
 * Injects an AddCreditCardActivityBase the first time its context becomes available. It casts the
 * lazily built component to AddCreditCardActivityInjector and guards the call with the activity's
 * injected flag.
 */
package app.payment.hilt;

import android.content.Context;

import com.galnobex.ui.payment.add_credit_card.view.AddCreditCardActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class AddCreditCardListener implements OnContextAvailableListener {
    public final AddCreditCardActivityBase activity;

    public AddCreditCardListener(AddCreditCardActivityBase addCreditCardActivityBase) {
        this.activity = addCreditCardActivityBase;
    }

    public void onContextAvailable(Context context) {
        AddCreditCardActivityBase addCreditCardActivityBase = this.activity;
        if (!addCreditCardActivityBase.injected) {
            // The flag is set before the component is built, so a repeated context callback
            // returns early.
            addCreditCardActivityBase.injected = true;
            AddCreditCardActivityInjector injector = (AddCreditCardActivityInjector) addCreditCardActivityBase.generatedComponent();
            // This cast throws ClassCastException unless the activity is an AddCreditCardActivity.
            AddCreditCardActivity addCreditCardActivity = (AddCreditCardActivity) addCreditCardActivityBase;
            injector.inject();
        }
    }
}
