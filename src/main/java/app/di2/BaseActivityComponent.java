package app.di2;

import notification.fcm.FcmListenerInjector;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares nothing itself; it combines the FCM listener injector with GeneratedComponent.
 */
public abstract class BaseActivityComponent implements FcmListenerInjector, GeneratedComponent {
}
