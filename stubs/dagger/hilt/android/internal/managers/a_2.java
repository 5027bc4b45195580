// Stand-in for Hilt's ActivityComponentManager under its shortened name: it is the real class; a_3 = ActivityComponentBuilderEntryPoint (a = activityComponentBuilder).
package dagger.hilt.android.internal.managers;

import android.app.Activity;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.internal.GeneratedComponentManager;

public class a_2 extends ActivityComponentManager implements GeneratedComponentManager<Object> {
    public a_2(Activity activity) {
        super(activity);
    }

    public interface a_3 extends ActivityComponentManager.ActivityComponentBuilderEntryPoint {
        ActivityComponentBuilder a();

        @Override
        default ActivityComponentBuilder activityComponentBuilder() {
            return a();
        }
    }
}
