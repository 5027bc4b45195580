/*
 * Runs when the activity's context becomes available and, on the first such call only, injects the
 * activity through its Hilt component.
 */
package banktransfer2;

import android.content.Context;

import com.galnobex.freemium.upgrade_to_paid_prompt.free_bank_transfers_prompt.ui.FreeBankTransfersPromptActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * A {@link OnContextAvailableListener} that injects the activity's dependencies once its context
 * becomes available.
 */
public final class ActivityContextListener implements OnContextAvailableListener {
  public final HiltActivityBase activity;
  public ActivityContextListener(HiltActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // Setting the shared injected flag first means later context callbacks for the same activity
    // do nothing.
    if (!activity.injected) {
      activity.injected = true;
      FreeBankTransfersInjector contextInjector = (FreeBankTransfersInjector) activity.generatedComponent();
      contextInjector.injectActivity((FreeBankTransfersPromptActivity) activity);
    }
  }
}
