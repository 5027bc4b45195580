/*
 * Runs Hilt member injection for an InjectableActivity once its context becomes available. The
 * host's injected flag is set before injecting, so later context callbacks skip the work.
 */
package app.bank_transfer.recipient;

import android.content.Context;

import com.galnobex.bank_transfer.BankTransferActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {
  public final InjectableActivity host;

  public ActivityContextListener(InjectableActivity host) {
    this.host = host;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (!host.injected) {
      host.injected = true;
      // generatedComponent builds the activity component lazily on this first call.
      BankTransferActivityInjector injector = (BankTransferActivityInjector) host.generatedComponent();
      // Fails fast if the host is not a BankTransferActivity.
      BankTransferActivity activity = (BankTransferActivity) host;
      injector.injectActivity();
    }
  }
}
