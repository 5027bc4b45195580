/*
 * Runs member injection for the source-of-funds activity the first time a context becomes
 * available. It goes through the owning activity's component and sets the activity's injected
 * flag, so later callbacks skip the injection.
 */
package app.activity2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galnobex.kyc.sourceoffunds.ui.SubmitSourceOfFundsActivity;

public final class ActivityContextListener implements OnContextAvailableListener {
  public final HiltActivity activity;

  public ActivityContextListener(HiltActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (!activity.injected) {
      activity.injected = true;
      ((SubmitSourceOfFundsInjector) activity.generatedComponent())
          .injectSubmitSourceOfFundsActivity((SubmitSourceOfFundsActivity) activity);
    }
  }
}
