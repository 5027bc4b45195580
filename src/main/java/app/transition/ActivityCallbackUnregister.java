/*
 * Runnable that unregisters the stored lifecycle callbacks from the stored application when run,
 * so the removal can be handed to anything that runs a Runnable.
 */
package app.transition;

import android.app.Application;

public final class ActivityCallbackUnregister implements Runnable {

    public final Application application;
    public final ContactlessProfileFactory.LifecycleCallbacks callbacks;

    public ActivityCallbackUnregister(Application application, ContactlessProfileFactory.LifecycleCallbacks lifecycleCallbacks) {
        this.application = application;
        this.callbacks = lifecycleCallbacks;
    }

    @Override
    public final void run() {
        this.application.unregisterActivityLifecycleCallbacks(this.callbacks);
    }
}
