// Stand-in for the entry points of Hilt's ActivityRetainedComponentManager under its shortened name: a_2 = ActivityRetainedComponentBuilderEntryPoint, c_3 = ActivityRetainedLifecycleEntryPoint (b = getActivityRetainedLifecycle).
package dagger.hilt.android.internal.managers;

import dagger.hilt.android.ActivityRetainedLifecycle;

public final class c_2 {
    private c_2() {
    }

    public interface a_2 extends ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {
    }

    public interface c_3 extends ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {
        ActivityRetainedLifecycle b();

        @Override
        default ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return b();
        }
    }
}
