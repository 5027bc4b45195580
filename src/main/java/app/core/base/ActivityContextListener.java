/*
 * When the activity's context first becomes available, sets the owning activity's injected flag
 * and calls inject on its generated component, so field injection runs before the activity's own
 * setup uses those fields.
 */
package app.core.base;

import android.content.Context;

import com.galnobex.ui.UpdateActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener
{
    public final InjectableActivity owner;
    
    public ActivityContextListener(final InjectableActivity owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void onContextAvailable(final Context context) {
        // The flag lives on the activity, so a second context event on the same instance skips
        // injection.
        final InjectableActivity owner = this.owner;
        // Inject only once per activity instance
        if (!owner.injected) {
            owner.injected = true;
            final ComponentInjector injector = (ComponentInjector) owner.generatedComponent();
            final UpdateActivity activity = (UpdateActivity) owner;
            injector.inject();
        }
    }
}
