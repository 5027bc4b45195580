/*
 * Performs the one-time Hilt field injection of MyProfileActivity when its context becomes
 * available, using the component from HiltProfileActivity.
 */
package app.profile.bind;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.galnobex.ui.settings.profile.MyProfileActivity;

public final class ProfileInjectionListener implements OnContextAvailableListener {
    public final HiltProfileActivity activity;

    public ProfileInjectionListener(HiltProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltProfileActivity base = this.activity;

        if (base.injected) {
            return;
        }

        // The flag is set before injecting, so a repeat callback returns early. The cast means
        // only a MyProfileActivity can be injected this way.
        base.injected = true;
        ((ProfileInjector) base.generatedComponent()).inject((MyProfileActivity) base);
    }
}
