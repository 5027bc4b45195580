/*
 * Context-available callback for PendingActivityBase that triggers injection when the first
 * context arrives, through the activity's lazily built component.
 */
package app.businessaccount.verification;

import android.content.Context;

import com.galnobex.business_account_verification.ui.BusinessAccountPendingRegistrationActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class PendingActivityListener
  implements OnContextAvailableListener
{
  public final PendingActivityBase activity;
  
  public PendingActivityListener(PendingActivityBase paramPendingActivityBase)
  {
    this.activity = paramPendingActivityBase;
  }
  
  public final void onContextAvailable(Context paramContext)
  {
    PendingActivityBase paramContext1 = this.activity;
    // Inject the activity only once, as soon as a context is available
    if (!paramContext1.injected)
    {
      // The flag is set first, so any later context callback on this activity skips injection.
      paramContext1.injected = true;
      // The component must implement PendingActivityInjector, or the cast below throws
      // ClassCastException.
      Object generatedComponent = paramContext1.generatedComponent();
      BusinessAccountPendingRegistrationActivity localBusinessAccountPendingRegistrationActivity = (BusinessAccountPendingRegistrationActivity)paramContext1;
      ((PendingActivityInjector)generatedComponent).injectPendingActivity();
    }
  }
}
