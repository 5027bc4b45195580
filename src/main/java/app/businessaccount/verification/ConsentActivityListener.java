/*
 * Context-available callback for ConsentActivityBase that runs injection when the first context
 * arrives, using the activity's lazily built component.
 */
package app.businessaccount.verification;

import android.content.Context;

import com.galnobex.business_account_verification.ui.BusinessAccountConsentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ConsentActivityListener
  implements OnContextAvailableListener
{
  public final ConsentActivityBase activity;
  
  public ConsentActivityListener(ConsentActivityBase paramConsentActivityBase)
  {
    this.activity = paramConsentActivityBase;
  }
  
  public final void onContextAvailable(Context paramContext)
  {
    ConsentActivityBase paramContext1 = this.activity;
    // Inject the activity only once, as soon as a context is available
    if (!paramContext1.injected)
    {
      // The flag is set first, so a repeated callback on the same activity skips this block.
      paramContext1.injected = true;
      // The component is then cast to AuthorizePaymentData before l() is called, so it must
      // implement that type.
      Object generatedComponent = paramContext1.generatedComponent();
      BusinessAccountConsentActivity businessAccountConsentActivity = (BusinessAccountConsentActivity)paramContext1;
      ((AuthorizePaymentData)generatedComponent).l();
    }
  }
}
