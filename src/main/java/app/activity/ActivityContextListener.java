/*
 * Runs member injection for the bank-transfer sender-address activity once its context becomes
 * available. It casts the activity's generated component to the injector interface and hands it
 * the activity.
 */
package app.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galnobex.bank_transfer.sender_address.EnterBankTransferSenderAddressActivity;

public final class ActivityContextListener implements OnContextAvailableListener {
  public final HiltActivityBase activity;

  public ActivityContextListener(HiltActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // The shared injected flag means injection happens at most once, even if the context-available
    // callback fires again.
    if (!activity.injected) {
      activity.injected = true;

      ((EnterBankTransferSenderAddressInjector) activity.generatedComponent())
          .injectActivity((EnterBankTransferSenderAddressActivity) activity);
    }
  }
}
