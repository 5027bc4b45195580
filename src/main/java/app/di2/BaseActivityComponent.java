package app.di2;

import fcm.FcmListeners;
import generated.ComponentMarker;

/**
 * Declares nothing itself; it combines the FCM listener injector with ComponentMarker.
 */
public abstract class BaseActivityComponent implements FcmListeners.FcmListenerInjector, ComponentMarker {
}
