/*
 * Entry point that FcmListenerServiceBase casts its component to, used once in onCreate.
 */
package notification.fcm;

import com.galnobex.notification.firebase.service.FCMListenerService;

public abstract interface FcmListenerInjector
{
  public abstract void injectFcmListener(FCMListenerService paramFCMListenerService);
}
