/*
 * Injects its owner activity the first time a context is available and skips every later callback.
 * It requires the component to implement ActivityEntryPoint and the owner to be a
 * CryptoCurrenciesActivity, or a cast throws.
 */
package app.hilt;

import android.content.Context;

import com.galnobex.crypto_currencies.CryptoCurrenciesActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableListener implements OnContextAvailableListener {

  public final BaseHiltActivity owner;

  public ContextAvailableListener(BaseHiltActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void onContextAvailable(Context context) {
    BaseHiltActivity explicitOwner = owner;
    if (!explicitOwner.injected) {
      // The flag is set before injecting, so a repeat callback does nothing even if inject throws.
      explicitOwner.injected = true;
      ActivityEntryPoint entryPoint = (ActivityEntryPoint) explicitOwner.generatedComponent();
      CryptoCurrenciesActivity activity = (CryptoCurrenciesActivity) explicitOwner;
      entryPoint.inject();
    }
  }
}
