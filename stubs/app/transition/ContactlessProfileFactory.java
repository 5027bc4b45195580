// Stand-in for androidx.core.app.ActivityRecreator's hidden parts under another name: the lifecycle callbacks
// that hold the recreating activity's token (value), and ActivityThread's performStopActivity methods
// (with and without the reason string), looked up by reflection; null where the platform lacks them.
package app.transition;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.IBinder;

import java.lang.reflect.Method;

public final class ContactlessProfileFactory {
    public static final Method extendedRecreate = find(IBinder.class, Boolean.TYPE, String.class);
    public static final Method basicRecreate = find(IBinder.class, Boolean.TYPE);

    private ContactlessProfileFactory() {
    }

    private static Method find(Class<?>... params) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", params);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    /** Lifecycle callbacks registered while an activity is recreated; value is the activity's token. */
    public static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        public Object value;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
