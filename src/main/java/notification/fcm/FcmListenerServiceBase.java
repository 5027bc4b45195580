/*
 * Service base that injects its subclass once, through a lazily built service component, before
 * the parent service's own creation work runs.
 */
package notification.fcm;

import com.galnobex.notification.firebase.service.FCMListenerService;
import com.galnobex.notification.firebase.service.McbpFCMListenerService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class FcmListenerServiceBase
  extends McbpFCMListenerService
  implements GeneratedComponentManager<Object>
{
  public volatile ServiceComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;
  
  public final Object generatedComponent()
  {
    if (this.componentManager == null) {
      // Double-checked creation under componentLock; the volatile field makes the built manager
      // visible across threads.
      synchronized (this.componentLock)
      {
        if (this.componentManager == null) {
          this.componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }
  
  public final void onCreate()
  {
    if (!this.injected)
    {
      this.injected = true;
      ((FcmListenerInjector)generatedComponent()).injectFcmListener((FCMListenerService)this);
    }
    // Injection comes before super.onCreate, so injected fields are already set when the parent's
    // onCreate runs.
    super.onCreate();
  }
}
